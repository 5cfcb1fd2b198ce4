/*
 * Shows the song library as a selectable list for bulk actions: adding songs to a playlist,
 * queuing them to play next, or deleting them. The full loaded list lives in songList, and the
 * adapter holds only a sorted or filtered copy of it. Selection state is kept apart in
 * selectionMap, keyed by song id, and each list handed to the adapter is rebuilt with
 * copy(selected = ...) from that map, so choices survive searching, sorting and reloads.
 * selectedCount tracks the true entries and sets the header text once a submit commits. The
 * actions read selected items from the adapter's current list, so songs hidden by the search are
 * never acted on.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments

import adapters.SongSelectionAdapter
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.Constants
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistNewDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeleteSongsDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.BaseFragment
import app.databinding.FragmentAudioSelectionBinding
import ui.input.setDebouncedClickListener
import java.text.Collator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import app.playback.MusicPlayerRemote
import app.music.songs.LibraryLoader
import viewmodels.AppViewModels

/**
 * Must be hosted by MainActivity, because initData casts the activity to it and hides that
 * activity's bottom navigation and mini player.
 */
class AudioSelectionFragment : BaseFragment<FragmentAudioSelectionBinding>(R.layout.fragment_aduio_selection) {

    /**
     * Created in initData; until then every songAdapter?. call does nothing.
     */
    private var songAdapter: SongSelectionAdapter? = null
    /**
     * Assigned near the end of initData; the sort button reads it only when clicked, by which time
     * it is set.
     */
    private var sortingDialog: SortingDialog? = null
    private val selectionStore = AppViewModels()
    @get:JvmName("songListHolder")
    private val songList: ArrayList<Song> by lazy { arrayListOf() }
    /**
     * True means selected, and false or missing means not. Ids stay here when a search hides their
     * song, so hidden songs keep their state; entries leave only when their song is deleted.
     */
    private val selectionMap = mutableMapOf<Long, Boolean>()
    /**
     * Number of true entries across the whole map, not just the visible rows, except where
     * selectAllSongs sets it.
     */
    private var selectedCount = 0


    override fun setupListeners() {

    }

    override fun releaseViews() {

    }

