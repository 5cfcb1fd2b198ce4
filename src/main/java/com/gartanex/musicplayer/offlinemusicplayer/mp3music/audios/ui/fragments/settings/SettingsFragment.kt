/*
 * Builds and runs the settings screen. onCreateView binds the layout's views into a
 * FragmentSettingsBinding. onViewCreated fills in the premium label, the banner height and the
 * version text, and wires every button; onResume refreshes the premium label. Most buttons hand
 * off to a SettingsActionHandler that carries an integer code, while the premium button goes
 * through MoveToPremiumFunction to moveToPremium. The navigation methods act only while the
 * fragment is added and the nav controller still sits on settingsFragment. Sleep timer answers
 * arrive in onDurationSet, which updates MusicPlayerRemote and then queues one uniquely named
 * SleepTimerWorker through scheduleSleepTimer.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import analytics.AnalyticsLogger
import app.callbacks.SleepTimerDialog
import app.databinding.FragmentSettingsBinding
import app.prefs.AppSettings
import app.settings.SettingsActionHandler
import viewmodels.AppViewModels
import app.playback.MusicPlayerRemote
import com.bumptech.glide.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.workmanager.SleepTimerWorker
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views.LanguageAwareTextView
import kotlinx.coroutines.launch
import ui.input.setDebouncedClickListener
import java.util.concurrent.TimeUnit

/**
 * The base class is given fragment_settings, and onCreateView below also inflates that same layout
 * itself.
 */
