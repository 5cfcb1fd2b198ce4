/*
 * Handles taps on the premium dialog, with kind choosing the action: 0 opens the terms link from
 * resources with a VIEW intent, 1 drives the subscription flow, and any other value dismisses the
 * dialog. For kind 1, a premium user, or one whose selected offer is already purchased, is sent to
 * the Play Store subscriptions page for this package. Otherwise a purchase or an upgrade is
 * launched through the subscription view model, and PurchaseResultCallback handles the outcome.
 */
package app.premium.ui

import app.billing.subscriptionViewModel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import analytics.AnalyticsLogger
import app.prefs.AppSettings
import com.bumptech.glide.f_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

class PremiumClickListener(
    val dialog: PremiumDialog,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Nothing happens when the dialog has no activity, and a failing start, such as no
                // app able to handle the link, is only logged.
                if (dialog.activity != null) {
                    try {
                        dialog.activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dialog.activity!!.getString(
                            R.string.terms_condition_link))))
                    } catch (e: Exception) {
                        AnalyticsLogger.logError(e,"privacyPolicy")
                    }
                }
                return
            }
            1 -> {
                val activity = dialog.activity
                // Premium users get the management page instead of a new purchase; with a null
                // activity the ?. call skips the start without any message.
                if (AppSettings.isPremium) {
                    try {
                        activity?.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?package=".plus(activity.packageName))))
                    } catch (e: ActivityNotFoundException) {
                        AnalyticsLogger.logError(e,"openSubscriptions")
                    }
                } else if (dialog.premiumItem != null) {
                    if (dialog.premiumItem!!.isProductIDPurchased) {
                        // Purchased is set before the page opens, so the state changes even if the
                        // start fails.
                        dialog.appViewModels.subscriptionState().purchased.value =
                            true
                        try {
                            activity?.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions?package=".plus(activity.packageName))))
                        } catch (e: ActivityNotFoundException) {
                            AnalyticsLogger.logError(e,"openSubscriptions")
                        }
                    } else if (dialog.premiumItem!!.subProductId != f_2.a) {

                        // A new purchase starts when the offer's id differs from f_2.a, which
                        // PurchaseResultCallback sets to the id of the last successful purchase;
                        // callback kind 0 selects the plain purchase path.
                        dialog.appViewModels.subscriptionViewModel().launchPurchase(
                            activity,
                            dialog.premiumItem!!.subProductId,
                            dialog.premiumItem!!.subPlanId,
                            PurchaseResultCallback(dialog.premiumItem!!, dialog, 0)
                        )
                    } else {
                        Log.d(
                            "BillingTAG",
                            " oldProductId: " + f_2.a
                        )
                        // When the ids match, launchUpgrade gets f_2.a as the old product and the
                        // same offer as the new one, with callback kind 1.
                        dialog.appViewModels.subscriptionViewModel().launchUpgrade(
                            dialog.activity,
                            f_2.a,
                            dialog.premiumItem!!.subProductId,
                            dialog.premiumItem!!.subPlanId,
                            PurchaseResultCallback(dialog.premiumItem!!, dialog, 1)
                        )
                    }
                }
                return
            }
            else -> {
                // Any kind other than 0 or 1 only closes the dialog.
                dialog.dismiss()
                return
            }
        }
    }
}
