/*
 * Dismisses the offer dialog fragment when invoked.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

internal class OfferSetupClicks1_3(private val fragment: OfferDialogFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.dismiss()
    }
}
