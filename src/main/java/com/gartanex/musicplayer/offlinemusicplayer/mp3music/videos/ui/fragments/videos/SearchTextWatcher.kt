/*
 * Reacts to edits in the video search box by swapping the two trailing icons and starting a search
 * in the shared view model. Only afterTextChanged acts. While a search is already running, the new
 * text is not searched and SearchResultsAction is invoked directly; otherwise the filtered list is
 * cleared, isSearching is set and searchVideo runs in a coroutine.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTextWatcher(val searchFragment: FragmentSearchVideos) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Null or empty text only resets the icons and returns without starting a search.
        if (editable.isNullOrEmpty()) {
            TransitionManager.beginDelayedTransition(searchFragment.binding.layoutSearch, null)
            searchFragment.binding.clearText.isVisible = true
            searchFragment.binding.searchIcon.isVisible = false
            return
        }
        val text = editable.toString()
        TransitionManager.beginDelayedTransition(searchFragment.binding.layoutSearch, null)
        // The text is non-empty here, so voice search is always hidden and clear is always shown.
        // The binding holds the microphone as clearText and the clear button as searchIcon.
        searchFragment.binding.clearText.isVisible = text.isEmpty()
        searchFragment.binding.searchIcon.isVisible = text.isNotEmpty()
        with(searchFragment) {
            val viewModel = helper.getViewModel()
            val callback = SearchResultsAction(viewModel, searchFragment)
            if (viewModel.isSearching) {
                callback.invoke()
            } else {
                viewModel.filteredVideos.clear()
                viewModel.isSearching = true
                // The launch joins the main dispatcher with searchContext and lives in
                // viewModelScope, so it ends when the view model is cleared.
                viewModel.viewModelScope.launch(
                        Dispatchers.Main + viewModel.searchContext,
                        block = searchVideo(viewModel, callback, text)
                )
            }
        }
    }
}
