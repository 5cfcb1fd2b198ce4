/*
 * Handles the confirm click of the rating dialog and of a playlist deletion dialog, chosen by
 * kind. For ratings it reads the value that RatingChangeListener stored in the shared FloatRef. A
 * rating of 4 or more leads to a review or the store page, any other nonzero rating leads to the
 * feedback screen, and 0 leaves the dialog open. For deletion it asks the dialog's view model to
 * delete the given playlists, clear their songs and reload playlists, then closes the dialog.
 */
package app.dispatch2

import analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeletePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings.SettingsFragment
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Kind 0 and the default kind expect target to be the shared FloatRef, with host a MainActivity or
 * a SettingsFragment. Kind 1 expects a DeletePlaylistDialog, a list of playlists, and its dialog.
 */
class RateDialogButtonListener(
    val target: Any,
    val host: Any,
    val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ratingRef = target as FloatRef
                val activity = host as MainActivity
                // Worked example: 4.0 or 4.5 takes this branch and 3.5 goes to feedback. 0.0,
                // meaning nothing was chosen, skips both, so the click is ignored and the dialog
                // stays up.
                if (ratingRef.element >= 4.0f) {
                    val appInReview = activity.reviewInfo
                    if (appInReview != null) {
                        // With review info held, the in-app review flow is launched and
                        // MainActivityListener receives its completion.
                        val reviewTask = activity.reviewManager.value.launchReviewFlow(activity, appInReview)
                        reviewTask.addOnCompleteListener(MainActivityListener(activity))
                    } else {
                        // Without review info, this falls back to opening the app's store page by
                        // package name. If starting it throws, the error goes to analytics instead
                        // of escaping the click.
                        try {
                            activity.startActivity(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                            ))
                        } catch (e: Exception) {
                            AnalyticsLogger.logException(e, "rateUs")
                        }
                        Log.e("MainActivity", "launchInAppFlow: exception: ", NullPointerException("InAppReviews -> Hasn't initialized yet"))
                    }
                    dialog.dismiss()
                } else if (ratingRef.element != 0.0f) {
                    val navController = activity.navController
                    val currentNode = navController.currentDestination
                    // Feedback opens only from the dashboard. On any other destination, or if
                    // navigate throws, nothing happens, but the dialog is still dismissed.
                    if (currentNode != null && currentNode.id == R.id.dashboardFragment) {
                        try {
                            val navArgs: Bundle = bundleOf(*emptyArray<Pair<String, Any?>>())
                            navController.navigate(R.id.action_global_fragmentFeedback, navArgs, null, null)
                        } catch (e: Exception) {
                        }
                    }
                    dialog.dismiss()
                }
            }
            1 -> {
                val deleteDialog = target as DeletePlaylistDialog
                val list = host as List<PlaylistEntity>
                val playlistDialog = dialog
                // The playlists are deleted first, their songs cleared next, and the reload is
                // requested last, after both changes are issued.
                deleteDialog.lazyViewModel.value.deletePlaylists(list)
                deleteDialog.lazyViewModel.value.clearPlaylistSongs(list)
                deleteDialog.lazyViewModel.value.reload(ReloadType.Playlists)
                playlistDialog.dismiss()
            }
            else -> {
                val ratingRef = target as FloatRef
                val fragment = host as SettingsFragment
                if (ratingRef.element >= 4.0f) {
                    // fragment.activity is null once the fragment is detached. In that case no
                    // store page opens, yet the dialog is still dismissed.
                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null) {
                        try {
                            activity.startActivity(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                            ))
                        } catch (e: Exception) {
                            AnalyticsLogger.logException(e, "rateUs")
                        }
                    }
                    dialog.dismiss()
                } else if (ratingRef.element != 0.0f) {
                    fragment.navigateToFeedback()
                    dialog.dismiss()
                }
            }
        }
    }
}
