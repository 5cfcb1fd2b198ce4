/*
 * Starts the process as the app does, so MainApplication builds the Koin graph. It then resolves
 * the types the screens request. It checks which bindings are shared singles and which are made
 * per request, that the playlists store is one database the repositories and library loader both
 * read, and that preferences and the content resolver come from the application. @After stops Koin
 * and clears FirebaseApp so the next case's application start can set both up again.
 */
package app.di

import android.content.ContentResolver
import androidx.test.core.app.ApplicationProvider
import app.billing.SettingsViewModel
import app.categories.ContextRef
import app.folder.adapter.MediaViewModel
import app.music.songs.AlbumRepository
import app.music.songs.AlbumRepository2
import app.music.songs.ArtistRepository
import app.music.songs.FolderRepository
import app.music.songs.FolderSource
import app.music.songs.LibraryLoader
import app.music.songs.PlaylistRepository
import app.music.songs.PlaylistSource
import app.music.songs.QueueRepository
import app.music.songs.SearchRepository
import app.music.songs.SongProvider
import app.music.songs.SongRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LibraryRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.RemoteRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.AppPreferences
import preferences.DefaultPreferences
import java.io.File

/**
 * A2: the process start builds the Koin graph the app defines, and the screens' types resolve. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppGraphTest {
    /**
     * The application Robolectric created for this case, which has already run its start and built
     * the graph.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() {
        // startKoin fails while a graph is still running, so each case must stop the one its
        // application started.
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theProcessStartResolvesWhatTheScreensAskFor() {
        val koin = GlobalContext.get()
        // Repositories, also under the second type each one is bound to.
        assertTrue(koin.get<SongProvider>() is SongRepository)
        assertTrue(koin.get<AlbumRepository>() is AlbumRepository2)
        // Only checks that the type resolves without throwing.
        koin.get<ArtistRepository>()
        assertTrue(koin.get<PlaylistSource>() is PlaylistRepository)
        assertTrue(koin.get<FolderRepository>() is SearchRepository)
        assertTrue(koin.get<FolderSource>() is QueueRepository)
        assertTrue(koin.get<RemoteRepository>() is LibraryRepository)
        // ContextRef's delegate must be the same FolderRepository object, not a second copy.
        assertSame(koin.get<FolderRepository>(), koin.get<ContextRef>().delegate)

        // Singles stay one object; view models with arguments are made per request.
        assertSame(koin.get<VideosViewModel>(), koin.get<VideosViewModel>())
        // Each view model is resolved by its class to check it is bound; the results are not kept.
        listOf(MediaViewModel::class, ThemeViewModel::class, SubscriptionViewModel::class, SettingsViewModel::class)
            .forEach { koin.get<Any>(it) }
        // Two requests must give two objects, which proves a per-request binding.
        assertNotSame(koin.get<FragmentViewModel>(), koin.get<FragmentViewModel>())

        // The playlists store is the "playlist.db" file, and the favourites' repository writes it.
        val local = koin.get<LocalRepository>()
        assertSame(local, koin.get<LocalRepository>())
        // databaseName may be a full path, so only its last segment is compared.
        assertEquals("playlist.db", File(koin.get<Database>().openHelper.databaseName!!).name)
        // Writes one playlist so the next two reads can be checked against it.
        runBlocking { local.createPlaylist(PlaylistEntity(0, "Road")) }
        assertEquals(listOf("Road"), runBlocking { local.playlists() }.map { it.playlistName })
        // The library loader reads the same store, which the DI also binds as its GenreSource.
        assertEquals(listOf("Road"), runBlocking { koin.get<LibraryLoader>().loadSongs() }.map { it.playlistEntity.playlistName })

        // Preferences and the content resolver come from the application context.
        assertSame(app.getSharedPreferences("app_preferences", 0), koin.get<AppPreferences>().sharedPreferences)
        koin.get<DefaultPreferences>()
        // The resolver must be the application's own object, not a new one.
        assertSame(app.contentResolver, koin.get<ContentResolver>())
    }
}
