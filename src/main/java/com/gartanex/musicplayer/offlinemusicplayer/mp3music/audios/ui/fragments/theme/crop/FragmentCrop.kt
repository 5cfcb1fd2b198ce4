package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.crop

import android.view.View

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment

import app.databinding.CropBaseBinding
import extensions.setDebouncedClickListener

class FragmentCrop : BaseFragment<CropBaseBinding>(R.layout.fragment_crop) {

    override fun onFirstViewCreated() {
        mainActivity.mainBinding.bottomNavigationView.visibility = View.GONE
        mainActivity.mainBinding.adContainer.visibility = View.GONE
        mainActivity.mainBinding.miniPlayerContainer.visibility = View.GONE

        binding.btnBack.setDebouncedClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnSave.setDebouncedClickListener {
            // Taps are ignored while a crop is running. Saving only raises shouldSaveCrop, and the
            // cropping happens elsewhere.
            if (sharedViewModels.themeViewModel().value.isCropping) return@setDebouncedClickListener
            sharedViewModels.themeViewModel().updateUiState(
                sharedViewModels.themeViewModel().value.copy(shouldSaveCrop = true)
            )
        }
        // Leaves for customize only when the crop is reported saved. A false value keeps the user
        // here.
        sharedViewModels.themeViewModel().cropSaved.observe(viewLifecycleOwner) { saved ->
            if (saved) {
                navHostFragment.safeNavigateActivityUi(R.id.fragmentCustomize)
            }
        }
    }

    override fun onHomePressed() {}

    override fun onNavigationReady() {
        popFromDestination(R.id.fragmentCrop)
    }

    override fun onViewReady() {}
}
