/*
 * Lists the available themes in a grid and starts the custom theme flow. Themes load through the
 * shared theme view model, starting from the current theme id, and reach the adapter through the
 * themes observer set in onViewReady. A picked picture is stored in that view model's UI state,
 * where the crop screen reads it as selectedImageUri.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme

import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment

import app.databinding.ProgressListBaseBinding
import app.prefs.AppSettings
import theme.ThemeAdapter
import theme.ThemeFragmentAction
import theme.ThemeFragmentListener

class ThemeFragment :
    BaseFragment<ProgressListBaseBinding>(R.layout.fragment_theme) {


    var themeAdapter: ThemeAdapter? = null

    override fun onFirstViewCreated() {
        // INVISIBLE hides the banner but keeps its space in the main layout, unlike GONE.
        mainActivity.mainBinding.bannerContainer.visibility = View.INVISIBLE
        binding.recyclerView.setHasFixedSize(true)
        themeAdapter = ThemeAdapter(ThemeAdapter.itemCallback)
        binding.recyclerView.apply {
            // Each row has 12 spans and the adapter sets each tile's width. A span size of 4 puts
            // three tiles in a row, and with no adapter a tile takes the whole row.
            layoutManager = GridLayoutManager(this@ThemeFragment.context, 12).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        themeAdapter?.spanSizeAt(position) ?: 12
                }
            }
            adapter = themeAdapter

        }
        // The import tile opens the picker; its result leads on to the crop screen.
        themeAdapter?.loadAction = ThemeFragmentAction(this, 0)

        // A tile opens the preview on its position; the theme is stored from there.
        themeAdapter?.itemAction = ThemeFragmentListener(this, 0)
        // When loading finishes, every bound tile is redrawn before the follow-up action runs.
        helper.themeViewModel().loadThemes(AppSettings.currentThemeId()) {
            themeAdapter?.notifyDataSetChanged()
            ThemeFragmentAction(this, 1).invoke()
        }
    }

    override fun onHomePressed() {}

    override fun onNavigationReady() {}

    override fun onViewReady() {
        helper.themeViewModel().themes.observe(viewLifecycleOwner) {
            themeAdapter?.submitList(it)
        }
    }

    /**
     * Registering in a property initializer means it exists before the fragment starts, which the
     * Activity Result API requires. A cancelled pick gives a null uri, so the state and the screen
     * stay unchanged.
     */
    internal val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                helper.themeViewModel()
                    .updateUiState(
                        helper.themeViewModel().value.copy(selectedImageUri = it)
                    )
                navigateToAction(R.id.themeFragment, R.id.action_themeFragment_to_fragmentCrop)
            }
        }

}
