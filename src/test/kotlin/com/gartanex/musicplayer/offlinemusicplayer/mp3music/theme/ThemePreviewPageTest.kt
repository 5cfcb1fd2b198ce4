/*
 * Builds one preview page through ThemePagerAdapter.createFragment and attaches it to a bare
 * FragmentActivity. It then checks how the page draws a saved picture compared with a colour
 * theme. showPage commits the fragment with commitNow and idles the main looper, so the view
 * exists before requireView is called.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.theme

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppSettings
import app.prefs.KoinAppRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import themeui.ThemePagerAdapter

/** The theme preview's pages, as the preview's pager builds them. */
@RunWith(RobolectricTestRunner::class)
class ThemePreviewPageTest {
    @get:Rule val koin = KoinAppRule()

    private fun showPage(theme: ThemeItemModel): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The list has one item, so position 0 is always the theme passed in.
        val page = ThemePagerAdapter(activity.supportFragmentManager, activity.lifecycle, listOf(theme)).createFragment(0)
        // android.R.id.content is the activity's root view, so the page fills the window.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return page.requireView()
    }

    @Test
    fun aSavedPictureIsPreviewedWithTheOpacityChosenOnCustomize() {
        // The opacity is stored before the page is created, so the page finds 0.4 when it builds
        // its background image.
        AppSettings.sharedPreferences.edit().putFloat("opacity_value", 0.4f).commit()
        // Type 2 with a path that doesn't exist, so alpha and overlay visibility are checked
        // without any real image to decode.
        val root = showPage(ThemeItemModel(type = 2, imageBitmapPath = "/no/such/picture.jpg"))
        // The background's alpha equals the stored opacity exactly.
        assertEquals(0.4f, root.findViewById<ImageView>(R.id.img_main_bg).alpha)
        assertEquals(View.VISIBLE, root.findViewById<ImageView>(R.id.img_overlay).visibility)
    }

    @Test
    fun aColourThemeIsPreviewedWithoutThePictureOverlay() {
        // Type 1 carries a style resource instead of a picture path.
        val root = showPage(ThemeItemModel(type = 1, currentTheme = R.style.Theme_White))
        // Colour themes hide the overlay completely, with GONE rather than INVISIBLE.
        assertEquals(View.GONE, root.findViewById<ImageView>(R.id.img_overlay).visibility)
        assertShownWithSize(*listOf(R.id.image_player, R.id.img_logo, R.id.icon_shuffle, R.id.icon_sorting, R.id.tv_bottom_one).map { root.findViewById<View>(it) }.toTypedArray())
    }
}
