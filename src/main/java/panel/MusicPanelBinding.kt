/*
 * Looks up the main screen's views once from the inflated activity_main root, so
 * AbsMusicPanelActivity reads them as fields rather than searching the tree each time.
 */
package panel

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Views of the main screen (layout activity_main): screens, player panel, bottom bar, banners. */
class MusicPanelBinding(val root: CoordinatorLayout) {
    /**
     * Every lookup runs at construction, and each property is non-null, so an id missing from the
     * layout fails construction at once.
     */
    val mainContent: CoordinatorLayout = root.findViewById(R.id.main_content)
    val containerFrame: FrameLayout = root.findViewById(R.id.containerFrame)
    val overlayFrame: FrameLayout = root.findViewById(R.id.overlayFrame)
    val wallpaperImage: ImageView = root.findViewById(R.id.wallpaper)
    val wallpaperOverlay: View = root.findViewById(R.id.img_overlay)
    /**
     * BottomSheetBehavior.from reads this view's CoordinatorLayout layout params, so it must stay
     * a direct CoordinatorLayout child carrying a bottom-sheet behavior.
     */
    val slidingPanel: FrameLayout = root.findViewById(R.id.slidingPanel)
    /**
     * The activity fades this view by slide offset and hides it while the panel is not collapsed.
     */
    val miniPlayerContainer: FrameLayout = root.findViewById(R.id.miniPlayerContainer)
    val bottomNavigationView: BottomNavigationView = root.findViewById(R.id.bottomNavigationView)
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)
    val collapsibleBannerContainer: FrameLayout = root.findViewById(R.id.collapsibleBannerContainer)

    /** The bottom-bar listener and the screens name the bar this way. */
    val bottomNavigation: BottomNavigationView get() = bottomNavigationView
    val miniPlayer: FrameLayout get() = miniPlayerContainer

    companion object {
        /**
         * The root is inflated without a parent and attached by setContentView; the cast fails
         * unless activity_main's root is a CoordinatorLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MusicPanelBinding =
            MusicPanelBinding(inflater.inflate(R.layout.activity_main, null, false) as CoordinatorLayout)
    }
}
