package common

import android.content.Context
import android.widget.Toast

/**
 * The permission screen's ad switches (0 turns that ad off) and its toast. No remote config key
 * feeds the switches, so they stay on unless a caller turns them off.
 */
object AppUtils {
    var interstitialPermission = 1
    var nativePermission = 1

    /** The older splash's (FragmentEntrance) ad modes, which its remote-config fetch updates. */
    var splashBanner = 1
    var splashNative = 1
    var languageInterstitial = 1
    var languageScreen = 1

    /** [duration] is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    fun showToast(context: Context, duration: Int, message: String) {
        Toast.makeText(context, message, duration).show()
    }
}
