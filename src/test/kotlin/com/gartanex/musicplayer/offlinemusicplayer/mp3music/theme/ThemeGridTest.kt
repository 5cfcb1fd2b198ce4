/*
 * Checks the theme picker grid under Robolectric. showGrid builds a ThemeViewModel and waits for
 * its theme list. It puts that list in a ThemeAdapter on a 12-span GridLayoutManager, whose span
 * sizes the adapter supplies, then measures and lays out the RecyclerView. The adapter's two
 * callbacks write into picked and importTapped, which the test asserts on after clicking tiles.
 * The list must finish loading before submitList, because _themeList.value is read with !! there.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.theme

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.prefs.KoinAppRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ThemeAdapter

/** The theme grid as the theme screen sets it up: 12 spans, rows from the theme view model. */
@RunWith(RobolectricTestRunner::class)
class ThemeGridTest {
    @get:Rule val koin = KoinAppRule()

    /**
     * Holds the values itemAction receives, in tap order.
     */
    private val picked = ArrayList<Any?>()
    /**
     * Set only by loadAction, the import tile's callback.
     */
    private var importTapped = false

    /**
     * Returns the grid already laid out. Both waits share one five-second deadline, so a slow load
     * leaves less time for the adapter to fill.
     */
    private fun showGrid(): RecyclerView {
        val viewModel = ThemeViewModel(ApplicationProvider.getApplicationContext<Application>())
        var loaded = false
        // Theme_White is passed as the current style, and completion comes back through the
        // callback.
        viewModel.loadThemes(R.style.Theme_White) { loaded = true }
        val until = System.currentTimeMillis() + 5000
        // Idles the main looper until the callback runs or the deadline passes. The loop itself
        // never fails, so a load that never finishes shows up as a null list at submitList.
        while (!loaded && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = ThemeAdapter(ThemeAdapter.itemCallback)
        adapter.itemAction = { picked.add(it) }
        adapter.loadAction = { importTapped = true }
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 12).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Each position's width in spans comes from the adapter, and 12 is the total
                    // those widths share per row.
                    override fun getSpanSize(position: Int) = adapter.spanSizeAt(position)
                }
            }
            this.adapter = adapter
        }
        activity.setContentView(grid)
        // toList hands the adapter a copy, so later changes to the view model's list don't reach
        // it.
        adapter.submitList(viewModel._themeList.value!!.toList())
        // Waits until the adapter reports rows, within the same deadline as the load.
        while (adapter.itemCount == 0 && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // An exact 1080-pixel width and a very tall exact height let many rows be laid out at
        // once, so the tiles read below get view holders.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 20000)
        return grid
    }

    /**
     * Throws a NullPointerException if nothing is laid out at that position.
     */
    private fun RecyclerView.tile(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aTileOpensThePreviewOnItsPage_theImportTileOpensThePicker() {
        val grid = showGrid()
        // Grid: 0 header, 1-2 light/dark, 3 header, 4-11 gradients, 12 header, 13 import, 14+ pictures.
        assertShownWithSize(grid.tile(1), grid.tile(4))
        // A gradient tile reports through its own click, while a picture tile reports through its
        // wallpaper child view.
        grid.tile(4).performClick()
        grid.findViewHolderForAdapterPosition(14)!!.itemView.findViewById<View>(R.id.wallpaper).performClick()
        // The callback receives 2 and 10, not the grid positions 4 and 14 that were tapped.
        assertEquals(listOf<Any?>(2, 10), picked)
        // The import tile's click is debounced against the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Brings the import tile into the laid-out range before its holder is read.
        grid.scrollToPosition(13)
        shadowOf(Looper.getMainLooper()).idle()
        assertShownWithSize(grid.tile(13).findViewById(R.id.btn_import))
        grid.findViewHolderForAdapterPosition(13)!!.itemView.findViewById<View>(R.id.btn_import).performClick()
        assertTrue(importTapped)
    }
}
