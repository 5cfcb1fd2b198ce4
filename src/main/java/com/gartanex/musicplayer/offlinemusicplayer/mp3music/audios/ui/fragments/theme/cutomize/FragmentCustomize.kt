/*
 * Last step of the custom theme flow. The cropped picture from the shared theme view model becomes
 * the background preview, two sliders adjust it through BlurSliderHolder, and Save stores it as a
 * custom theme. The bottom bar, mini player and banner are hidden while this screen is open, and
 * saving clears the view model's theme state before going to the dashboard.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.cutomize

import android.graphics.Bitmap
import android.view.View
import androidx.navigation.fragment.findNavController

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseNavFragment

import adconfig.AdConfig
import app.databinding.MainBaseBinding
import ui.input.setDebouncedClickListener
import themepreview.ThemePreviewAdapter

class FragmentCustomize : BaseFragment<MainBaseBinding>(R.layout.fragment_customize) {

    /**
     * Holds the latest croppedBitmap emission, and Save hands this bitmap to the view model, not
     * the image view's content.
     */
    var previewBitmap: Bitmap? = null
    private val swatchAdapter by lazy { ThemePreviewAdapter() }
    private val blurSliderHolder by lazy { BlurSliderHolder(this) }

    override fun onFirstViewCreated() {
        mainActivity.mainBinding.bottomNavigationView.visibility = View.GONE
        mainActivity.mainBinding.miniPlayerContainer.visibility = View.GONE
        mainActivity.mainBinding.bannerContainer.visibility = View.GONE
        binding.songsRecycler.adapter = swatchAdapter

        binding.btnSave.setDebouncedClickListener {
            // runCatching on context skips the whole block when the fragment has no context. It
            // also catches anything the block throws, so navigation happens only after saving and
            // clearing have completed.
            context?.runCatching {
                // previewBitmap is still null if croppedBitmap has not emitted yet.
                // The activity is recreated once the picture is stored, so it opens in the new
                // theme on the home tab.
                helper.themeViewModel().saveCustomTheme(previewBitmap) { activity?.recreate() }
                helper.themeViewModel()
                    .clearState()
                AdConfig.isDirectionFromNotification = 6
            }?.onSuccess {
                findNavController().navigate(R.id.dashboardFragment)
            }
        }
        binding.btnBack.setDebouncedClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Bound to the view lifecycle, so the latest crop set on the crop screen arrives when
        // observing starts and fills both the preview and previewBitmap.
        helper.themeViewModel().croppedBitmap.observe(viewLifecycleOwner) { bitmap ->
            binding.imgMainBg.setImageBitmap(bitmap)
            previewBitmap = bitmap
        }
        // Fires on every value change, during drags too, whether or not the user moved the slider.
        binding.blurSlider.addOnChangeListener { _, value, _ ->
            blurSliderHolder.applyBlur(value)
        }
        binding.opacitySlider.addOnChangeListener { _, value, _ ->
            blurSliderHolder.applyOpacity(value)
        }
    }

    override fun onHomePressed() {}

    override fun onNavigationReady() {
        popFromDestination(R.id.fragmentCustomize)
    }

    override fun onViewReady() {


    }

}
