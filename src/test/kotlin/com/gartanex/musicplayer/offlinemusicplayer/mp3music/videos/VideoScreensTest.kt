/*
 * Drives the videos tab of a full MainActivity running MainApplication: folders, the grid/list
 * toggle, the sort and option sheets, search and voice search. setUpVideos and tearDownVideos wrap
 * each test. openVideosTab installs VideoTabTest.VideoPagesOnly as the fragment factory before
 * setup, selects the videos tab, and waits through loadedAllVideos for the all-videos page. Most
 * steps check that a view is shown with a size, click it, and then idle so dialogs, fragment
 * transactions and list updates settle. In the expectations, video 2 alone is in Movies, and ids 1
 * to 3 have sizes of 100, 200 and 300 bytes.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import android.Manifest
import android.app.Application
import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.provider.MediaStore.Video.Media
import android.speech.RecognizerIntent
import androidx.test.core.app.ApplicationProvider
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideoDetails
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.laidOut
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The video screens reached from the videos tab of MainActivity: folders, layout toggle, sheets, search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class VideoScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = setUpVideos(app)

    @After
    fun tearDown() = tearDownVideos()

    /**
     * Runs a fixed 50 rounds of idling with 20 ms sleeps, about a second, with no condition. Work
     * on other threads can post back to the main looper between rounds.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun openVideosTab(): Pair<MainActivity, FragmentVideos> {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory must be set before setup creates the fragments.
        controller.get().supportFragmentManager.fragmentFactory = VideoTabTest.VideoPagesOnly()
        val activity = controller.setup().get()
        idle()
        // Selecting the menu item switches the bottom navigation to the videos tab.
        activity.binding.bottomNavigationView.selectedItemId = R.id.fragmentVideos
        idle()
        // The all-videos page is reached first, and the tab fragment is its parent.
        return activity to activity.loadedAllVideos(::idle).parentFragment as FragmentVideos
    }

    /** The tab's second page, the folders. */
    private fun FragmentVideos.openFolders(): FragmentFolders {
        // Page 1 of the pager is the folders page. Idling lets the pager create it before it is
        // looked up among the child fragments.
        binding.pager.currentItem = 1
        idle()
        return childFragmentManager.fragments.filterIsInstance<FragmentFolders>().first()
    }

    @Test
    fun foldersPageListsOneRowPerFolder() {
        val folders = openVideosTab().second.openFolders()
        // Null rows are dropped, and sorting makes the check independent of the adapter's order.
        assertEquals(listOf("Camera", "Movies"), folders.getAdapter().currentList.mapNotNull { it?.folderName }.sorted())
    }

    @Test
    fun tappingAFolderOpensItsVideos() {
        val (activity, videos) = openVideosTab()
        val folders = videos.openFolders()
        val adapter = folders.getAdapter()
        val row = adapter.currentList.indexOfFirst { it?.folderName == "Movies" }
        val shown = folders.binding.videoList.findViewHolderForAdapterPosition(row)!!.itemView
        assertShownWithSize(shown)
        shown.performClick()
        idle()
        // The folder's videos open as the first child fragment of the fragment in
        // fragment_container.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val opened = host.childFragmentManager.fragments.first() as FragmentFolderVideos
        // Only video 2, b.mp4, is in Movies.
        assertEquals(listOf(2L), opened.getAdapter().currentList.mapNotNull { it?.videoId })
    }

    @Test
    fun layoutButtonSwitchesAllVideosBetweenGridAndList() {
        val (_, videos) = openVideosTab()
        val all = videos.childFragmentManager.fragments.filterIsInstance<FragmentAllVideos>().first()
        // The page starts as a grid of two spans, and one tap on the layout button makes it a
        // single-column list.
        assertEquals(2, all.layoutManager.spanCount)
        assertShownWithSize(all.binding.ivLayoutType)
        all.binding.ivLayoutType.performClick()
        idle()
        assertEquals(1, all.layoutManager.spanCount)
        // In list mode, a row shows its three-dot menu, which the option-sheet tests click.
        val row = all.binding.recyclerViewVideo.findViewHolderForAdapterPosition(1)!!.itemView
        assertShownWithSize(row, row.findViewById(R.id.video_menu))
    }

    @Test
    fun sortSheetListsItsFieldsAndEachOrderSortsAllVideos() {
        val (_, videos) = openVideosTab()
        val all = videos.childFragmentManager.fragments.filterIsInstance<FragmentAllVideos>().first()
        assertShownWithSize(all.binding.ivSortingVideos)
        all.binding.ivSortingVideos.performClick()
        idle()
        // The sort sheet is a dialog, so it is found as Robolectric's latest dialog rather than
        // through the fragment.
        val sheet = ShadowDialog.getLatestDialog()
        val fields = sheet.findViewById<RecyclerView>(R.id.recyclerView_sorting).laidOut()
        val rows = (0 until fields.adapter!!.itemCount).map { fields.findViewHolderForAdapterPosition(it)!!.itemView }
        // The sheet offers six sort fields.
        assertEquals(6, rows.size)
        assertTrue(rows.all { it.isShown })

        rows[4].performClick() // size: the files are 100, 200 and 300 bytes
        sheet.findViewById<View>(R.id.btn_descending).performClick()
        idle()
        // Descending by size gives 300, 200 and 100 bytes, which is ids 3, 2 and 1.
        assertEquals(listOf(3L, 2L, 1L), all.adapter.currentList.mapNotNull { it?.videoId })
        sheet.findViewById<View>(R.id.btn_ascending).performClick()
        idle()
        assertEquals(listOf(1L, 2L, 3L), all.adapter.currentList.mapNotNull { it?.videoId })
    }

    /** Opens [video]'s option sheet by its row's three dots and taps [button] in it. */
    private fun FragmentAllVideos.tapOption(video: VideoItem, button: Int) {
        // The holder is found by the video's index in currentList, so the video must be in the
        // list shown.
        val dots = binding.recyclerViewVideo.findViewHolderForAdapterPosition(adapter.currentList.indexOf(video))!!
            .itemView.findViewById<View>(R.id.video_menu)
        assertShownWithSize(dots)
        dots.performClick()
        idle()
        val tapped = ShadowDialog.getLatestDialog().findViewById<TextView>(button)
        // The button must be shown and labelled before it is tapped.
        assertTrue(tapped.isShown && tapped.text.isNotEmpty())
        tapped.performClick()
    }

    @Test
    fun optionSheetDetailsOpensTheVideosDetails() {
        val (activity, videos) = openVideosTab()
        val all = videos.childFragmentManager.fragments.filterIsInstance<FragmentAllVideos>().first()
        // Uses the last non-null entry, because the list can hold null items.
        all.tapOption(all.adapter.currentList.last { it != null }!!, R.id.btnDetails)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // Details opens in the same host fragment as the other pushed screens.
        val details = host.childFragmentManager.fragments.first() as FragmentVideoDetails
        assertShownWithSize(details.binding.btnBack, details.binding.nameText)
    }

    @Test
    fun optionSheetShareSendsTheVideosContentUri() {
        val (activity, videos) = openVideosTab()
        val all = videos.childFragmentManager.fragments.filterIsInstance<FragmentAllVideos>().first()
        all.tapOption(all.adapter.currentList.first { it?.videoId == 2L }!!, R.id.btnShare)

        // Share starts a chooser that wraps an ACTION_SEND intent. The stream is video 2's
        // MediaStore content URI, not its file path.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 2), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun optionSheetDeleteAsksTheSystemAndDropsTheVideoOnceConfirmed() {
        val (activity, videos) = openVideosTab()
        val all = videos.childFragmentManager.fragments.filterIsInstance<FragmentAllVideos>().first()
        all.tapOption(all.adapter.currentList.first { it?.videoId == 2L }!!, R.id.btnDelete)
        idle()
        // Tapping delete records video 2's content URI in VideoTabTest.Store.deleteAsked.
        assertEquals(listOf(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 2)), VideoTabTest.Store.deleteAsked)

        // The user allows the system's delete request.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        idle()
        // Only ids 1 and 3 remain once the confirmed result is handled.
        assertEquals(listOf(1L, 3L), all.adapter.currentList.mapNotNull { it?.videoId }.sorted())
    }

    /** The search screen, opened from the videos tab's search button. */
    private fun openSearch(): Pair<MainActivity, FragmentSearchVideos> {
        val (activity, videos) = openVideosTab()
        assertShownWithSize(videos.binding.searchButton)
        videos.binding.searchButton.performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // Search opens in the same host fragment as details and folder videos.
        return activity to host.childFragmentManager.fragments.first() as FragmentSearchVideos
    }

    @Test
    fun searchFromTheVideosTabFindsVideosByName() {
        val (_, search) = openSearch()
        assertShownWithSize(search.binding.searchView)
        // Typing "b" filters by name, and only b.mp4, id 2, matches.
        search.binding.searchView.setText("b")
        idle()
        assertEquals(listOf(2L), search.adapter.currentList.map { it.videoId })
        // The binding holds the clear button as searchIcon.
        assertShownWithSize(search.binding.searchIcon, search.requireView().findViewById(R.id.btnBack))
    }

    @Test
    fun voiceSearchRunsTheSpokenText() {
        val (activity, search) = openSearch()
        val mic = search.requireView().findViewById<View>(R.id.voiceSearch)
        assertShownWithSize(mic)
        mic.performClick()

        // The mic starts a speech recognition activity for a result, which the test reads back
        // here so it can answer it.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("b"))
        // Delivers "b" as the spoken result, and the search then filters as if it had been typed.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, spoken)
        idle()
        assertEquals(listOf(2L), search.adapter.currentList.map { it.videoId })
    }
}
