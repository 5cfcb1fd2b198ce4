/*
 * Adjusts the main activity's ad banners and bottom navigation each time the navigation controller
 * reports a new destination. Each branch keys on the destination id and sets visibility directly,
 * using the raw values 8 (View.GONE) and 0 (View.VISIBLE). Branches that show banners also clear
 * the shared AppSettings.bannerDismissed flag. In those branches the collapsible banner appears
 * only when the activity's isBannerShow is true. Theme preview and folder audio songs change
 * nothing or only the bottom bar. Conditions are tested in order and the first match wins; any id
 * not listed falls to the final default, which shows everything.
 */
package app.ui.listeners2

import android.util.Log
import android.widget.FrameLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

import app.prefs.AppSettings

import navigation.DestinationChangeListener
import navigation.NavigationController
import navigation.NavigationDestination

class BottomBarVisibilityListener(val activity: MainActivity) :
    DestinationChangeListener {
    override fun onDestinationChange(controller: NavigationController, destination: NavigationDestination) {
        val destinationId = destination.info.id
        // Full-screen destinations: hideBanner runs, then both the banner container and the bottom
        // bar are set to GONE.
        if (destinationId == R.id.premiumFragment || destinationId == R.id.premiumPrivacyFragment
            || destinationId == R.id.fragmentEqualizer || destinationId == R.id.feedbackFragment
            || destinationId == R.id.languageFragment
        ) {
            with(activity) {
                hideBanner()
                (binding.bannerContainer as FrameLayout).setVisibility(8)
                (binding.bottomNavigation as BottomNavigationView).setVisibility(8)
            }
        } else if (destinationId == R.id.settingsFragment) {
            // Settings hides the banner as above but keeps the bottom bar VISIBLE.
            with(activity) {
                hideBanner()
                (binding.bannerContainer as FrameLayout).setVisibility(8)
                (binding.bottomNavigation as BottomNavigationView).setVisibility(
                    0
                )
            }
        } else if (destinationId == R.id.policyFragment) {
            with(activity) {
                hideBanner()
                (binding.bannerContainer as FrameLayout).setVisibility(8)
                (binding.bottomNavigation as BottomNavigationView).setVisibility(8)
            }
        } else if (destinationId == R.id.themePreviewFragment) {
            // Leave the banner and bottom bar as they are
        } else if (destinationId == R.id.folderAudioSongsFragment) {
            (activity.binding.bottomNavigation as BottomNavigationView).setVisibility(
                8
            )
        } else if (destinationId == R.id.themeFragment || destinationId == R.id.fragmentVideos) {
            // Theme and videos screens use only the collapsible banner: the regular banner
            // container stays GONE while the bottom bar is shown.
            Log.d("collapseBanner", "R.id.fragmentSearchVideos: ShowBannerAd MainActivity ")
            with(activity) {
                // Resets the shared dismissal flag on every arrival here, so an earlier dismissal
                // no longer counts.
                AppSettings.bannerDismissed = false
                // When isBannerShow is false, the collapsible container keeps whatever visibility
                // it already had.
                if (isBannerShow) {
                    (binding.collapsibleBannerContainer as FrameLayout).setVisibility(0)
                }
                (binding.bannerContainer as FrameLayout).setVisibility(8)
                (binding.bottomNavigation as BottomNavigationView).setVisibility(
                    0
                )
            }
        } else {
            // The video folder, detail and search screens, and driver mode below, get the same
            // full hide as the premium group.
            if (destinationId == R.id.fragmentFolderVideos
                || destinationId == R.id.fragmentVideoDetails
                || destinationId == R.id.fragmentSearchVideos
            ) {
                with(activity) {
                    hideBanner()
                    (binding.bannerContainer as FrameLayout).setVisibility(8)
                    (binding.bottomNavigation as BottomNavigationView).setVisibility(
                        8
                    )
                }
            } else if (destinationId == R.id.driverModeFragment) {
                with(activity) {
                    hideBanner()
                    (binding.bannerContainer as FrameLayout).setVisibility(8)
                    (binding.bottomNavigation as BottomNavigationView).setVisibility(
                        8
                    )
                }
            } else {
                // Default for every unlisted destination: the regular banner becomes VISIBLE and
                // the dismissal flag is cleared. The collapsible banner shows if isBannerShow, and
                // the bottom bar is restored. For example, leaving the equalizer for an unlisted
                // tab brings both back.
                Log.d("collapseBanner", "Else: ShowBannerAd MainActivity ")
                (activity.binding.bannerContainer as FrameLayout).setVisibility(0)
                AppSettings.bannerDismissed = false
                val isBannerShow = activity.isBannerShow
                if (isBannerShow) {
                    (activity.binding.collapsibleBannerContainer as FrameLayout).setVisibility(
                        0
                    )
                }
                (activity.binding.bottomNavigation as BottomNavigationView).setVisibility(
                    0
                )
            }
        }
    }
}
