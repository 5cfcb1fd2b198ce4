/*
 * Shows a splash app open ad inside the activity's content view. showAd needs an Activity context
 * and throws ClassCastException otherwise. It builds an empty RelativeLayout, attaches it to the
 * content view, then passes it with bidToken to d.b cast to MBSplashHandler.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import c8.a_2
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.mbridge.msdk.out.MBSplashHandler
import app.data.e_2

class SplashAdWrapper(
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    adData: e_2
) :
    a_2(callback, adData) {
    /**
     * Stays null unless it is set before showAd, and is passed to show unchanged.
     */
    var bidToken: String? = null

    override fun showAd(context: Context) {
        val activity = context as Activity
        if (d != null) {
            val relativeLayout = RelativeLayout(activity)
            (activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).addView(relativeLayout)
            // A null b skips show, but the container stays attached to the content view.
            val handler = (d!!.b as MBSplashHandler?)
            handler?.show(relativeLayout, bidToken)
        }
    }
}
