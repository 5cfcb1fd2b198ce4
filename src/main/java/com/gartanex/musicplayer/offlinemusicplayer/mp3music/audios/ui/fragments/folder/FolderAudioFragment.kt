/*
 * Lists folders in a grid whose column count follows a stored layout mode, and reloads folder data
 * every time the fragment resumes. initData builds the grid, attaches the adapter and its
 * FolderCallback listener, and sets the toggle icon from the same mode. Folder LiveData updates
 * are passed to a SwitchLambda through a FunctionObserver tied to the view lifecycle.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder

import androidx.recyclerview.widget.GridLayoutManager
import viewmodels.AppViewModels
import ui.view.extensions.setClickAction
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.BaseFragment
import app.databinding.FolderListBaseBinding
import app.dispatch2.FunctionObserver
import app.dispatch2.SwitchLambda
import app.folder.adapter.FolderAdapter
import app.folder.adapter.FolderCallback
import app.folder.adapter.FolderLayoutToggle
import app.folder.adapter.GridSpanSizeLookup

class FolderAudioFragment : BaseFragment<FolderListBaseBinding>(R.layout.fragment_audio_folders) {

    /**
     * Created on first access by FolderLayoutToggle with index 0, and cast to FolderAdapter
     * wherever it is used.
     */
    val folderAdapter = lazy(FolderLayoutToggle(this, 0))
    private lateinit var layoutManager: GridLayoutManager

    val layoutPrefs = AppViewModels()

    override fun releaseViews() {}

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning to this screen requests fresh
        // folder data.
        lazyHolder.value.reload(ReloadType.Folders)
    }

    override fun setupListeners() {
        lazyHolder.value.foldersLiveData.observe(viewLifecycleOwner,
            FunctionObserver(9, SwitchLambda(this, 25))
        )
    }



    override fun initData() {
        setupRecyclerView()
        updateLayoutToggleIcon()

        // The same FolderLayoutToggle type, with index 1, handles the layout toggle tap.
        binding.cancelButton.setClickAction { FolderLayoutToggle(this,1).invoke() }
    }

    fun updateLayoutToggleIcon() {
        // HORIZONTAL shows the list icon; any other stored mode shows the grid icon.
        if (layoutPrefs.searchViewModel().folderLayoutMode() == androidx.recyclerview.widget.RecyclerView.HORIZONTAL) {
            binding.cancelButton.setImageResource(R.drawable.ic_list_type)
        } else {
            binding.cancelButton.setImageResource(R.drawable.ic_grid_type)
        }
    }

    fun setupRecyclerView() {
        val prefs = layoutPrefs.searchViewModel()
        // A stored mode of HORIZONTAL gives three columns; any other value gives a single column,
        // which makes the grid act as a list.
        layoutManager = if (prefs.folderLayoutMode() == androidx.recyclerview.widget.RecyclerView.HORIZONTAL) {
            GridLayoutManager(context, 3)
        } else {
            GridLayoutManager(context, 1)
        }

        // The span lookup receives the same prefs object, so per-item span sizes can depend on the
        // stored mode.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(
            this,
            prefs,
            0
        )
        binding.foldersRecycler.layoutManager = layoutManager
        binding.foldersRecycler.adapter = folderAdapter.value as FolderAdapter

        (folderAdapter.value as FolderAdapter).listener = FolderCallback(this)
    }
}
