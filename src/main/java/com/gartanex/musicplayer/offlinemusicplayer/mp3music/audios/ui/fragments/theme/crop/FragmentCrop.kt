package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.crop

import android.view.View

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment

import app.databinding.CropBaseBinding
import ui.input.setDebouncedClickListener

class FragmentCrop : BaseFragment<CropBaseBinding>(R.layout.fragment_crop) {

    override fun onFirstViewCreated() {
        mainActivity.mainBinding.bottomNavigationView.visibility = View.GONE
        mainActivity.mainBinding.bannerContainer.visibility = View.GONE
        mainActivity.mainBinding.miniPlayerContainer.visibility = View.GONE

        binding.btnBack.setDebouncedClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnSave.setDebouncedClickListener {
            // Taps are ignored while a crop is running. Saving raises shouldSaveCrop, and
            // saveCropIfRequested then takes the crop.
            if (helper.themeViewModel().value.isCropping) return@setDebouncedClickListener Unit
            helper.themeViewModel().updateUiState(
                helper.themeViewModel().value.copy(shouldSaveCrop = true)
            )
            saveCropIfRequested()
        }
        // Leaves for customize only when the crop is reported saved. A false value keeps the user
        // here.
        helper.themeViewModel().cropSaved.observe(viewLifecycleOwner) { saved ->
            if (saved) {
                navigateToAction(R.id.fragmentCrop, R.id.action_fragmentCrop_to_fragmentCustomize)
            }
        }
    }

    override fun onHomePressed() {}

    override fun onNavigationReady() {
        popFromDestination(R.id.fragmentCrop)
    }

    /** Shows the picture picked on the theme screen, each time the screen opens. */
    override fun onViewReady() {
        helper.themeViewModel().value.selectedImageUri?.let {
            binding.cropImageView.setImageUriAsync(it)
        }
    }

    /**
     * Takes the crop once saving is asked for and hands it on through the view model; the
     * cropSaved observer then moves on. With no picture loaded nothing is saved and the user
     * stays here.
     */
    private fun saveCropIfRequested() {
        val themeViewModel = helper.themeViewModel()
        if (!themeViewModel.value.shouldSaveCrop) return
        themeViewModel.updateUiState(themeViewModel.value.copy(isCropping = true))
        val cropped = binding.cropImageView.getCroppedImage()
        themeViewModel.updateUiState(themeViewModel.value.copy(isCropping = false, shouldSaveCrop = false))
        if (cropped != null) {
            themeViewModel.croppedBitmap.value = cropped
            themeViewModel.cropSaved.value = true
        }
    }
}
