/*
 * Menu bottom sheet for a single playlist. In onCreate it reads the playlist from the arguments
 * under the key "song". In onViewCreated it shows the playlist's name and gives each of four
 * buttons a MenuItemClickListener built from this sheet and a distinct number. The binding lives
 * from onCreateView to onDestroyView.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.databinding.PlaylistMenuBottomSheetBinding
import dialogs.MenuItemClickListener

class PlaylistBottomSheet : BottomSheetDialogFragment() {
    private var binding: PlaylistMenuBottomSheetBinding? = null
    /**
     * Must be set before onViewCreated reads the name, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playlistWithSongs: PlaylistWithSongs


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must supply arguments holding a PlaylistWithSongs under "song". If the arguments
        // are present but the key is missing, the !! throws.
        if (arguments != null) {
            playlistWithSongs = requireArguments().getParcelable<PlaylistWithSongs>("song")!!
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against the container for layout parameters, without attaching to it.
        binding = PlaylistMenuBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the dialog's views can be collected after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null here because onCreateView has already set it.
        binding!!.apply {
            title.text = playlistWithSongs.playlistEntity.playlistName

            // Each listener receives this sheet, so its action can reach the playlist and the
            // dialog.
            delete.setOnClickListener(MenuItemClickListener(this@PlaylistBottomSheet, 3))
            rename.setOnClickListener(MenuItemClickListener(this@PlaylistBottomSheet, 2))
            playNext.setOnClickListener(MenuItemClickListener(this@PlaylistBottomSheet, 0))
            share.setOnClickListener(MenuItemClickListener(this@PlaylistBottomSheet, 1))

        }


    }
}
