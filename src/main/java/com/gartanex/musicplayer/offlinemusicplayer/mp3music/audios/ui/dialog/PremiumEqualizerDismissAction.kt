/*
 * Dismisses the premium equalizer dialog and, when the host MainActivity's navigation controller
 * currently sits on one particular destination, navigates to another destination with an empty
 * bundle.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.os.Bundle
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

internal class PremiumEqualizerDismissAction(premiumequalizerdialog: PremiumEqualizerDialog) : Function0<Unit> {
    private val dialog: PremiumEqualizerDialog = premiumequalizerdialog

    override fun invoke() {
        dialog.dismiss()
        // The dialog must be hosted by a MainActivity for this cast to succeed.
        val activity: MainActivity = dialog.activity as MainActivity
        val currentDestination = activity.navController.currentDestination
        // A null destination, or any other destination id, skips navigation, so the dialog is
        // still dismissed but nothing else happens.
        if (currentDestination != null && currentDestination.id == 2131362296) {
            try {
                val bundle = Bundle()
                activity.navController.navigate(2131361878, bundle, null, null)
            } catch (e: Exception) {
                // Navigation failures are ignored
            }
        }
    }
}
