package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.songs.AlbumRepository2
import app.music.songs.ArtistRepository2
import app.music.songs.Folder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.Filter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LibraryRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.RemoteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import events.LibraryEvents
import mappers.getPlaylistSong
import java.io.File

/**
 * The library as the audio screens share it: one instance per activity, so the tabs, the sheets and
 * the dialogs see the same lists and a change made in one reloads the others.
 *
 * The DI hands the library repository over under its registered type [RemoteRepository].
 */
class FragmentViewModel(remoteRepository: RemoteRepository) : ViewModel() {

    val repository: LibraryRepository = remoteRepository as LibraryRepository

    /** The songs tab. */
    val songs = MutableLiveData<List<Song>>()
    val allSongs = MutableLiveData<List<Song>>()
    val albums = MutableLiveData<List<Album>>()
    val artists = MutableLiveData<List<Artist>>()
    val foldersLiveData = MutableLiveData<List<Folder>>()
    val playlists = MutableLiveData<List<PlaylistWithSongs>>()
    val isListening = MutableLiveData(false)
    val nativeStatus = MutableLiveData<Boolean>()
    val premiumLogic = MutableLiveData<Boolean>()
    val booleanLiveData = MutableLiveData<Boolean>()
    /** The search screen's rows (headers and items); kept apart from [songs] so a search leaves the songs tab alone. */
    val searchResults = MutableLiveData<List<Any>>()
    /** Named song sections (the player keeps the playing song under "recent"), newest write wins. */
    val sections = MutableLiveData<Map<String, List<Song>>>(emptyMap())

    private val order = Mutex()

    /** A delete the system confirmed is posted app-wide; the open lists drop the songs at once. */
    private val libraryChanged = Observer<Boolean> { if (it == true) reloadAll() }

    init {
        LibraryEvents.refreshLibrary.observeForever(libraryChanged)
    }

    override fun onCleared() {
        LibraryEvents.refreshLibrary.removeObserver(libraryChanged)
    }

