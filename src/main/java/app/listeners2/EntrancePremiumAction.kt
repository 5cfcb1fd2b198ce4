/*
 * Runs one action of the entrance premium screen, chosen by actionId, and returns Unit in every
 * case. Ids 4 and 1 open an external page through a VIEW intent and log launch errors. Id 2 starts
 * a yearly subscription purchase. Id 3 shows an interstitial when e_2.m is set and otherwise goes
 * home. Id 0 shows the back button, and any other id goes straight home.
 */
package app.listeners2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.AdmobInterstitialAds
import functions.ActionCallback
import analytics.AnalyticsLogger
import app.binding.CallbackAdapter
import app.databinding.PremiumBinding
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceInterstitialListener

class EntrancePremiumAction(val fragment: EntrancePremiumFragment, val actionId: Int) : ActionCallback {
    override fun invoke(): Any {
        val activity: FragmentActivity?
        when (actionId) {
            4 -> {
                activity = fragment.getActivity()
                if (activity != null) {
                    try {
                        // The subscriptions URL includes this app's package name so the page opens
                        // for this app.
                        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.getPackageName()}")))
                    } catch (e: ActivityNotFoundException) {
                        AnalyticsLogger.w(e, "openSubscriptions")
                    }
                }
            }
            3 -> {
                AnalyticsLogger.v("CrossPremium_E6")
                // If e_2.m is null, no interstitial is tried and the user goes home at once.
                if (e_2.m != null) {
                    if (fragment.isAdded) {
                        val activity2 = fragment.getActivity()
                        if (activity2 != null) {
                            // Nothing happens on this branch if the fragment is detached or has no
                            // activity.
                            AdmobInterstitialAds(activity2).showInterstitialAd(EntranceInterstitialListener(fragment, 1))
                        }
                    }
                } else {
                    // A null activity, or a host that is not an EntranceActivity, makes the cast
                    // below throw.
                    val activity3 = fragment.getActivity()
                    (activity3 as EntranceActivity).proceedToHome()
                }
            }
            2 -> {
                AnalyticsLogger.v("BuyPremium_E5")
                // The purchase result goes to a CallbackAdapter built from the fragment and code
                // 22.
                fragment.billingManager.value.purchaseSubscription(fragment.getActivity(), "basic_product_yearly_new", "basic-plan-yearly-new", CallbackAdapter(fragment, 22))
            }
            1 -> {
                activity = fragment.getActivity()
                if (activity != null) {
                    try {
                        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.terms_condition_link))))
                    } catch (e: Exception) {
                        AnalyticsLogger.w(e, "privacyPolicy")
                    }
                }
            }
            0 -> {
                // The binding is cast to PremiumBinding, and this only happens while the fragment
                // is added.
                if (fragment.isAdded) {
                    (fragment.binding as PremiumBinding).btnBack.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val activity4 = fragment.getActivity()
                (activity4 as EntranceActivity).proceedToHome()
            }
        }
        return Unit
    }
}
