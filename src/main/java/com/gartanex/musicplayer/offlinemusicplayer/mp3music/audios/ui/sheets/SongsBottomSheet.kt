/*
 * Shows a bottom sheet of actions for one Song taken from the fragment arguments under "song".
 * onCreate reads the song, onCreateView inflates song_menu_click_sheet and wraps its views in a
 * PremiumDialogBinding, and onViewCreated fills in the title, artist, album and artwork, then
 * wires each action row. The binding field is set in onCreateView and cleared in onDestroyView.
 * The playlist, details and delete rows start coroutines on lifecycleScope that open other
 * screens, while play next, queue, ringtone and share each get a DialogClickListener with codes 0
 * to 3.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistNewDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeleteSongsDialog
import util.NavigationUtils
import app.binding.SongDetailsDirections
import app.databinding.PremiumDialogBinding
import listeners.DialogClickListener
import app.music.songs.LibraryLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class SongsBottomSheet : BottomSheetDialogFragment() {
    private var binding: PremiumDialogBinding? = null
    lateinit var song: Song
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // onViewCreated reads the song, so it must be set here. With no arguments it stays
            // uninitialized, and a bundle without "song" fails here on the non-null assertion.
            song = requireArguments().getParcelable<Song>("song")!!
        }

    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val myContext = activity

        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach to the container, so the dialog owns the root.
        val root = layoutInflater.inflate(R.layout.song_menu_click_sheet, container, false)

        val binding = root.let {
            // Looks up a required view of the layout, failing with its resource name when it is missing
            fun <T : View> findRequired(id: Int): T = it.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))

            val addToPlayList = findRequired<TextView>(R.id.addToPlayList)
            val addToQueue = findRequired<TextView>(R.id.addToQueue)
            val delete = findRequired<TextView>(R.id.delete)
            val detail = findRequired<TextView>(R.id.detail)
            // The guidelines and the rename view are looked up only so a missing view fails early;
            // none of them is passed to the binding.
            findRequired<Guideline>(R.id.guidelineBottom)
            findRequired<Guideline>(R.id.guidelineEnd)
            findRequired<Guideline>(R.id.guidelineStart)
            findRequired<Guideline>(R.id.guidelineTop)
            val image = findRequired<ShapeableImageView>(R.id.image)
            val playNext = findRequired<TextView>(R.id.playNext)
            findRequired<TextView>(R.id.rename)
            val setAsRingtone = findRequired<TextView>(R.id.setAsRingtone)
            val share = findRequired<TextView>(R.id.share)
            val singerName = findRequired<TextView>(R.id.singerName)
            val songAlbumName = findRequired<TextView>(R.id.songAlbumName)
            val songName = findRequired<TextView>(R.id.songName)
            val view = findRequired<View>(R.id.view)
            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            PremiumDialogBinding(
                root as CoordinatorLayout,
                addToPlayList,
                addToQueue,
                delete,
                detail,
                image,
                playNext,
                setAsRingtone,
                share,
                singerName,
                songAlbumName,
                songName,
                view
            )
        }
        // Stored in the field so onViewCreated can read it and onDestroyView can clear it.
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The assertion holds because onViewCreated runs after onCreateView has set the field and
        // before onDestroyView clears it.
        val binding = binding!!

                binding.songName.text = song.title
                binding.singerName.text = song.artistName
                binding.songAlbumName.text = song.albumName

        // Loads the album art URI for this song, shows ic_icon_music until it loads, and applies
        // request options built for the same song.
        Glide.with(requireContext())
            .load(NavigationUtils.getAlbumArtUri(song))
            .placeholder(R.drawable.ic_icon_music)
            .apply(NavigationUtils.songRequestOptions(song))
            .into(binding.image)


        // Each DialogClickListener gets this sheet and a code: 0 for play next, 1 for queue, 2 for
        // ringtone and 3 for share.
        binding.playNext.setOnClickListener(DialogClickListener(this, 0))

        binding.addToQueue.setOnClickListener(DialogClickListener(this, 1))

        binding.addToPlayList.setOnClickListener {
            // Loading runs on the IO dispatcher. showAddToPlaylistDialog switches to Main itself
            // before it touches any fragment.
            lifecycleScope.launch(Dispatchers.IO) { showAddToPlaylistDialog() }
        }

        binding.setAsRingtone.setOnClickListener(DialogClickListener(this, 2))

        binding.share.setOnClickListener(DialogClickListener(this, 3))

        binding.detail.setOnClickListener {
            lifecycleScope.launch { openSongDetails() }
        }

        binding.delete.setOnClickListener {
            lifecycleScope.launch { showDeleteSongsDialog() }
        }

    }




    private suspend fun showAddToPlaylistDialog() {

        // Runs on the caller's dispatcher, which is IO when launched from the playlist row, so the
        // load stays off the main thread.
        val playlists = get<LibraryLoader>().loadSongs()

        withContext(Dispatchers.Main) {
            // The load may finish after the sheet is paused or gone. launchWhenResumed waits for
            // the resumed state, and the isAdded check skips showing the dialog if the fragment
            // has been detached.
            lifecycleScope.launchWhenResumed {
                if (isAdded) {
                        val arraySong = arrayListOf<Song>().apply {
                            add(this@SongsBottomSheet.song)
                        }

                        AddToPlaylistNewDialog().apply {
                            // The single song is wrapped in a list under extra_songs, and the
                            // loaded result goes under extra_playlists.
                            arguments = bundleOf("extra_songs" to arraySong, "extra_playlists" to playlists)
                        }.show(
                            parentFragmentManager,
                            "ADD_PLAYLIST"
                        )
                    }
                }
            }
    }


    private fun openSongDetails() {
        // The cast expects the host to be MainActivity; any other host throws ClassCastException.
        val mainActivity = activity as MainActivity
        val song = this.song
        val navController = mainActivity.navController
        val currentDestinationId = navController.currentBackStackEntry?.destination?.id
        // Navigates only from the five listed destinations. From any other destination, or with no
        // back stack entry (a null id), nothing is navigated, but the sheet still closes.
        when (currentDestinationId) {
            R.id.dashboardFragment,
            R.id.albumDetailsFragment,
            R.id.playlistDetailsFragment,
            R.id.artistDetailsFragment,
            R.id.folderAudioSongsFragment -> {
                // Any exception thrown by navigate is caught and ignored, so the dismiss below
                // still runs.
                try {
                    navController.navigate(
                        SongDetailsDirections(
                            song,

                        )
                    )
                } catch (e: Exception) {

                }
            }
        }
        dismiss()
    }

    private fun showDeleteSongsDialog() {
        arrayListOf<Song>().apply {
            add(song)
        }.let { songs ->
            DeleteSongsDialog().apply {
                // The list is copied into a new ArrayList before bundling. The dialog is shown on
                // the parent fragment manager, not this sheet's child manager, so closing the
                // sheet does not remove it.
                arguments = bundleOf("extra_songs" to ArrayList(songs))
                show(
                    this@SongsBottomSheet.parentFragmentManager,
                    "DELETE_SONGS"
                )
            }
        }
        // Dismissing right after show closes only this sheet, because the delete dialog was added
        // to the parent manager.
        dismiss()
    }

}
