package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceChoiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceLanguageFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.FragmentPermission
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * The launcher: shows the splash, then the first-run screens by name, then hands over to the main
 * screen. The screens call it under several names (one per generation of the onboarding code); they
 * all move along the same flow.
 *
 * The flow of this start is fixed when the splash ends: on the first run the language, the
 * audio/video choice and (for a user who has not paid) the premium offer; on every run the
 * permission screen while storage access is missing.
 */
class EntranceActivity : AppCompatActivity() {

    /** Called after a storage permission result, so the permission screen can update its switch. */
    var onAgainStorageGranted: (() -> Unit)? = null
    var onStorageDenied: (() -> Unit)? = null

    private val pendingScreens = ArrayDeque<String>()
    private var flowPlanned = false
    private var handedOff = false

    private val storageRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // A denial leaves the permission screen up so the user can try again or skip.
        if (isReadWritePermGranted()) {
            onAgainStorageGranted?.invoke()
            navigateNext()
        } else {
            onStorageDenied?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyPostSplashTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entrance)
        if (savedInstanceState == null) showScreen(SPLASH)
        // A recreated launcher (a rotation, say) goes on with the flow it had planned.
        savedInstanceState?.getStringArrayList(PENDING_SCREENS_KEY)?.let {
            flowPlanned = true
            pendingScreens.addAll(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (flowPlanned) outState.putStringArrayList(PENDING_SCREENS_KEY, ArrayList(pendingScreens))
    }

    /** The splash theme names the app theme in postSplashScreenTheme; the screens are drawn in it. */
    private fun applyPostSplashTheme() {
        val value = TypedValue()
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true) && value.resourceId != 0) {
            setTheme(value.resourceId)
        }
    }

    private fun planFlow() {
        flowPlanned = true
        val prefs = AppSettings.getSharedPreferences
        if (prefs.getBoolean(FIRST_TIME_KEY, true)) {
            pendingScreens.add(LANGUAGE_SCREEN)
            pendingScreens.add(CHOICE_SCREEN)
            if (!AppSettings.isPremium()) pendingScreens.add(PREMIUM_SCREEN)
        }
        if (!isPermissionGranted()) pendingScreens.add(PERMISSION_SCREEN)
    }

    /** Moves to the next screen of this start's flow, or to the main screen when none is left. */
    fun navigateNext() {
        if (!flowPlanned) planFlow()
        val next = pendingScreens.removeFirstOrNull()
        if (next == null) openMainScreen() else showScreen(next)
    }

    fun showNextScreen() = navigateNext()

    /** After the language choice: the onboarding goes on towards the main screen. */
    fun navigateToHome() = navigateNext()

    /** After the premium offer closes, paid or not. */
    fun proceedToHome() = navigateNext()

    /** Opens the named screen now; the planned flow continues after it. */
    fun openScreen(name: String) {
        if (!flowPlanned) planFlow()
        pendingScreens.remove(name)
        showScreen(name)
    }

    fun navigateToScreen(name: String) = openScreen(name)

    private fun showScreen(name: String) {
        val fragment: Fragment = when (name) {
            SPLASH -> EntranceFragment()
            LANGUAGE_SCREEN -> EntranceLanguageFragment()
            CHOICE_SCREEN -> EntranceChoiceFragment()
            PREMIUM_SCREEN -> EntrancePremiumFragment()
            else -> FragmentPermission()
        }
        // Replaced at once: a screen that asks to move on twice (the splash hears both failure
        // listeners of its remote-config fetch) is then no longer added for the second ask, so no
        // screen of the flow is skipped.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, name)
            .commitNowAllowingStateLoss()
    }

    /** Hands over to the main screen once, and leaves the launcher off the back stack. */
    fun openMainScreen() {
        if (handedOff) return
        handedOff = true
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent.extras ?: Bundle()))
        finish()
    }

    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /** True when the songs and videos can be read. */
    fun isPermissionGranted(): Boolean = storagePermissions().all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    fun isReadWritePermGranted(): Boolean = isPermissionGranted()

    fun reqReadWriteStoragePermission() = storageRequest.launch(storagePermissions())

    companion object {
        /** The entrance keeps the first insets type index. */
        @JvmField
        val defaultIndex = 0

        const val FIRST_TIME_KEY = "is_first_time_music"
        const val LANGUAGE_SCREEN = "entrance_language_screen"
        const val CHOICE_SCREEN = "entrance_choice_screen"
        const val PREMIUM_SCREEN = "entrance_premium_screen"
        const val PERMISSION_SCREEN = "permission_screen"
        private const val SPLASH = "entrance_splash_screen"
        private const val PENDING_SCREENS_KEY = "pending_screens"
    }
}