    // region: Initialization and UI Setup
    override fun initData() {
        // Null when there are no arguments, so only an explicit true applies the top margin.
        val isPushNotification = arguments?.getBoolean("key")
        if (isPushNotification == true && isAdded) {
            val scale = resources.displayMetrics.density
            val pixels = (MusicPlayerRemote.statusBarHeight * scale + 0.5f).toInt()
            Log.d("PADDINGVALUE", "top padding $pixels")
            val params =
                binding.firstLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The margin takes statusBarHeight as it stands; the scaled pixels value above is only
            // logged.
            params.setMargins(0, MusicPlayerRemote.statusBarHeight, 0, 0)
            binding.firstLayout.layoutParams = params
        }

        val mainActivity = activity as MainActivity
        mainActivity.binding.bottomNavigation.visibility = View.GONE
        mainActivity.binding.miniPlayer.visibility = View.GONE
        binding.apply {
            songRecycler.setHasFixedSize(true)
            // The adapter gets the same map instance this fragment mutates.
            songAdapter = SongSelectionAdapter(selectionMap)
            songRecycler.adapter = songAdapter

        }
        binding.apply {
            btnBack.setDebouncedClickListener {
                findNavController().navigateUp()
            }

            btnSorting.setDebouncedClickListener {
                sortingDialog?.show(childFragmentManager, SortingDialog.TAG)
            }

            btnAddPlaylist.setDebouncedClickListener {
                addToPlaylist()
            }

            btnPlayNext.setDebouncedClickListener {
                playNextSongs()
            }

            btnDelete.setDebouncedClickListener {
                deleteSelectedSongs()
            }
            btnSelectAll.setOnClickListener {
                // One button toggles: with anything selected it clears, otherwise it selects all.
                if (selectedCount > 0) clearSelection() else selectAllSongs()
            }
        }

        // Each row tap toggles that song through onSongSelectHandler.
        songAdapter?.callback = {
            onSongSelectHandler(it)
        }

        (selectionStore.mediaViewModel().videoItems.observe(viewLifecycleOwner) {
            // Each emission replaces the whole song list.
            setUpViewModels(it)
        })


        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Every keystroke refilters from the full songList.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterList(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        sortingDialog = SortingDialog()

        // Locale-aware comparison, so titles follow the device language's alphabet order rather
        // than raw character codes.
        val collator = Collator.getInstance()

        // Sorts the full list, then reapplies the current search text and the selection flags, so
        // sorting neither drops the filter nor the choices.
        sortingDialog?.onSortChangeListener = { type ->
            val temp: List<Song> = when (type) {

                // Oldest first by date.
                Constants.SortingType.DEFAULT -> {
                    ArrayList(songList.sortedBy { it.date })
                }

                Constants.SortingType.TITLE_ASCENDING -> {
                    ArrayList(songList.sortedWith { o1, o2 ->
                        collator.compare(
                            o1.title,
                            o2.title
                        )
                    })
                }

                // Ascending collator order reversed, giving Z to A.
                Constants.SortingType.TITLE_DESCENDING -> {
                    ArrayList(songList.sortedWith { o1, o2 ->
                        collator.compare(
                            o1.title,
                            o2.title
                        )
                    }.reversed())
                }

                else -> {
                    // Any other type lands here: newest first.
                    ArrayList(songList.sortedByDescending { it.date })
                }
            }

            songAdapter?.submitList(temp.filter { it.title.contains(binding.searchView.text.toString(), true) }.map { it.copy(selected = selectionMap[it.id] ?: false) },)
        }
    }
    // endregion

    // region: Song List Management
    private fun getSongList(): ArrayList<Song> {
        return songList
    }

    // Clears the selection of every song in the adapter's list.
    private fun clearSelection() = CoroutineScope(Dispatchers.Main).launch {
        // Only rows in the current list are reset; songs hidden by a search keep a true entry.
        songAdapter?.currentList?.forEach {
            selectionMap[it.id] = false
        }
        val temp = songAdapter?.currentList?.map { it.copy(selected = selectionMap[it.id] ?: false) }
        // Counted over the whole map, so hidden selected songs keep this above zero.
        selectedCount = selectionMap.values.count { it }
        withContext(Dispatchers.Main) {
            // The coroutine scope is not tied to the fragment's lifecycle, so it may run after
            // detach; the isAdded check guards the submit.
            if (isAdded) {
                (songAdapter?.submitList(temp) {
                    // Updating inside the commit callback makes the header match the list the
                    // adapter actually applied.
                    updateSelectionCount()
                })
            }
        }
    }

    // Marks every song in the adapter's list as selected.
    private fun selectAllSongs() = CoroutineScope(Dispatchers.Main).launch {
        songAdapter?.currentList
            ?.forEach {
                selectionMap[it.id] = true
            }
        val temp = songAdapter?.currentList?.map { it.copy(selected = selectionMap[it.id] ?: true) }
        // Set to the visible row count. For example, with 2 hidden selected songs and 5 visible
        // rows, it becomes 5.
        selectedCount = temp?.size ?: 0
        withContext(Dispatchers.Main) {
            if (isAdded) {
                songAdapter?.submitList(temp) {
                    updateSelectionCount()
                }
            }
        }
    }




    fun onSongSelectHandler(song: Song) =
        CoroutineScope(Dispatchers.Main).launch {

            val id = song.id
            // A missing id counts as false, so the first tap selects.
            selectionMap[id] = !(selectionMap[id] ?: false)

            val currentList = songAdapter?.currentList?.map { currentSong ->
                currentSong.copy(selected = selectionMap[currentSong.id] ?: false)
            }
            var newSelectionCount = 0
            // Recomputed from the whole map on every toggle, hidden songs included.
            for (selected in selectionMap.values) {
                if (selected) {
                    newSelectionCount++
                    if (newSelectionCount < 0)
                        throw ArithmeticException("Count overflow has happened.")
                }
            }
            selectedCount = newSelectionCount


            Log.i("BBC","count ${newSelectionCount}")

            withContext(Dispatchers.Main) {
                songAdapter?.submitList(currentList) {
                    updateSelectionCount()
                }
            }
        }

    /**
     * Called from submit callbacks; isAdded guards binding access once the fragment is detached.
     */
    private fun updateSelectionCount() {
        if (isAdded) {
            if (selectedCount > 0) {
                binding.tvSelectedSongs.text = "$selectedCount Selected"
            } else {
                binding.tvSelectedSongs.text = "Select Songs"
            }
        }
    }

    /**
     * Case-insensitive substring match on the title; an empty query matches every song.
     */
    private fun filterList(query: String) = CoroutineScope(Dispatchers.Main).launch {
        val queryEntities = getSongList().filter {
            it.title.contains(query, true)
        }.map { currentSong ->
            currentSong.copy(selected = selectionMap[currentSong.id] ?: false)
        }
        withContext(Dispatchers.Main) {
            Log.d("BBC", "Query value $query")
            songAdapter?.submitList(queryEntities) {
                // After the filtered list commits, the visible rows are deselected. For example,
                // with A, B and C selected and a query matching only A, A is cleared and the
                // header shows 2 Selected.
                clearSelection()
            }

        }
    }

    private fun removeSelectedSongs() = CoroutineScope(Dispatchers.Main).launch {
        // Removes only the selected songs that are shown, as those were handed to the delete
        // dialog; selected songs hidden by the current filter stay.
        val deletedIds = songAdapter?.currentList?.filter { it.selected }?.map { it.id }?.toSet().orEmpty()
        // Songs hidden by the search are kept, since they were not offered for deletion.
        val updatedList = getSongList().filter { it.id !in deletedIds }
        // The removed songs' ids must not linger as true, or they would still be counted; they
        // leave the map and the count is recomputed.
        deletedIds.forEach { selectionMap.remove(it) }
        selectedCount = selectionMap.values.count { it }
        getSongList().clear()
        getSongList().addAll(updatedList)
        withContext(Dispatchers.Main) {
            // A fresh ArrayList, so later clear and addAll calls on songList never alter the list
            // the adapter holds.
            songAdapter?.submitList(ArrayList(getSongList())) {
                updateSelectionCount()
            }
        }
    }

    // region: Song Actions
    private fun addToPlaylist() = CoroutineScope(Dispatchers.IO).launch {
        // Runs on the IO dispatcher; the selected rows are taken from whatever the adapter shows
        // at that moment.
        val list = songAdapter?.currentList?.filter { it.selected }
        // The loader is resolved from Koin, and its loadSongs result is passed to the dialog as
        // the playlists argument.
        val playlist = getKoin()
            .get<LibraryLoader>()
            .loadSongs()
        withContext(Dispatchers.Main) {
            if (isAdded) {
                list?.forEach { Log.d("DATAAAYAA", "Data ${it.title}") }
                // A null or empty selection shows the please-add-something message instead of the
                // dialog.
                if (!list.isNullOrEmpty()) {
                    AddToPlaylistNewDialog().apply {
                        arguments = bundleOf(
                            "extra_songs" to list,
                            "extra_playlists" to playlist
                        )
                    }
                        .also {
                            it.show(parentFragmentManager, "ADD_PLAYLIST")
                            // Set after show; when the dialog reports a result, the selection is
                            // cleared.
                            it.resultListener = {
                                clearSelection()
                            }
                        }
                } else {
                    val string = getString(R.string.please_add_something_in_list)
                    com.bumptech.glide.d_2.A(this@AudioSelectionFragment, string)
                }
            }
        }
    }

    private fun playNextSongs() = CoroutineScope(Dispatchers.IO).launch {
        // Only visible selected rows are queued.
        val list = songAdapter?.currentList?.filter { it.selected }

        withContext(Dispatchers.Main) {
            if (!list.isNullOrEmpty()) {
                // Songs are queued in the adapter's current order.
                MusicPlayerRemote.addNextToQueue(list)
                // The songs go in after the playing one first, then the selection is cleared.
                clearSelection()
            } else {
                val string = getString(R.string.please_add_something_in_list)
                com.bumptech.glide.d_2.A(this@AudioSelectionFragment, string)
            }
        }
    }

    private fun deleteSelectedSongs() = CoroutineScope(Dispatchers.IO).launch {
        val list = songAdapter?.currentList?.filter { it.selected }
        withContext(Dispatchers.Main) {
            if (isAdded) {
                if (!list.isNullOrEmpty()) {
                    DeleteSongsDialog().apply {
                        // Copied into an ArrayList for the bundle.
                        arguments = bundleOf("extra_songs" to ArrayList(list))
                    }
                        .also {
                            it.show(parentFragmentManager, "DELETE_SONGS")
                            // On a reported deletion, the songs are removed from the local list
                            // only; no reload from the view model is triggered here.
                            it.onDeleted = {
                                removeSelectedSongs()
                            }

                        }
                } else {
                    val string = getString(R.string.please_add_something_in_list)
                    com.bumptech.glide.d_2.A(this@AudioSelectionFragment, string)
                }
            }
        }
    }

    /**
     * Songs with empty titles are dropped, and flags are restored from the map so a reload keeps
     * selections. The adapter receives the full list even if search text is present.
     */
    fun setUpViewModels(list: List<Song>) = CoroutineScope(Dispatchers.Main).launch {
        getSongList().clear()
        getSongList().addAll(list.filter { it.title.isNotEmpty() }.map { currentSong ->
            currentSong.copy(selected = selectionMap[currentSong.id] ?: false)
        })
        withContext(Dispatchers.Main) {
            songAdapter?.submitList(ArrayList(getSongList()))
        }
    }

}
