/*
 * Tests how ThemeViewModel builds its list and saves a custom picture. Each test gets a bare Koin
 * graph and cleared preferences. load calls loadThemes and spins the main looper through waitFor
 * until the completion callback fires, fails after five seconds, and then returns _themeList. The
 * assertions fix the list's shape: 31 rows, headers at 0, 3 and 12, and layout type 2 from 13 to
 * 30. Selection and the premium lock depend on the stored style and premium state.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.theme

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import app.prefs.PreferenceUtil
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumStatus
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        stopKoin() // the app started its own graph; the test runs on its own
        // Only the application context is registered; no modules are loaded.
        startKoin { androidContext(app) }
        // Clearing preferences keeps a wallpaper path or style saved by one test out of the next.
        AppSettings.preferences.edit().clear().commit()
    }

    @After
    fun stop() = stopKoin()

    /** The list is built off the main thread and published on it. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done()) {
            // The assert runs inside the loop, so a load that never completes fails the test
            // instead of returning a null list.
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun load(viewModel: ThemeViewModel, themeId: Int): List<ThemeItemModel> {
        var done = false
        viewModel.loadThemes(themeId) { done = true }
        waitFor { done }
        // Throws if the callback fired without a list having been published.
        return viewModel._themeList.value!!
    }

    @Test
    fun theListHasItsFixedSlots_andMarksTheStoredColourTheme() {
        // Red-pink gradient is the stored style here, so its row, position 6, is the only selected
        // one.
        val list = load(ThemeViewModel(app), R.style.Theme_GradientRedPink)
        // 31 rows = 3 headers + 2 light/dark + 8 gradients + 18 rows of layout type 2 from 13 to
        // 30.
        assertEquals(31, list.size)
        assertEquals(listOf(0, 3, 12), list.indices.filter { list[it].layoutType == 0 })
        assertEquals((13..30).toList(), list.indices.filter { list[it].layoutType == 2 })
        assertEquals(listOf(6), list.indices.filter { list[it].isSelected })
        // Pictures share one style; the stored wallpaper, not the style, marks one of them.
        assertEquals(0, load(ThemeViewModel(app), R.style.Theme_WallpaperTheme).count { it.isSelected })
    }

    @Test
    fun picturesFromTheThirdOnAreLockedUntilPremium() {
        // Collects the indices whose isThemLock flag is set.
        val locked = load(ThemeViewModel(app), R.style.Theme_White).withIndex().filter { it.value.isThemLock }.map { it.index }
        // Positions 16 to 30 are locked. Position 13 is the import tile, so pictures 14 and 15
        // stay open.
        assertEquals((16..30).toList(), locked)
        PremiumStatus.setPremium(true)
        // With premium set, a fresh view model's list has no locked rows at all.
        assertEquals(0, load(ThemeViewModel(app), R.style.Theme_White).count { it.isThemLock })
    }

    @Test
    fun aSavedCustomPictureIsListedScaled_andBecomesTheThemeTheActivityReads() {
        val viewModel = ThemeViewModel(app)
        load(viewModel, R.style.Theme_White)
        // A null bitmap is saved first, and the wait below still expects exactly one added row, 32
        // rather than 33.
        viewModel.saveCustomTheme(null)
        // A 1600 × 1200 bitmap, which the check below expects stored at 800 × 600, half on each
        // side.
        viewModel.saveCustomTheme(Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888))
        // Waits for both the new row and the stored path, since the list and the preference may be
        // published at different moments.
        waitFor { viewModel._themeList.value!!.size == 32 && PreferenceUtil.wallpaperPath().isNotEmpty() }

        val path = File(app.filesDir, "theme_pic_compressed.jpg").absolutePath
        // The new picture takes slot 14, right after the import tile at 13.
        assertEquals(path, viewModel._themeList.value!![14].imageBitmapPath)
        // inJustDecodeBounds makes decodeFile read only the image's size into outWidth and
        // outHeight, without decoding pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        assertEquals(800 to 600, bounds.outWidth to bounds.outHeight)
        // Read back as MainActivity reads it when recreated.
        assertEquals(R.style.Theme_WallpaperTheme, PreferenceUtil.themeStyle())
        assertEquals(path, PreferenceUtil.wallpaperPath())
        // A later start finds the picture again in its slot.
        assertEquals(path, load(ThemeViewModel(app), R.style.Theme_WallpaperTheme)[14].imageBitmapPath)
    }
}
