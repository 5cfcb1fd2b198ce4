/*
 * Runs one settings action, chosen by actionId, for a SettingsFragment. Values 0 to 6 open
 * language, driving mode, the equalizer, feedback, a rating dialog, the privacy link and the
 * more-apps link. Any other value opens the fragment's duration dialog. The two navigation
 * branches first inspect the current back-stack destination, and the external launches catch
 * failures and report them to AnalyticsLogger.
 */
package app.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.RatingDialogBinding
import functions.ActionCallback
import androidx.navigation.fragment.NavHostFragment
import app.tasks3.ColorUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings.SettingsFragment

class SettingsActionHandler(private val fragment: SettingsFragment, private val actionId: Int) : ActionCallback {
    override fun invoke(): Unit {
        when (actionId) {
            0 -> {
                // Language
                if (fragment.isAdded) {
                    // Navigates only while settingsFragment is the current destination. With no
                    // current entry, the chain stops at null and nothing happens. The isAdded
                    // check keeps detached fragments out of this branch.
                    NavHostFragment.findNavController(fragment).currentBackStackEntry
                        ?.takeIf { it.destination.id == R.id.settingsFragment }
                        ?.run {
                            NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(
                                R.id.action_global_languageFragment
                            ))
                        }
                }
            }

            1 -> {
                // Driving Mode
                val mainActivity = fragment.mainActivity
                with(mainActivity) {
                    val currentDest = navController.currentBackStackEntry?.destination
                    // Navigation is skipped only when driverModeFragment is already current. A
                    // null destination passes this test, because null never equals the id.
                    if (currentDest?.id != R.id.driverModeFragment) {
                        // Any exception from navigate, such as an action the current graph lacks,
                        // is caught and dropped without logging.
                        try {
                            val bundle = bundleOf()
                            navController.navigate(R.id.action_global_drivingModeFragment, bundle, null, null)
                        } catch (e: Exception) {/*ignore*/
                        }
                    }
                }
            }

            2 -> {
                // Equalizer
                fragment.mainActivity.openEqualizer()
            }

            3 -> {
                // Feedback
                fragment.navigateToFeedback()
            }

            4 -> {
                // Rate App - show the rating dialog
                fragment.activity?.run {
                    val dialog = Dialog(this)
                    val binding = DataBindingUtil.inflate<RatingDialogBinding>(LayoutInflater.from(this), R.layout.dialog_setting_rating, null, false)
                    val rootView = binding.rootLayout
                    val alertDialog = dialog
                    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Android requires requestWindowFeature to run before setContentView below; in
                    // the other order it throws an AndroidRuntimeException.
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    alertDialog.setCanceledOnTouchOutside(true)

                    alertDialog.setContentView(binding.root)
                    rootView.requestLayout()

                    ColorUtils.apply {
                        // Sizes the root to 85% of screen width and 48% of screen height. For
                        // example, a 1080x2400 screen gives 918x1152 pixels.
                        rootView.layoutParams.width = (getScreenWidth(this@run) * 0.85).toInt()
                        rootView.layoutParams.height = (getScreenHeight(this@run) * 0.48).toInt()
                    }
                    // Holds the latest rating from the bar. It starts at 0, so tapping the title
                    // before rating sends the user to feedback.
                    var userRating = 0f
                    binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                        userRating = rating
                        with(binding) {
                            when {
                                // Ratings of 4 or above get the high-rating title, and anything
                                // lower, such as 3.5, gets the low-rating title.
                                rating >= 4 -> {
                                    titleView.text =
                                            getString(R.string.rate_us_title_if_high_rating)
                                }

                                else -> {
                                    titleView.text =
                                            getString(R.string.rate_us_title_if_low_rating)
                                }
                            }
                        }
                    }
                    // The title works as the submit control. It routes on the stored rating and
                    // dismisses the dialog on both paths.
                    binding.titleView.setOnClickListener {
                        if (userRating >= 4) {
                            try {
                                // Opens this app's store page through the market scheme. If
                                // nothing handles that URI, startActivity throws
                                // ActivityNotFoundException, which is logged here.
                                fragment.startActivity(Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + fragment.requireContext().packageName)))
                            } catch (e: Exception) {
                                AnalyticsLogger.logException(e, "Settings_RateApp")
                            }
                        } else {
                            // Low ratings go to the feedback screen
                            fragment.navigateToFeedback()
                        }
                        dialog.dismiss()
                    }

                    dialog.show()
                }
            }

            5 -> {
                // Privacy Policy
                fragment.activity?.run {
                    // Opens privacy_link with whatever handles ACTION_VIEW. A launch failure is
                    // logged instead of propagating.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.privacy_link))))
                    } catch (e: Exception) {
                        AnalyticsLogger.logException(e, "privacyPolicy")
                    }
                }
            }

            6 -> {
                // More Apps
                fragment.activity?.run {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.more_apps_link))))
                    } catch (e: Exception) {
                        AnalyticsLogger.logException(e, "moreApps")
                    }
                }

                // This sits outside the activity check, so the click event is logged even when the
                // fragment has no activity.
                AnalyticsLogger.logEvent("Click_More_Apps")
            }

            else -> {
                // Opens the dialog only when dialogHelper exists and reports that it is not
                // showing. A null helper makes the comparison false, so nothing is shown.
                if (fragment.dialogHelper?.isShowing() == false) {
                    fragment.dialogHelper?.show()
                }
                // The callback is reassigned on every call, even when the dialog was already open,
                // and it points at this fragment's onDurationSet.
                fragment.dialogHelper?.durationCallback = fragment::onDurationSet
            }
        }
    }
}
