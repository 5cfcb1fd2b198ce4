package home

import app.prefs.PreferenceUtil
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * Main-screen actions. kind 0 runs shortly after start and offers the personalised-ads choice once
 * to users who see ads; kind 1 (the personalised-ads button) and 2 (next) record the answer and
 * close the sheet. "personalized_ads" is false when the user went on without opting in.
 */
class MainActivityAction(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val prefs = PreferenceUtil.prefs
        when (kind) {
            0 -> {
                if (!PreferenceUtil.isPremium() && !prefs.getBoolean(KEY_ASKED, false) &&
                    !activity.isFinishing && !activity.isDestroyed
                ) {
                    activity.bottomSheetDialog?.show()
                }
            }
            else -> {
                prefs.edit().putBoolean(KEY_ASKED, true).putBoolean(KEY_PERSONALIZED, kind == 1).apply()
                activity.bottomSheetDialog?.dismiss()
            }
        }
    }

    companion object {
        const val KEY_ASKED = "personalized_ads_asked"
        const val KEY_PERSONALIZED = "personalized_ads"
    }
}
