/*
 * Opens MainActivity through MainActivityRule with a fake media store, no ads and no audio
 * permission. It then switches the bottom bar to settings and taps each row, checking where the
 * row leads. In-app targets are checked through the nav controller's current destination and the
 * matching fragment's view being shown. Rows that leave the app are checked through the next
 * started intent, and dialogs through ShadowDialog. Every tap idles the main looper afterwards so
 * transactions have committed before the asserts run.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.settings

import app.callbacks.SleepTimerDialog
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppSettings
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.MainActivityRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivityTest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.feedback.FeedbackFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings.SettingsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard.DashboardFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode.DrivingModeFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.language.LanguageFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium.PremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.find
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.laidOut
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen as the bottom bar opens it, and what each of its rows starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * No ad is requested and audio permission is withheld, so the activity starts without either.
     */
    @get:Rule val main = MainActivityRule(MainActivityTest.FakeMediaStore::class.java, adsAsked = false, grantAudio = false)
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = main.start()
        idle()
        // Selecting the item through the bottom bar reaches settings the way a user would; the
        // idle that follows commits the navigation.
        activity.binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings(): SettingsFragment =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SettingsFragment>().single()

    /**
     * The selector receives the current binding at tap time, so a recreated view is never clicked
     * through a stale reference.
     */
    private fun tap(pick: (app.databinding.FragmentSettingsBinding) -> View) {
        pick(settings().binding!!).performClick()
        idle()
    }

    /**
     * Null if the nav controller has no current destination.
     */
    private fun at() = activity.navController.currentDestination?.id

    /** The screen a row opened is on screen, not only current in the nav graph. */
    private inline fun <reified T : Fragment> shown(): Boolean = activity.find<T>().requireView().isShown

    @Test
    fun c4_theScreenShowsTheUnpaidPremiumRowAndTheVersion() {
        val binding = settings().binding!!
        assertTrue(binding.btnLanguage.isShown)
        assertEquals(app.getString(R.string.language), binding.btnLanguage.text.toString())
        // The premium row shows the upgrade text, which is the unpaid state.
        assertEquals(app.getString(R.string.upgrade_pro), binding.btnPremium.text.toString())
        // Compared against a fixed literal.
        assertEquals("3.0.7", binding.tvCurrentVersion.text.toString())
    }

    @Test
    fun c5_aLanguagePickedFromItsRowIsStoredAndApplied() {
        tap { it.btnLanguage }
        assertEquals(R.id.languageFragment, at())
        assertTrue(shown<LanguageFragment>())
        val list = activity.findViewById<RecyclerView>(R.id.lang_recyclerview).laidOut()
        // Looks up the holder for every position, so every row must be bound after laidOut.
        // single() then requires exactly one row holding a TextView with that label.
        val french = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { row -> (row as ViewGroup).children.any { (it as? TextView)?.text == "Français" } }
        assertTrue(french.isShown)
        assertShownWithSize(french, activity.findViewById(R.id.btn_continue))
        french.performClick()
        // The language is picked first and confirmed second, matching the screen's two-step
        // choice.
        activity.findViewById<View>(R.id.btn_continue).performClick()
        idle()

        // The stored value is the language code, not the displayed name.
        assertEquals("fr", AppSettings.languageName)
        // The activity is made again, in the stored language.
        assertEquals("fr", main.controller.get().resources.configuration.locales[0].language)
    }

    @Test
    fun c5_backFromSettingsShowsTheDashboardAgain() {
        // The system back path, which pops settings off the nav graph.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.dashboardFragment, at())
        assertTrue(shown<DashboardFragment>())
    }

    @Test
    fun c6_feedbackRowOpensTheFeedbackScreen() {
        tap { it.btnFeedback }
        assertEquals(R.id.feedbackFragment, at())
        assertTrue(shown<FeedbackFragment>())
    }

    @Test
    fun c7_aHighRatingSendsTheUserToTheStore() {
        tap { it.btnRateUs }
        // The dialog created by the last tap.
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing)
        assertShownWithSize(dialog.findViewById(R.id.ratingBar), dialog.findViewById(R.id.btn_rate))
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        dialog.findViewById<View>(R.id.btn_rate).performClick()

        // The dialog closes before the store intent is read.
        assertFalse(dialog.isShowing)
        // The store intent is a market URI built from this app's package name.
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun c7_anUnratedTapGoesToFeedback() {
        tap { it.btnRateUs }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // The rating bar is left at its initial value, and that path leads to feedback instead of
        // the store.
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        assertEquals(R.id.feedbackFragment, at())
    }

    @Test
    fun c8_privacyRowOpensThePolicyLink() {
        tap { it.btnPrivacyPolicy }
        // Both the privacy and more-apps rows start an ACTION_VIEW intent whose data is a link
        // taken from string resources.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(app.getString(R.string.privacy_link), started.dataString)
    }

    @Test
    fun c9_moreAppsRowOpensTheStorePage() {
        tap { it.btnMoreApps }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(app.getString(R.string.more_apps_link), started.dataString)
    }

    @Test
    fun c10_sleepTimerRowOpensTheTimerDialog() {
        tap { it.btnSleepTimer }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // All five views must be shown and have a size: the four duration frames and the confirm
        // button.
        assertShownWithSize(*listOf(R.id.frame_one, R.id.frame_two, R.id.frame_three, R.id.frame_four, R.id.tv_confirm).map { dialog.findViewById<View>(it) }.toTypedArray())
        // The checked radio, not the preselected card, is what confirm sends.
        val sent = mutableListOf<Int>()
        (dialog as SleepTimerDialog).durationCallback = { sent += it }
        dialog.binding.radio.isChecked = true
        dialog.binding.tvConfirm.performClick()
        // Exactly one value is sent on confirm: the one for the checked radio.
        assertEquals(listOf(8), sent)
    }

    @Test
    fun c11_premiumRowOpensThePremiumScreen() {
        tap { it.btnPremium }
        assertEquals(R.id.premiumFragment, at())
        assertTrue(shown<PremiumFragment>())
    }

    @Test
    fun c12_drivingModeRowOpensDrivingMode() {
        tap { it.btnDriverMood }
        assertEquals(R.id.driverModeFragment, at())
        assertTrue(shown<DrivingModeFragment>())
    }

    @Test
    fun c12_equalizerRowOpensTheEqualizer() {
        tap { it.btnEqualizer }
        assertEquals(R.id.fragmentEqualizer, at())
        assertTrue(shown<EqualizerFragment>())
    }

    @Test
    fun c6_sendMailsTheCheckedFeaturesAndTheComment_butNotAnEmptyForm() {
        tap { it.btnFeedback }
        val feedback = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedbackFragment>().single().binding
        // The feedback screen's send path goes through clearAllChipButton, which is checked below.
        assertShownWithSize(feedback.ivSearch, feedback.chipGroup.findViewById(R.id.chipMusic), feedback.editSearch, feedback.clearAllChipButton)
        feedback.clearAllChipButton.performClick()
        // With no feature chosen, a toast is shown and the screen stays on feedback.
        assertEquals(app.getString(R.string.please_select_any_satisfied_feature), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.feedbackFragment, at())

        val music = feedback.chipGroup.findViewById<Chip>(R.id.chipMusic)
        music.isChecked = true
        feedback.editSearch.setText("More themes")
        // Moves the paused clock by one second, so anything the chip or text change scheduled
        // within that time has run before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        feedback.clearAllChipButton.performClick()
        idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Uses the typed getParcelableExtra call to unwrap the mail intent inside the chooser.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf(app.getString(R.string.app_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The full text is passed as the failure message, so a mismatch shows the whole body.
        assertTrue(text, text.contains("What brings you satisfaction?: \n" + music.text + " \n"))
        // The emptiness check makes the chip text a real part of the match, and the comment must
        // end the body.
        assertTrue(music.text.isNotEmpty() && text.endsWith("More themes"))
        // Sending returns to the settings screen.
        assertEquals(R.id.settingsFragment, at())
    }
}
