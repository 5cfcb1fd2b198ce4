package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import adstate.AdStateHolder
import app.playlists.PlaylistDetailsLambda
import app.ui.listeners.AdapterDataObserver
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import databinding.FragmentPlaylistDetailBinding

/**
 * The songs of one playlist, opened from a playlist row with the playlist as "extra_playlist".
 * The list follows the library's playlists, so a song added or removed elsewhere shows here, and
 * the screen closes itself once its playlist is deleted.
 */
class PlaylistDetailsFragment : AbsMusicServiceFragment(R.layout.fragment_playlist_detail) {

    /** Set in onViewCreated and cleared in onDestroyView. */
    var binding: FragmentPlaylistDetailBinding? = null
    lateinit var playlistSongAdapter: SongAdapter

    private val playlist: PlaylistWithSongs by lazy {
        BundleCompat.getParcelable(requireArguments(), "extra_playlist", PlaylistWithSongs::class.java)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPlaylistDetailBinding(view)
        this.binding = binding
        binding.toolbar.title = playlist.playlistEntity.playlistName
        binding.toolbar.setNavigationOnClickListener { PlaylistDetailsLambda(this, 0)(it) }

        playlistSongAdapter = SongAdapter(requireActivity(), ArrayList(), R.layout.item_list, null)
        playlistSongAdapter.registerAdapterDataObserver(AdapterDataObserver(this, 3))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = playlistSongAdapter

        val playlistId = playlist.playlistEntity.playlistId
        val current = fragmentViewModel.playlists.map { all -> all.firstOrNull { it.playlistEntity.playlistId == playlistId } }
        current.map { it != null }.observe(viewLifecycleOwner) { PlaylistDetailsLambda(this, 2)(it) }
        current.map { it?.songs ?: emptyList() }.observe(viewLifecycleOwner) { PlaylistDetailsLambda(this, 1)(it) }
        AdStateHolder.detailsEvent.observe(viewLifecycleOwner) { PlaylistDetailsLambda(this, 3)(it) }
        fragmentViewModel.reload(ReloadType.Playlists)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
