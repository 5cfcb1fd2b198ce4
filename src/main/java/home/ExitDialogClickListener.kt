package home

import android.view.View
import app.prefs.PreferenceUtil
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * Buttons of the exit dialog: kind 0 leaves the app, 1 (close) and 2 (stay) keep it. Either way the
 * dialog's timer stops and its native ad is released, since a new one loads on the next back press.
 */
class ExitDialogClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.exitDialog?.dismiss()
        activity.exitTimer?.cancel()
        val nativeAds = activity.nativeAdHolder.value
        nativeAds.nativeAd?.destroy()
        nativeAds.nativeAd = null
        if (kind == 0) {
            PreferenceUtil.setUserState(1)
            activity.releaseOnExit()
            activity.finishAndRemoveTask()
        }
    }
}
