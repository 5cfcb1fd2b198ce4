package app.databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views.LanguageAwareTextView

/** View binding of the settings screen: its rows, the premium banner and the version label. */
class FragmentSettingsBinding(
    val root: ConstraintLayout,
    val btnDriverMood: LanguageAwareTextView,
    val btnEqualizer: LanguageAwareTextView,
    val btnFeedback: LanguageAwareTextView,
    val btnLanguage: LanguageAwareTextView,
    val btnMoreApps: LanguageAwareTextView,
    val btnPremium: Button,
    val btnPrivacyPolicy: LanguageAwareTextView,
    val btnRateUs: LanguageAwareTextView,
    val btnSleepTimer: LanguageAwareTextView,
    val premiumLayout: ConstraintLayout,
    val tvCurrentVersion: TextView
)