class SettingsFragment : AbsMusicServiceFragment(R.layout.fragment_settings) {
    /**
     * Set only by onCreateView, once every required view is found. Later callbacks dereference it
     * with !!, so they rely on onCreateView having completed first.
     */
    var binding: FragmentSettingsBinding? = null
    /**
     * Created in onViewCreated only when both context and activity are present; otherwise it stays
     * null.
     */
    var dialogHelper: SleepTimerDialog? = null
    /**
     * A fresh AppViewModels for each fragment instance. It is used only to read the
     * life_time_purchase flag from its settings' shared preferences.
     */
    val preferences: AppViewModels = AppViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because onCreateView returns the view and the
        // fragment manager attaches it.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        // Binds the layout's views; the first one that is missing is reported by its id
        var missingId = R.id.btn_driverMood
        run {
            val btnDriverMood = d_2.n(R.id.btn_driverMood, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_equalizer
            val btnEqualizer = d_2.n(R.id.btn_equalizer, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_feedback
            val btnFeedback = d_2.n(R.id.btn_feedback, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_language
            val btnLanguage = d_2.n(R.id.btn_language, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_more_apps
            val btnMoreApps = d_2.n(R.id.btn_more_apps, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_premium
            val btnPremium = d_2.n(R.id.btn_premium, view) as Button? ?: return@run
            missingId = R.id.btn_privacy_policy
            val btnPrivacyPolicy = d_2.n(R.id.btn_privacy_policy, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_rate_us
            val btnRateUs = d_2.n(R.id.btn_rate_us, view) as LanguageAwareTextView? ?: return@run
            missingId = R.id.btn_sleepTimer
            val btnSleepTimer = d_2.n(R.id.btn_sleepTimer, view) as LanguageAwareTextView? ?: return@run
            // guide_v1, guideline55, scrollView and the three later title views are only checked
            // for presence; none of them is passed into the binding.
            missingId = R.id.guide_v1
            d_2.n(R.id.guide_v1, view) as Guideline? ?: return@run
            missingId = R.id.guideline55
            d_2.n(R.id.guideline55, view) as Guideline? ?: return@run
            missingId = R.id.premium_layout
            val premiumLayout = d_2.n(R.id.premium_layout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.scrollView
            d_2.n(R.id.scrollView, view) as ScrollView? ?: return@run
            // The root itself must be a ConstraintLayout. Otherwise this cast throws
            // ClassCastException, which bypasses the missing-id report.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.tv_current_version
            val tvCurrentVersion = d_2.n(R.id.tv_current_version, view) as TextView? ?: return@run
            missingId = R.id.tv_sub_title_premium
            d_2.n(R.id.tv_sub_title_premium, view) as TextView? ?: return@run
            missingId = R.id.tv_title_premium
            d_2.n(R.id.tv_title_premium, view) as TextView? ?: return@run
            missingId = R.id.tv_title_version
            d_2.n(R.id.tv_title_version, view) as LanguageAwareTextView? ?: return@run

            binding = FragmentSettingsBinding(
                rootLayout,
                btnDriverMood,
                btnEqualizer,
                btnFeedback,
                btnLanguage,
                btnMoreApps,
                btnPremium,
                btnPrivacyPolicy,
                btnRateUs,
                btnSleepTimer,
                premiumLayout,
                tvCurrentVersion
            )

            // On success the whole function returns here, so the code after run is reached only
            // through a return@run.
            return rootLayout
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a premium status or purchase flag that changed while the screen
        // was away shows up on return. onViewCreated makes the same three-way choice.
        if (AppSettings.isPremium()) {
            // Three outcomes: premium with life_time_purchase true shows Purchase Details; premium
            // with the flag false or absent (default false) shows subscription_details; not
            // premium shows upgrade_pro.
            if (preferences.getSettings().sharedPreferences.getBoolean("life_time_purchase", false)) {
                binding!!.btnPremium.text = "Purchase Details"
            } else {
                binding!!.btnPremium.text = getString(R.string.subscription_details)
            }
        } else {
            binding!!.btnPremium.text = getString(R.string.upgrade_pro)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ((activity as MainActivity).binding.containerFrame as FrameLayout).visibility = View.GONE

        // When context or activity is null, this whole block is skipped: no dialog, no label, no
        // banner height and no version text. The click listeners below are still set.
        context?.let { ctx1 ->
            activity?.let { activity1 ->
                dialogHelper = SleepTimerDialog(ctx1, activity1)

                if (AppSettings.isPremium()) {
                    if (preferences.getSettings().sharedPreferences.getBoolean(
                            "life_time_purchase",
                            false
                        )
                    ) {
                        binding!!.btnPremium.text = "Purchase Details"
                    } else {
                        binding!!.btnPremium.text = getString(R.string.subscription_details)
                    }

                } else {
                    binding!!.btnPremium.text = getString(R.string.upgrade_pro)
                }
                binding!!.premiumLayout.requestLayout()

                // Screen width of the default display, 350 when it can't be read
                val screenContext: Context? = activity
                val screenWidth = if (screenContext != null) {
                    try {
                        val displayManager =
                            ContextCompat.getSystemService(screenContext, DisplayManager::class.java)
                        val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
                        if (display != null) {
                            // createDisplayContext gives resources tied to the default display, so
                            // widthPixels is that display's width in pixels.
                            screenContext.createDisplayContext(display).resources.displayMetrics.widthPixels
                        } else {
                            350
                        }
                    } catch (e: Exception) {
                        // The exception is logged under the tag getScreenWidth before the width
                        // falls back to 350.
                        AnalyticsLogger.logException(e, "getScreenWidth")
                        350
                    }
                } else {
                    350
                }

                // The banner height is 48% of the width, truncated: 1080 px gives 518 (from
                // 518.4), and the 350 fallback gives 168.
                binding!!.premiumLayout.layoutParams.height = (screenWidth * 0.48).toInt()

                binding!!.tvCurrentVersion.text = "3.0.7"
            }
        }

        // Each of these eight buttons gets its own SettingsActionHandler code from 0 to 7, and
        // every code is used once.
        binding!!.btnDriverMood.setDebouncedClickListener(SettingsActionHandler(this, 1))
        binding!!.btnEqualizer.setDebouncedClickListener(SettingsActionHandler(this, 2))
        // The premium button alone bypasses SettingsActionHandler and reaches moveToPremium
        // through MoveToPremiumFunction.
        binding!!.btnPremium.setDebouncedClickListener(MoveToPremiumFunction(this))

        binding!!.btnFeedback.setDebouncedClickListener(SettingsActionHandler(this, 3))
        binding!!.btnLanguage.setDebouncedClickListener(SettingsActionHandler(this, 0))
        binding!!.btnMoreApps.setDebouncedClickListener(SettingsActionHandler(this, 6))
        binding!!.btnPrivacyPolicy.setDebouncedClickListener(SettingsActionHandler(this, 5))
        binding!!.btnRateUs.setDebouncedClickListener(SettingsActionHandler(this, 4))
        binding!!.btnSleepTimer.setDebouncedClickListener(SettingsActionHandler(this, 7))

        // This cast throws if the host activity is not MainActivity, the same requirement the
        // earlier containerFrame access already makes.
        val mainActivity = (activity as MainActivity)


        // Any exception from the Firebase event is caught and dropped, so setup still reaches the
        // home_me log below.
        try {

            val bundle = Bundle()
            bundle.putString("SETTING_SCREEN", "SETTING_SCREEN")
            mainActivity.let {
                FirebaseAnalytics.getInstance(it).logEvent("SETTING_SCREEN", bundle)
            }


        } catch (_: Exception) {

        }
        AnalyticsLogger.logEvent("home_me")
    }

    /**
     * Navigates with the global feedback action only while the fragment is attached and the
     * graph's current destination is settingsFragment. A repeat call after navigation has already
     * left this screen therefore does nothing.
     */
    fun navigateToFeedback() {
        if (isAdded) {
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.settingsFragment) {
                // Passes an empty argument bundle, with no NavOptions and no navigator extras.
                navController.navigate(
                    R.id.action_global_fragmentFeedback,
                    bundleOf(),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Uses the same guard as navigateToFeedback, but runs inside lifecycleScope, so the coroutine
     * is tied to the fragment's lifecycle and is cancelled along with it.
     */
    fun moveToPremium() {
        lifecycleScope.launch {
            if (isAdded) {
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null && currentDestination.id == R.id.settingsFragment) {
                    // ActionOnlyNavDirections carries only the global action id, with empty
                    // arguments.
                    val action = ActionOnlyNavDirections(R.id.action_global_PremiumFragment)
                    findNavController().navigate(action)
                }
            }
        }
    }

    /**
     * The sleep timer dialog's answer (5 cancels the timer, 8 only marks the remote connected,
     * any other value starts it), as DispatchingLambda case 5 handles it; that merged class stays
     * out of the build, so the case is run here. The worker is scheduled for both start and cancel.
     */
    fun onDurationSet(seconds: Int) {
        // 8 is checked first and returns before the try, so it never touches the timer or the
        // worker.
        if (seconds == 8) {
            MusicPlayerRemote.isConnected = true
            return
        }
        try {
            // Every other value clears isConnected before doing anything else, so the flag is
            // already false even if a later call in this block throws.
            MusicPlayerRemote.isConnected = false
            if (seconds == 5) {
                // playerSettings and sleepTimer are nullable, so on the cancel path either call is
                // simply skipped when its value is unset.
                MusicPlayerRemote.playerSettings?.invoke("null")
                MusicPlayerRemote.sleepTimer?.cancel()
            } else {
                // Example: 600 starts the timer with 600 and queues the worker to run after 600
                // seconds with isTimerOff false. The value 5 instead queues it after 5 seconds
                // with isTimerOff true.
                MusicPlayerRemote.startSleepTimer(seconds)
            }
            // requireContext throws IllegalStateException when the fragment has no context, and
            // the catch below takes that exception.
            scheduleSleepTimer(seconds.toLong(), requireContext(), seconds == 5)
        } catch (e: Exception) {
            // As in case 5, a failure leaves the timer as it was.
        }
    }

    /**
     * Queues SleepTimerWorker to run once after delayInSeconds, then shows a message that matches
     * the mode. Any exception from building, enqueuing or showing the message is caught and
     * dropped.
     */
    fun scheduleSleepTimer(delayInSeconds: Long, context: Context, isTimerOff: Boolean) {

        try {

            // The only input the worker receives is the isTimerOff boolean, stored under that key.
            val data = workDataOf(
                "isTimerOff" to isTimerOff
            )
            val workRequest =
                OneTimeWorkRequestBuilder<SleepTimerWorker>()
                    .setInitialDelay(delayInSeconds, TimeUnit.SECONDS)
                    .setInputData(data)
                    .build()

            // The unique name with REPLACE cancels any pending SleepTimerWork and keeps only this
            // request. A new choice therefore overrides the previous one rather than stacking with
            // it.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("SleepTimerWork", ExistingWorkPolicy.REPLACE, workRequest)

            // The text handed to d_2.A together with this fragment depends only on isTimerOff.
            if (isTimerOff) {
                d_2.A(this, "Sleep Timer has been deactivated")
            } else {
                d_2.A(this, "Music will stop after the selected time")
            }
        } catch (e: Exception) {

        }
    }


}
