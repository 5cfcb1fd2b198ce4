/*
 * Dismisses the premium equalizer dialog and then runs the dialog's dismissCallback, if one is
 * set.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

internal class PremiumEqualizerDismissCallback(premiumequalizerdialog: PremiumEqualizerDialog) : Function0<Unit> {
    private val dialog: PremiumEqualizerDialog = premiumequalizerdialog

    override fun invoke() {
        // Dismissal comes first, so the callback runs after the dialog has been asked to close.
        dialog.dismiss()
        val dismissCallback: Function0<Unit>? = dialog.dismissCallback
        if (dismissCallback != null) {
            dismissCallback.invoke()
        }
    }
}
