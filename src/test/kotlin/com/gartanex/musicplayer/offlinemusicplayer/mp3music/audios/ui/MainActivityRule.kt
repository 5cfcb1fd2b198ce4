package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.SettingsViewModel
import app.music.songs.AlbumRepository2
import app.music.songs.ArtistRepository2
import app.music.songs.SongRepository
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LibraryRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.PlaybackRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivityTest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host side of the main screen's tests: the given MediaStore provider, an in-memory library, the
 * view models the app's DI module would provide (that module is not in this build) and the bound
 * MusicService. [after] ends the activity and stops Koin and Firebase, as a test that leaves them running
 * breaks later ones.
 */
class MainActivityRule(
    private val store: Class<out ContentProvider>,
    private val adsAsked: Boolean = true,
    private val grantAudio: Boolean = true,
) : ExternalResource() {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    lateinit var db: Database
    lateinit var controller: ActivityController<MainActivity>

    override fun before() {
        AppSettings.preferences.edit().clear().apply { if (adsAsked) putBoolean("personalized_ads_asked", true) }.commit()
        Robolectric.setupContentProvider(store, "media")
        db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
        val songs = SongRepository(app)
        val albums = AlbumRepository2(songs)
        val library = LibraryRepository(app, albums, ArtistRepository2(albums.songStore, albums), PlaybackRepository(db.playlistDao(), db.songDao()))
        loadKoinModules(module {
            single { songs }
            viewModel { FragmentViewModel(library) }
            single { SettingsViewModel(app) }
        })
        // Robolectric hands the activity's connection this service's binder.
        val service = Robolectric.setupService(MusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
        if (grantAudio) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
    }

    override fun after() {
        // A main screen left running would still hear app-wide library events in the next test.
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        MusicPlayerRemote.service = null
        db.close()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /** Creates MainActivity up to resumed, screens missing from this build shown blank; nothing idled yet. */
    fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        controller.get().supportFragmentManager.fragmentFactory = MainActivityTest.BuildFragments()
        return controller.setup().get()
    }

    fun launch(): MainActivity = start().also { settle() }

    /** Loads run on IO dispatchers; the main looper then delivers them. */
    fun settle() {
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    }
}

inline fun <reified T : Fragment> MainActivity.find(): T =
    generateSequence(supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments } }
        .take(6).flatten().filterIsInstance<T>().first()

fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    layout(0, 0, 800, 1600)
}
