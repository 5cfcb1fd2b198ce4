package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

internal class OfferInitObserver2(private val fragment: OfferDialogFragment) : Function1<Boolean?, Unit> {

    override fun invoke(purchased: Boolean?) {
        // Only a true value acts; null and false leave offerHidden unchanged.
        if (purchased == true) {
            fragment.viewModel.uiState().offerHidden.value = false
        }
    }
}
