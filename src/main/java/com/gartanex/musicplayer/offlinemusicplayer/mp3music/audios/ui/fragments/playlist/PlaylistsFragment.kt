package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.DispatchingLambda
import app.playlist2.PlaylistAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsRecyclerViewFragment

/**
 * The playlists tab: the user's playlists with a "create new playlist" button and no sorting
 * controls. Rows open the playlist; their menu opens the playlist sheet.
 */
class PlaylistsFragment : AbsRecyclerViewFragment<PlaylistAdapter, LinearLayoutManager>() {

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(requireContext())

    /** A recreated view keeps the playlists already shown until the next load arrives. */
    override fun createAdapter(): PlaylistAdapter =
        PlaylistAdapter(requireActivity(), (adapter as PlaylistAdapter?)?.dataSet ?: ArrayList(), this)

    override fun getEmptyMessageId(): Int = R.string.no_playlists

    override fun hasCreatePlaylistButton(): Boolean = true

    override fun hasSortingControls(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showPlaylists = DispatchingLambda(this, 2)
        fragmentViewModel.playlists.observe(viewLifecycleOwner) { showPlaylists(it) }
    }

    /** Reloads on every return, so renames and deletions made from other screens show. */
    override fun onResume() {
        super.onResume()
        fragmentViewModel.reload(ReloadType.Playlists)
    }
}
