/*
 * Runs the theme tab of MainActivity: a picture is imported, cropped, given an opacity and saved
 * as the wallpaper theme, and a locked theme is tapped. Several steps finish on background
 * threads, so waitFor alternates short real sleeps with main-looper idles under a ten-second
 * limit. tap advances the looper clock by a second before every click. Screens are found as the
 * single fragment of a type among the nav host's children and checked through the nav controller's
 * destination. tearDown takes the activity through pause, stop and destroy.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.theme

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import app.prefs.PreferenceUtil
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.MainActivityRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivityTest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.ThemeFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.crop.FragmentCrop
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.cutomize.FragmentCustomize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview.ThemePreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The theme tab as the bottom bar opens it: the custom picture theme and the locked themes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ThemeFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val main = MainActivityRule(MainActivityTest.FakeMediaStore::class.java, adsAsked = false, grantAudio = false)

    @Before
    fun setUp() {
        main.start()
        idle()
        activity().binding.bottomNavigationView.selectedItemId = R.id.themeFragment
        // The setup waits until the theme list has loaded at least one item, so tiles can be
        // looked up.
        waitFor { grid().adapter!!.itemCount > 0 }
    }

    @After
    fun tearDown() {
        // The controller holds the current activity instance, which after a save is the recreated
        // one.
        main.controller.pause().stop().destroy()
    }

    /**
     * Read anew on each call, because saving a theme recreates the activity and a stored reference
     * would point at the old instance.
     */
    private fun activity(): MainActivity = main.controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Work that ends on a background thread (the theme list, the cropper's load, the saved picture). */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        idle()
        while (!done()) {
            // Fails with "timed out" once the real-time limit has passed.
            assertTrue("timed out", System.currentTimeMillis() < until)
            Thread.sleep(10)
            idle()
        }
    }

    private inline fun <reified F : Fragment> shown(): F =
        activity().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    private fun grid(): RecyclerView = shown<ThemeFragment>().binding!!.recyclerView

    /** Taps a debounced button: the clock first moves past the 500 ms rule. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    private fun tile(position: Int): View {
        // Scrolling first makes the recycler bind a holder for the position; the !! fails the test
        // if it is still unbound.
        grid().scrollToPosition(position)
        idle()
        return grid().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun at() = activity().navController.currentDestination?.id

    @Test
    fun c3_aPickedPictureIsCropped_customised_saved_andTheRecreatedScreenShowsIt() {
        val picture = File(app.cacheDir, "picked.png")
        // Writes a 300 by 200 PNG that the import will pick.
        picture.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Keeps the first instance to receive the picker's result and, later, to detect that the
        // activity has been recreated.
        val before = activity()
        // The host has no GL: the texture limit the cropper would ask EGL for is given here.
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)

        // Tile 13 carries the import button.
        tap(tile(13).findViewById(R.id.btn_import))
        val asked = shadowOf(before).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        // Answers the content request with RESULT_OK and the file's URI, as a picker would.
        shadowOf(before).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        assertEquals(R.id.fragmentCrop, at())

        val crop = shown<FragmentCrop>().binding!!
        // Waits until the cropper has loaded the image and can produce a cropped bitmap, so Save
        // has something to pass on.
        waitFor { crop.cropImageView.imageUri != null && crop.cropImageView.getCroppedImage() != null }
        tap(crop.btnSave)
        assertEquals(R.id.fragmentCustomize, at())

        val customize = shown<FragmentCustomize>()
        customize.binding!!.opacitySlider.value = 0.5f
        tap(customize.binding!!.btnSave)
        // Saving recreates the activity; the wait ends when the controller holds a new instance.
        waitFor { main.controller.get() !== before }

        val saved = File(app.filesDir, "theme_pic_compressed.jpg")
        assertTrue(saved.exists())
        assertEquals(R.style.Theme_WallpaperTheme, PreferenceUtil.themeStyle())
        assertEquals(saved.absolutePath, PreferenceUtil.wallpaperPath())
        // The default of 1f makes a missing value fail the check.
        assertEquals(0.5f, AppSettings.sharedPreferences.getFloat("opacity_value", 1f))
        idle()
        assertEquals(View.VISIBLE, activity().binding.wallpaperImage.visibility)
        // The theme tab marks the saved picture, in its slot after the import tile.
        activity().binding.bottomNavigationView.selectedItemId = R.id.themeFragment
        // Waits for the grid to fill to 32 items, which includes the saved picture.
        waitFor { grid().adapter!!.itemCount == 32 }
        assertEquals(View.VISIBLE, tile(14).findViewById<View>(R.id.ivSelectedTheme).visibility)
    }

    @Test
    fun c2_applyOnALockedThemeAsksForPremium_andKeepsTheTheme() {
        // Tile 16 is the locked theme this test opens.
        assertShownWithSize(tile(16).findViewById(R.id.wallpaper))
        tap(tile(16).findViewById(R.id.wallpaper))
        assertEquals(R.id.themePreviewFragment, at())
        // The preview of a locked theme is shown blurred.
        assertTrue(shown<ThemePreviewFragment>().blurApplied)
        shown<ThemePreviewFragment>().binding!!.let { assertShownWithSize(it.layoutButton, it.truetap, it.pager) }

        // Apply on a locked theme goes to the premium screen instead of applying it.
        tap(shown<ThemePreviewFragment>().binding!!.layoutButton)
        assertEquals(R.id.premiumFragment, at())
        // The stored theme style is still 0, so the theme was not changed.
        assertEquals(0, PreferenceUtil.themeStyle())
    }
}