    /**
     * Callers fire writes and a reload one after another without waiting (delete, clear, then
     * reload); the lock runs them in the order they were called, so the reload sees the writes.
     */
    private fun inOrder(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch { order.withLock { block() } }

    private val albumRepository get() = repository.albumRepository as AlbumRepository2

    /** Reads the MediaStore off the main thread; every list is built from the same read. */
    private suspend fun readSongs(): List<Song> = withContext(Dispatchers.IO) { albumRepository.songStore.getSongs() }

    fun loadSongs(): Job = inOrder {
        val list = readSongs()
        songs.value = list
        allSongs.value = list
    }

    /** The tabs call this on resume, so a change made outside the app shows when they come back. */
    fun forceReload(reloadType: ReloadType): Job = reload(reloadType)

    fun reload(reloadType: ReloadType): Job = inOrder {
        when (reloadType) {
            ReloadType.Songs -> readSongs().let { songs.value = it; allSongs.value = it }
            ReloadType.Albums -> albums.value = groupAlbums(readSongs())
            ReloadType.Artists -> artists.value = groupArtists(readSongs())
            ReloadType.Playlists -> playlists.value = repository.roomRepository.playlistWithSongs()
            ReloadType.Folders -> foldersLiveData.value = groupFolders(readSongs())
        }
    }

    fun reloadAll(): Job = inOrder {
        val list = readSongs()
        songs.value = list
        allSongs.value = list
        albums.value = groupAlbums(list)
        artists.value = groupArtists(list)
        foldersLiveData.value = groupFolders(list)
        playlists.value = repository.roomRepository.playlistWithSongs()
    }

    private fun groupAlbums(list: List<Song>): List<Album> = AlbumRepository2.groupAndSortAlbums(albumRepository, list)

    private fun groupArtists(list: List<Song>): List<Artist> =
        ArtistRepository2.sortArtists(ArtistRepository2.groupAlbumsByArtistId(groupAlbums(list)))

    /** One folder per parent directory of the song files, in the order the songs come. */
    private fun groupFolders(list: List<Song>): List<Folder> =
        list.groupBy { File(it.data).parent ?: "" }.map { (path, folderSongs) ->
            Folder(path, File(path).name, folderSongs)
        }

    /**
     * A name already in use is refused with a message, so two playlists never share a name (the
     * add-to-playlist dialog finds playlists by name).
     */
    fun createPlaylist(context: Context, name: String, songs: List<Song>): Job = inOrder {
        val room = repository.roomRepository
        if (room.checkPlaylistExists(name).isNotEmpty()) {
            Toast.makeText(context, "Playlist $name already exists", Toast.LENGTH_SHORT).show()
            return@inOrder
        }
        val id = room.createPlaylist(PlaylistEntity(name))
        if (songs.isNotEmpty()) room.insertSongs(songs.map { it.getPlaylistSong(id) })
        playlists.value = room.playlistWithSongs()
    }

    fun renamePlaylist(playlistId: Long, name: String): Job = inOrder {
        repository.roomRepository.renamePlaylistEntity(playlistId, name)
    }

    fun deletePlaylists(playlists: List<PlaylistEntity>): Job = inOrder {
        repository.roomRepository.deletePlaylistEntities(playlists)
    }

    fun clearPlaylistSongs(playlists: List<PlaylistEntity>): Job = inOrder {
        repository.roomRepository.deleteSongsInPlaylist(playlists)
    }

    /** Songs already in the playlist are skipped, so adding twice does not list a song twice. */
    fun addToPlaylist(context: Context, playlistName: String, songs: List<Song>): Job = inOrder {
        val room = repository.roomRepository
        val playlist = room.checkPlaylistExists(playlistName).firstOrNull()
        val id = playlist?.playlistId ?: room.createPlaylist(PlaylistEntity(playlistName))
        val present = room.getSongs(id).map { it.songId }.toSet()
        val added = songs.filter { it.id !in present }
        room.insertSongs(added.map { it.getPlaylistSong(id) })
        Toast.makeText(context, "Added ${added.size} song(s) to $playlistName", Toast.LENGTH_SHORT).show()
        this@FragmentViewModel.playlists.value = room.playlistWithSongs()
    }

    fun addSongsToPlaylist(context: Context, playlistName: String, songs: List<Song>): Job =
        addToPlaylist(context, playlistName, songs)

    fun insertSongs(songs: List<SongEntity>): Job = inOrder {
        repository.roomRepository.insertSongs(songs)
    }

    /** Writes a reordered playlist back: its rows are replaced by [songs] in their new order. */
    fun saveSongList(songs: List<SongEntity>): Job = inOrder {
        val room = repository.roomRepository
        songs.map { it.playlistId }.distinct().forEach { id ->
            room.getSongs(id).forEach { room.deleteSongInPlaylist(it) }
        }
        room.insertSongs(songs)
    }

    /** A song deleted from the device leaves every playlist too. */
    fun deleteSong(song: Song): Job = inOrder {
        repository.roomRepository.deleteSongFromAllPlaylists(song.id)
    }

    /**
     * Fills [searchResults] with the matches of [query], each kind under its header (the adapter
     * shows any non-model row as a header). The filter keeps one kind; NO_FILTER keeps all.
     */
    fun search(query: String, filter: Filter): Job = viewModelScope.launch {
        val context = repository.context
        val results = withContext(Dispatchers.IO) {
            val rows = ArrayList<Any>()
            fun section(title: Int, items: List<Any>) {
                if (items.isNotEmpty()) {
                    rows.add(context.getString(title))
                    rows.addAll(items)
                }
            }
            val all = filter == Filter.NO_FILTER
            if (all || filter == Filter.SONGS) section(R.string.songs, albumRepository.songStore.searchByTitle(query))
            if (all || filter == Filter.ALBUMS) section(R.string.albums, repository.albumRepository.searchAlbums(query))
            if (all || filter == Filter.ARTISTS || filter == Filter.ALBUM_ARTISTS) {
                val artists = repository.artistRepository.searchArtists(query)
                if (all || filter == Filter.ARTISTS) section(R.string.artists, artists.filter { !it.isAlbumArtist() })
                if (all || filter == Filter.ALBUM_ARTISTS) section(R.string.artists, artists.filter { it.isAlbumArtist() })
            }
            if (all || filter == Filter.PLAYLISTS) section(
                R.string.playlists,
                repository.roomRepository.playlistWithSongs()
                    .filter { it.playlistEntity.playlistName.contains(query, ignoreCase = true) }
            )
            rows
        }
        searchResults.value = results
    }

    /** Puts [songs] under [title] in [sections], on the activity's main thread. */
    fun showSection(activity: Activity, title: String, songs: List<Song>) {
        activity.runOnUiThread { sections.value = sections.value.orEmpty() + (title to songs) }
    }
}
