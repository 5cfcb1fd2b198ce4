package exit

import android.view.View
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * The exit dialog's native ad. Whether the ad arrives or not, the exit request is over (e_2.d) and
 * the leave button works, so the user can always leave; without an ad its slot is hidden.
 */
class ExitNativeAdCallback(val activity: MainActivity) : AdEventListener {
    override fun onAdFailed(message: String) {
        activity.exitDialogBinding?.adsPlaceHolder?.visibility = View.GONE
        settle()
    }

    override fun onAdLoaded() = settle()

    override fun onAdImpression() {
    }

    private fun settle() {
        e_2.d = false
        activity.exitDialogBinding?.btnLeave?.let {
            it.text = activity.getString(R.string.leave_text)
            it.isEnabled = true
        }
    }
}
