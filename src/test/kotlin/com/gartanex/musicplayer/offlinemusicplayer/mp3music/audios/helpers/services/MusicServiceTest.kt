package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentProvider
import android.graphics.Bitmap
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.media.LocalBinder
import app.media.MusicButtonReceiver
import app.music.songs.SongRepository
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import app.prefs.KoinAppRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.PlaybackRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.workmanager.SleepTimerWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** J01-J06, J18, J21, J24, J33: the playback service over songs the media store lists. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @get:Rule val koin = KoinAppRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so tearDown can destroy the service it created.
     */
    private lateinit var controller: ServiceController<MusicService>
    private lateinit var service: MusicService
    /**
     * Read once in setUp from the provider, in the order of TestMediaStore.files.
     */
    private lateinit var songs: List<Song>

    /** The host's media store: one row per WAV file the test wrote. */
    class TestMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Each file becomes one row with _id i + 1, its name as title and track i + 1. Values
            // are taken in projected-column order, and absent keys are null.
            val cursor = MatrixCursor(projection)
            files.forEachIndexed { i, file ->
                val row = mapOf(
                    "_id" to (i + 1L), "title" to file.nameWithoutExtension, "track" to i + 1, "year" to 2024,
                    "duration" to 1000L, "_data" to file.path, "date_modified" to 0L, "album_id" to 1L,
                    "album" to "Tones", "artist_id" to 1L, "artist" to "Test", "composer" to null, "album_artist" to null,
                )
                cursor.addRow(projection!!.map { row[it] })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * In the companion, so the instance Robolectric creates sees the list setUp writes.
             * Each test that needs other files replaces it first.
             */
            var files: List<File> = emptyList()
        }
    }

    private fun writeWav(name: String): File = File(context.filesDir, "$name.wav").apply {
        // 44-byte PCM header, 8 kHz mono 8-bit, one second of silence.
        val data = 8000
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data)
        // The header is followed by 8000 data bytes, each 0x80.
        writeBytes(header.array() + ByteArray(data) { 0x80.toByte() })
    }

    @Before
    fun setUp() {
        // Files must exist before the provider is registered and the songs are read, because each
        // row's _data points at one of them.
        TestMediaStore.files = listOf("one", "two", "three").map { writeWav(it) }
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // Every data source reports 1000 ms. So idle(1100) always runs a song past its end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        AppSettings.preferences.edit().putInt("filter_song", 0).commit()
        // Read after the preference above is committed, so the repository sees it.
        songs = SongRepository(context).getSongs()
        controller = Robolectric.buildService(MusicService::class.java).create()
        // The service's binder is a LocalBinder, which hands back the same instance the controller
        // manages.
        service = (controller.get().onBind(Intent()) as LocalBinder).service
        // From here on, MusicPlayerRemote calls reach this service. tearDown clears it, so no test
        // leaks the instance into the next.
        MusicPlayerRemote.service = service
    }

    @After
    fun tearDown() {
        controller.destroy()
        MusicPlayerRemote.service = null
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then. With 0 it runs
     * only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun playFirst() {
        MusicPlayerRemote.playQueue(0, songs, true)
        idle()
    }

    @Test
    fun aQueuePlaysAndTheControlsAct() {
        assertEquals(3, songs.size)
        playFirst()
        assertTrue(MusicPlayerRemote.isPlaying())
        assertEquals(songs[0], MusicPlayerRemote.currentSong)

        // Pausing through the sleep-timer path must leave the player stopped. service.play then
        // resumes before the seek.
        MusicPlayerRemote.onSleepTimerFinished()
        assertFalse(MusicPlayerRemote.isPlaying())
        service.play()
        service.seek(400)
        idle()
        assertEquals(400, service.songProgressMillis())

        MusicPlayerRemote.playNextSong()
        idle()
        assertEquals(songs[1], MusicPlayerRemote.currentSong)
        service.playPreviousSong()
        idle()
        assertEquals(songs[0], MusicPlayerRemote.currentSong)

        // At its end a song hands over to the next one, which waited ready in the other player.
        idle(1100)
        assertEquals(songs[1], MusicPlayerRemote.currentSong)
        assertTrue(MusicPlayerRemote.isPlaying())
        // The ended song was on the first player, so the handover leaves the second one active.
        assertEquals(CrossFadePlayer.CurrentPlayer.PLAYER_TWO, service.playbackManager.primary.activePlayer)
    }

    @Test
    fun repeatDecidesWhatFollowsTheEnd() {
        playFirst()
        service.updateRepeatMode(2)
        // With mode 2 the one-second song ends and position stays 0 while playing, so the same
        // song started again.
        idle(1100)
        assertEquals(0, service.position)
        assertTrue(service.isPlaying())

        // Without repeat, the last song ends the queue paused.
        service.updateRepeatMode(0)
        service.playSongAt(2)
        // The first idle lets song 2 load. The second carries it past its 1000 ms end.
        idle()
        idle(1100)
        assertEquals(2, service.position)
        assertFalse(service.isPlaying())
        // At the last of 3 positions, the next position wraps to 0 both with mode 0 when forced
        // and with mode 1 when not.
        assertEquals(0, service.getNextPosition(true))
        service.updateRepeatMode(1)
        assertEquals(0, service.getNextPosition(false))
    }

    @Test
    fun shuffleKeepsTheSongAndOffRestoresTheOrder() {
        MusicPlayerRemote.playQueue(1, songs, true)
        idle()
        // After this call shuffle is on, the playing song is moved to index 0, and the queue holds
        // the same three songs in another order.
        MusicPlayerRemote.setPlaybackPosition(1)
        assertEquals(1, service.shuffleMode)
        assertEquals(songs[1], service.getSongAt(0))
        assertEquals(songs.toSet(), service.playingQueue.toSet())

        // Turning shuffle off brings back the order the queue was opened with and keeps song 1 as
        // the current song.
        service.toggleShuffleMode()
        assertEquals(songs, service.playingQueue)
        assertEquals(songs[1], MusicPlayerRemote.currentSong)
    }

    @Test
    fun removingThePlayingSongWithAnEarlierOneLoadsTheSongAfterIt() {
        TestMediaStore.files = listOf("one", "two", "three", "four").map { writeWav(it) }
        val four = SongRepository(context).getSongs()
        MusicPlayerRemote.playQueue(1, four, true)
        idle()
        // Playing index 1 with index 0 also removed: the current song must become four[2], not the
        // song that slides into index 1's old place.
        service.removeSongs(listOf(four[0], four[1]))
        idle()
        assertEquals(four[2], MusicPlayerRemote.currentSong)
    }

    @Test
    fun anAlbumsShufflePlaysAtOnceWhereverItStarts() {
        // The album's Shuffle starts at a random song, then turns shuffle on before the song has loaded.
        repeat(6) {
            // Each round resets shuffle and pauses, so every round begins from the same state.
            service.updateShuffleMode(0)
            service.pause()
            MusicPlayerRemote.openQueueShuffled(songs.toList())
            idle()
            assertTrue(MusicPlayerRemote.isPlaying())
            assertEquals(service.getSongAt(0), MusicPlayerRemote.currentSong)
        }
    }

    @Test
    fun changesReachTheScreensAndTheSession() {
        val heard = mutableListOf<String>()
        // Records the action of every local broadcast it hears, in order.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { heard += i.action!! }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter().apply {
            addAction(MusicService.PLAY_STATE_CHANGED); addAction(MusicService.META_CHANGED)
            addAction(MusicService.MEDIA_STORE_CHANGED)
        })
        playFirst()
        // A speed chosen while a song plays reaches the player and the session.
        AppSettings.setPlaybackSpeed(1.5f)
        idle()
        assertTrue(MusicService.PLAY_STATE_CHANGED in heard && MusicService.META_CHANGED in heard)
        val state = service.mediaSession!!.controller.playbackState
        assertEquals(1.5f, state.playbackSpeed)

        // A media-store change is passed on once the burst settles.
        context.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
        // The media-store notification only arrives after the looper is advanced, so one call is
        // not enough.
        idle(600)
        assertTrue(MusicService.MEDIA_STORE_CHANGED in heard)
    }

    @Test
    fun notificationAndMediaButtonsControlPlayback() {
        // A cover lying beside the song's file becomes the notification's picture.
        File(context.filesDir, "cover.png").outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        playFirst()
        // The large icon appears only after some later work, so the notification is polled rather
        // than read at once.
        waitUntil { shadowOf(service).lastForegroundNotification.getLargeIcon() != null }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(4, notification.actions.size)

        // While playing, the toggle-pause command pauses the service directly.
        service.onStartCommand(Intent(MusicService.ACTION_TOGGLE_PAUSE), 0, 1)
        assertFalse(service.isPlaying())
        val button = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY))
        // The declared receiver hands a media button to the service the manifest lets answer it.
        MusicButtonReceiver().onReceive(context, button)
        // The receiver only starts the service. The started intent is checked instead of the
        // playback state.
        val started = shadowOf(context).nextStartedService
        assertEquals(ComponentName(context, MusicService::class.java), started.component)
        assertEquals(Intent.ACTION_MEDIA_BUTTON, started.action)
    }

    @Test
    fun focusLossPausesAndRegainResumes() {
        playFirst()
        // The listener the service gave with its last focus request. Calling it stands in for the
        // system's focus changes.
        val listener = shadowOf(context.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(service.isPlaying())
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(service.isPlaying())
    }

    @Test
    fun unpluggingTheHeadsetPauses() {
        playFirst()
        // A headset-plug broadcast with state 0 is what pauses. It is delivered on the main
        // looper, hence the idle.
        context.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        idle()
        assertFalse(service.isPlaying())
    }

    @Test
    fun sleepTimerWorkStopsPlayback() {
        // One background thread runs both WorkManager executors, so the worker runs off the main
        // looper and waitUntil is needed.
        val worker = Executors.newSingleThreadExecutor()
        // WorkManager schedules only in the app's main process, which Robolectric leaves unnamed.
        ShadowApplication.setProcessName(context.packageName)
        // As the application must at start; a second initialise in the same run is refused, and harmless.
        runCatching { WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).setExecutor(worker).setTaskExecutor(worker).build()) }
        playFirst()
        // The worker alone must stop the playing service. The test never calls the service itself
        // here.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<SleepTimerWorker>().build())
        waitUntil { !service.isPlaying() }
    }

    @Test
    fun theHeartTogglesTheFavourite() {
        // An in-memory database for this test only. The Koin module below makes the service use
        // this repository.
        val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        val repository = PlaybackRepository(db.playlistDao(), db.songDao())
        loadKoinModules(module { single<LocalRepository> { repository } })
        playFirst()
        // Made first, so the test's reads and the service cannot both create it.
        runBlocking { repository.favoritePlaylist(context.getString(R.string.favorites)) }
        fun favourite() = runBlocking { repository.isSongFavorite(context, songs[0].id) }

        // Each toggle command flips the favourite state of the playing song, songs[0]. The second
        // command gets its own start id, 2.
        service.onStartCommand(Intent(MusicService.ACTION_TOGGLE_FAVORITE), 0, 1)
        waitUntil { favourite() }
        service.onStartCommand(Intent(MusicService.ACTION_TOGGLE_FAVORITE), 0, 2)
        waitUntil { !favourite() }
        db.close()
    }

    /** Room works on its IO threads and the service resumes on the main looper. */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
