/*
 * Drives MainActivity under Robolectric through its audio screens, each test starting from
 * MainActivityRule's launched activity over MainActivityTest's FakeMediaStore. Most steps measure
 * and lay out a RecyclerView with laidOut, pick the first row whose view type is not 2 and click
 * it. Each step is followed by settle, so the library loads reach the main looper before anything
 * is asserted. Private helpers such as playFirstSong, openTab, songMenu and createPlaylist leave
 * the activity in a known state that the later asserts depend on. The asserts check the navigation
 * destination, shown views with size, and MusicPlayerRemote's queue and service, which is why
 * playing a song resets the queue to that one song.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivityTest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import androidx.viewpager2.widget.ViewPager2
import android.widget.EditText
import android.widget.TextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode.DrivingModeFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.queue.PlayingQueueFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.SearchFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.details.FragmentSongDetails
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SongsBottomSheet
import org.junit.Assert.assertTrue
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistNewDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.SongShareDialog
import org.junit.Assert.assertNotEquals
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioSongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerPlaybackControlsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingAudioBottomSheet
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments.AudioSelectionFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEqualizer
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadow.api.Shadow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize

/** The audio screens as MainActivity joins them, over MainActivityTest's one-song MediaStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AudioScreensTest {
    @get:Rule val main = MainActivityRule(MainActivityTest.FakeMediaStore::class.java)

    /**
     * Starts the activity and settles it once, so tab fragments and their lists exist before the
     * first find.
     */
    private fun launch() = main.launch()

    /**
     * Sleeps 100 ms and idles the main looper, five times over, so results posted from background
     * loads arrive before the next assert.
     */
    private fun settle() = main.settle()

    @Test
    fun j09_theSongsTabListsTheLibraryAndATapPlaysFromThatRow() {
        val activity = launch()
        // The list has to be measured and laid out by hand, or it binds no view holders and
        // findViewHolderForAdapterPosition returns null.
        val list = activity.find<SongsFragment>().requireView().findViewById<RecyclerView>(com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.id.recycler_view).laidOut()

        // Rows of view type 2 are skipped; first throws NoSuchElementException if every row is of
        // that type.
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) != 2 }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        settle()
        // The library holds a single song with id 21, so a row tap replaces the queue with exactly
        // that one song.
        assertEquals(listOf(21L), MusicPlayerRemote.queue.map { it.id })
    }

    /**
     * Plays the first eligible song from the Songs tab, returning the laid-out list so callers can
     * reuse the same rows; after it the queue is [21] and the mini player is showing.
     */
    private fun MainActivity.playFirstSong(): RecyclerView {
        val list = find<SongsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) != 2 }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        settle()
        return list
    }

    /**
     * Collects every RecyclerView under a view depth-first, in child order, without looking inside
     * a RecyclerView's own children; a view that is neither yields an empty list, so callers'
     * first() throws if a screen has no list.
     */
    private fun lists(view: View): List<RecyclerView> =
        if (view is RecyclerView) listOf(view)
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun j10_theRowMenuAddsTheSongToTheQueue() {
        val activity = launch()
        // Playing first gives the queue one entry, which is what makes the later expectation of
        // two entries exact.
        val list = activity.playFirstSong()
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) != 2 }
        // The tap goes to the row's menu view rather than the row, which opens SongsBottomSheet
        // instead of playing.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.menu).performClick()
        settle()
        val sheet = activity.find<SongsBottomSheet>()
        assertShownWithSize(sheet.requireView().findViewById(R.id.addToQueue))
        sheet.requireView().findViewById<View>(R.id.addToQueue).performClick()
        settle()
        // Worked case: the queue [21] from playFirstSong plus the row's song appended gives [21,
        // 21], so a duplicate is queued rather than ignored.
        assertEquals(listOf(21L, 21L), MusicPlayerRemote.queue.map { it.id })
    }

    @Test
    fun j11_theAlbumsTabOpensAnAlbumsDetails() {
        val activity = launch()
        // Position 4 of the main pager is the Albums tab; setting currentItem directly skips any
        // tab-strip tap.
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 4
        settle()
        val list = activity.find<AlbumsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) != 2 }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        settle()
        // The destination id is checked first, then that the fragment actually reached resumed and
        // drew its action buttons.
        assertEquals(R.id.albumDetailsFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.find<AlbumDetailsFragment>().isResumed)
        activity.find<AlbumDetailsFragment>().requireView().run { assertShownWithSize(findViewById(R.id.image), findViewById(R.id.playAction), findViewById(R.id.shuffleAction), findViewById(R.id.btnSelectAll)) }
    }

    @Test
    fun j22_thePlayingQueueShowsTheQueuedSong() {
        val activity = launch()
        activity.playFirstSong()
        activity.navController.navigate(R.id.playing_queue_fragment)
        settle()
        // The queue screen's first RecyclerView is taken as the queue list; after one played song
        // it must hold exactly one row.
        val list = lists(activity.find<PlayingQueueFragment>().requireView()).first().laidOut()
        assertEquals(1, list.adapter!!.itemCount)
        assertShownWithSize(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.menu))
        // The toolbar's back arrow leaves the queue.
        val bar = activity.find<PlayingQueueFragment>().requireView().findViewById<android.view.ViewGroup>(R.id.toolbar)
        // The toolbar's navigation icon has no id of its own, so it is found as the first
        // ImageButton child of the toolbar.
        val back = (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }
        assertShownWithSize(back)
        back.performClick()
        settle()
        // Leaving the queue goes back to the dashboard, not to the player.
        assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)
    }

    /** The host's equalizer, noting the session each one is made for (its own shadow records it only below SDK 33). */
    @Implements(android.media.audiofx.Equalizer::class)
    class SessionEqualizer : ShadowEqualizer() {
        /**
         * Robolectric injects the Equalizer being built, so the real constructor below can be run
         * on that same object.
         */
        @field:RealObject lateinit var made: android.media.audiofx.Equalizer

        /**
         * Replaces the Equalizer(priority, audioSession) constructor: it records the session and
         * then runs the real constructor, so the object is still fully built.
         */
        @Implementation
        protected fun __constructor__(priority: Int, audioSession: Int) {
            sessions += audioSession
            val int = Int::class.javaPrimitiveType
            // Both parameters are declared as primitive int, matching the real constructor's
            // signature, so the reflective lookup finds it.
            Shadow.invokeConstructor(android.media.audiofx.Equalizer::class.java, made, ClassParameter.from(int, priority), ClassParameter.from(int, audioSession))
        }

        /**
         * The list is static and outlives each test and activity, so any test that reads it must
         * clear it first.
         */
        companion object { val sessions = ArrayList<Int>() }
    }

    @Test
    @Config(shadows = [SessionEqualizer::class])
    fun j23_theEqualizerOpensOnThePlayersSession() {
        // Clears sessions recorded by earlier tests in the same JVM, so the final list holds only
        // this test's equalizers.
        SessionEqualizer.sessions.clear()
        val activity = launch()
        activity.playFirstSong()
        // Clicking the mini player expands the player, which is what brings
        // PlayerPlaybackControlsFragment's equalizer button on screen.
        activity.binding.miniPlayerContainer.performClick()
        settle()
        val button = activity.find<PlayerPlaybackControlsFragment>().requireView().findViewById<View>(R.id.equalizerButton)
        assertShownWithSize(button)
        button.performClick()
        settle()
        assertEquals(R.id.fragmentEqualizer, activity.navController.currentDestination?.id)
        // Opening the equalizer screen returns the player sheet to collapsed, so the equalizer is
        // not covered.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.state)
        val screen = activity.find<EqualizerFragment>().requireView()
        assertShownWithSize(*listOf(R.id.btn_back, R.id.equalizer_switch, R.id.tv_reset, R.id.bass_seekbar).map { screen.findViewById<View>(it) }.toTypedArray())
        val presets = screen.findViewById<RecyclerView>(R.id.recycle_preset).laidOut()
        // A child count above zero shows the preset list really bound rows, not just that it has
        // an adapter.
        assertTrue(presets.childCount > 0)
        // The player's audio session, which the host numbers at random from 1, not the play position.
        assertEquals(listOf(MusicPlayerRemote.service!!.playbackManager.primary.audioSessionId), SessionEqualizer.sessions)
    }

    @Test
    fun j25_drivingModeOpensFromTheGlobalAction() {
        val activity = launch()
        activity.playFirstSong()
        // Navigation uses the global action, so driving mode opens from whatever destination is
        // current; a song is played first.
        activity.navController.navigate(R.id.action_global_drivingModeFragment)
        settle()
        assertTrue(activity.find<DrivingModeFragment>().isResumed)
        assertShownWithSize(*listOf(R.id.btnBack, R.id.btnMicSearch, R.id.btnRepeat, R.id.btnShuffle, R.id.playPauseButton).map { activity.find<DrivingModeFragment>().requireView().findViewById<View>(it) }.toTypedArray())
    }

    @Test
    fun j26_searchFindsTheSongByTitle() {
        val activity = launch()
        assertShownWithSize(activity.findViewById(R.id.btn_search))
        activity.findViewById<View>(R.id.btn_search).performClick()
        settle()
        val search = activity.find<SearchFragment>()
        assertTrue(search.requireView().isShown)
        assertShownWithSize(search.requireView().findViewById(R.id.btnBack), search.requireView().findViewById(R.id.searchView))
        // Setting the text is expected to trigger the search by itself, with no submit.
        search.requireView().findViewById<EditText>(R.id.searchView).setText("Intro")
        settle()
        // The clear button is asserted only after text is present.
        assertShownWithSize(search.requireView().findViewById(R.id.clearText))
        val list = lists(search.requireView()).first().laidOut()
        // With "Intro" typed, the first list on the search screen must show at least one result
        // from the one-song library.
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun j26_backFromSearchReturnsToTheDashboardAndSearchOpensAgain() {
        val activity = launch()
        // Running the open and back sequence twice checks that search can be opened again after a
        // back press, not only once.
        repeat(2) {
            activity.findViewById<View>(R.id.btn_search).performClick()
            settle()
            assertEquals(R.id.searchFragment, activity.navController.currentDestination?.id)
            activity.onBackPressed()
            settle()
            assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)
            assertTrue(activity.find<SongsFragment>().requireView().isShown)
            // Advances the main looper clock 600 ms, so delayed work posted during this round runs
            // before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        }
    }

    @Test
    fun j21_theSpeedButtonSetsThePlayersSpeed() {
        val activity = launch()
        activity.playFirstSong()
        val controls = activity.find<PlayerPlaybackControlsFragment>().requireView()
        assertShownWithSize(controls.findViewById(R.id.btnMusicSpeed))
        controls.findViewById<View>(R.id.btnMusicSpeed).performClick()
        settle()
        // The speed choices are in the activity's own dialog, not a fragment, so they are reached
        // through mBottomSheetDialog.
        val sheet = activity.mBottomSheetDialog!!
        assertShownWithSize(sheet.findViewById(R.id.speed_15)!!)
        sheet.findViewById<View>(R.id.speed_15)!!.performClick()
        // The sheet is dismissed by hand before settling, so the assert reads the state left after
        // the choice.
        sheet.dismiss()
        settle()
        // The speed is read back from the media session's playback state, so the choice has to
        // reach the service and not only the label.
        assertEquals(1.5f, MusicPlayerRemote.service!!.mediaSession!!.controller.playbackState.playbackSpeed)
        assertEquals("1.5X", controls.findViewById<android.widget.TextView>(R.id.tvMusicSpeed).text.toString())
    }

    /**
     * Switches the main pager to the given tab index and settles; 1 is Playlists, 2 Folders and 3
     * Artists in these tests.
     */
    private fun MainActivity.openTab(tab: Int) {
        findViewById<ViewPager2>(R.id.viewPager).currentItem = tab
        settle()
    }

    /** Taps the first non-ad row where it takes taps (the row itself or the view inside it that listens). */
    private fun RecyclerView.tapFirstRow() {
        // Lays out once so the adapter's item count and view types can be read before choosing the
        // row.
        laidOut()
        val row = (0 until adapter!!.itemCount).first { adapter!!.getItemViewType(it) != 2 }
        tapRow(row)
    }

    private fun RecyclerView.tapRow(row: Int) {
        // Scrolling and laying out again binds a holder for rows that start off screen; without
        // the second layout the holder would be missing.
        scrollToPosition(row)
        laidOut()
        // The failure message reports the row, the item count and the bound child count, to tell a
        // missing holder from a short list.
        val item = checkNotNull(findViewHolderForAdapterPosition(row)) { "no holder at $row of ${adapter!!.itemCount}, children $childCount" }.itemView
        // Searches depth-first for the first view with a click listener, the row itself first, for
        // rows whose listener sits on an inner view.
        fun listening(v: View): View? = v.takeIf { it.hasOnClickListeners() }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listening(g.getChildAt(it)) } }
        listening(item)!!.performClick()
    }

    @Test
    fun j12_theArtistsTabOpensAnArtistsDetails() {
        val activity = launch()
        // Tab 3 is Artists; its list has no fixed id, so the first RecyclerView under the fragment
        // is used.
        activity.openTab(3)
        lists(activity.find<ArtistsFragment>().requireView()).first().tapFirstRow()
        settle()
        assertEquals(R.id.artistDetailsFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.find<ArtistDetailsFragment>().isResumed)
        activity.find<ArtistDetailsFragment>().requireView().run { assertShownWithSize(findViewById(R.id.playAction), findViewById(R.id.shuffleAction)) }
    }

    @Test
    fun j13_theFoldersTabOpensAFoldersSongs() {
        val activity = launch()
        activity.openTab(2)
        // Tab 2 is Folders; tapping a folder opens that folder's song screen.
        activity.find<FolderAudioFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView_folders).tapFirstRow()
        settle()
        assertEquals(R.id.folderAudioSongsFragment, activity.navController.currentDestination?.id)
        val folder = activity.find<FolderAudioSongsFragment>().requireView()
        folder.run { assertShownWithSize(findViewById(R.id.btn_back), findViewById(R.id.tvTitle), findViewById(R.id.shuffle_button), findViewById(R.id.sorting_order_button)) }
        // Taps the first eligible row inside the folder's song list, which plays that song.
        lists(folder).first().tapFirstRow()
        settle()
        // The folder's ad row is neither queued nor counted.
        assertEquals(listOf(21L), MusicPlayerRemote.queue.map { it.id })
        assertEquals(21L, MusicPlayerRemote.currentSong.id)
        // The count label ends with "(1)", so of the folder's rows only the one song is counted.
        assertTrue(folder.findViewById<TextView>(R.id.tv_count_songs).text.endsWith("(1)"))
    }

    /** The playlists tab's "create new playlist", named [name] in its dialog. */
    private fun MainActivity.createPlaylist(name: String): PlaylistsFragment {
        // Tab 1 is Playlists; the helper leaves the created playlist saved and the tab open for
        // the caller's asserts.
        openTab(1)
        val tab = find<PlaylistsFragment>()
        tab.requireView().findViewById<View>(R.id.createNewPlayList).performClick()
        settle()
        // The newest dialog is assumed to be the AppCompat AlertDialog from the create button; a
        // cast failure here means another dialog opened later.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog's name field has no id used here, so the first EditText under the dialog's
        // decor view is taken, depth-first.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText(name)
        // The positive button saves the playlist; the name must be set before this click.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        return tab
    }

    @Test
    fun j14_thePlaylistsTabCreatesANamedPlaylist() {
        val activity = launch()
        val tab = activity.createPlaylist("Road")
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        // After creation the playlists list must have bound at least one row.
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun j19_playingShowsTheMiniPlayerAndATapOpensThePlayer() {
        val activity = launch()
        activity.playFirstSong()
        // After a song plays the player sheet sits collapsed, showing only the mini player.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.state)
        activity.binding.miniPlayerContainer.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.state)
        val player = activity.find<PlayerFragment>().requireView()
        assertShownWithSize(*listOf(R.id.title, R.id.playPauseButton, R.id.nowPlayingQueue, R.id.equalizerButton, R.id.sleepTimerButton, R.id.btnGoBack).map { player.findViewById<View>(it) }.toTypedArray())
    }

    @Test
    fun j32_aPlayingSongIsShownUnderRecentlyPlayed() {
        // Every media source reports a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare the song.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = launch()
        activity.playFirstSong()
        val sections = activity.find<PlayerFragment>().fragmentViewModel.sections.value!!
        // Sections are keyed by the localized "recent" string, so the key is built with getString
        // instead of a literal.
        assertEquals(listOf(21L), sections[activity.getString(R.string.recent)]!!.map { it.id })
    }

    @Test
    fun j20_theRepeatButtonCyclesTheServicesRepeatMode() {
        val activity = launch()
        activity.playFirstSong()
        // Repeat mode is read before the tap, so the test holds whatever mode the service starts
        // in.
        val before = MusicPlayerRemote.service!!.repeatMode
        activity.find<PlayerPlaybackControlsFragment>().requireView().findViewById<View>(R.id.repeatButton).also { assertShownWithSize(it) }.performClick()
        settle()
        // Worked case: the modes cycle through three values, so 0 goes to 1, 1 to 2 and 2 back to
        // 0.
        assertEquals((before + 1) % 3, MusicPlayerRemote.service!!.repeatMode)
    }

    @Test
    fun j30_theSortButtonStoresTheChosenSongOrder() {
        val activity = launch()
        // The stored sort type is read before the tap; the rule clears the preferences before each
        // test.
        val before = AppSettings.getSongSortingType()
        activity.find<SongsFragment>().requireView().findViewById<View>(R.id.sorting_order_button).performClick()
        settle()
        val sheet = activity.find<SortingAudioBottomSheet>()
        val list = lists(sheet.requireView()).first().laidOut()
        // Row 1 of the sort sheet is tapped; the test checks only that the stored type changed,
        // not which type it now holds.
        list.tapRow(1)
        settle()
        assertNotEquals(before, AppSettings.getSongSortingType())
    }

    @Test
    fun j31_selectAllInAFolderOpensTheSelectionScreen() {
        val activity = launch()
        activity.openTab(2)
        activity.find<FolderAudioFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView_folders).tapFirstRow()
        settle()
        // The select-all button must have size before it is clicked, so a hidden button fails
        // here.
        activity.find<FolderAudioSongsFragment>().requireView().findViewById<View>(R.id.select_all_button).also { assertShownWithSize(it) }.performClick()
        settle()
        val list = activity.find<AudioSelectionFragment>().requireView().findViewById<RecyclerView>(R.id.song_recycler).laidOut()
        // The selection screen has to show its first song row, not merely exist.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.isShown)
    }

    @Test
    fun j27_theRowMenuOpensTheSongsDetails() {
        val activity = launch()
        val list = activity.find<SongsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) != 2 }
        // Opens the same row menu as j10, without playing a song first.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.menu).performClick()
        settle()
        assertShownWithSize(activity.find<SongsBottomSheet>().requireView().findViewById(R.id.detail))
        activity.find<SongsBottomSheet>().requireView().findViewById<View>(R.id.detail).performClick()
        settle()
        assertEquals(R.id.fragmentSongDetails, activity.navController.currentDestination?.id)
        assertTrue(activity.find<FragmentSongDetails>().requireView().isShown)
        assertShownWithSize(activity.find<FragmentSongDetails>().requireView().findViewById(R.id.btn_back))
        // Back from the song details has to land on the dashboard with the Songs tab visible
        // again.
        activity.onBackPressed()
        settle()
        assertTrue(activity.find<SongsFragment>().requireView().isShown)
    }

    /**
     * Opens the first eligible song row's menu and taps the given item in SongsBottomSheet,
     * asserting that both the menu and the item are on screen first.
     */
    private fun MainActivity.songMenu(item: Int) {
        val list = find<SongsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        val row = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) != 2 }
        assertShownWithSize(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.menu))
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.menu).performClick()
        settle()
        assertShownWithSize(find<SongsBottomSheet>().requireView().findViewById(item))
        find<SongsBottomSheet>().requireView().findViewById<View>(item).performClick()
        settle()
    }

    @Test
    fun j15_aCreatedPlaylistOpensItsDetails() {
        val activity = launch()
        val tab = activity.createPlaylist("Road")
        tab.requireView().findViewById<RecyclerView>(R.id.recycler_view).tapFirstRow()
        settle()
        assertEquals(R.id.playlistDetailsFragment, activity.navController.currentDestination?.id)
        // The details screen's binding is read directly; a null binding means its view was not
        // created.
        assertShownWithSize(activity.find<PlaylistDetailsFragment>().binding!!.toolbar)
    }

    @Test
    fun j17_theRowMenuOffersThePlaylistsForTheSong() {
        val activity = launch()
        activity.songMenu(R.id.addToPlayList)
        // The playlist choice is a dialog fragment, so the check is that its dialog is showing.
        assertTrue(activity.find<AddToPlaylistNewDialog>().dialog!!.isShowing)
    }

    @Test
    fun j28_theRowMenuSharesTheSong() {
        val activity = launch()
        activity.songMenu(R.id.share)
        // Sharing opens SongShareDialog; its dialog has to be showing after the tap.
        assertTrue(activity.find<SongShareDialog>().dialog!!.isShowing)
    }
}
