/*
 * Handles the purchase button. Without a connection it opens the Google Play subscriptions page
 * for this package. With a connection it acts on fragment.selectedItem and does nothing if none
 * was chosen. An already purchased item marks premium as purchased and opens the same page.
 * Otherwise the billing repository starts either an upgrade or a new purchase, and the callback
 * receives the item and the fragment.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import utils.NetworkUtils
import logging.CrashLogger
import callbacks.PurchaseCallback
import callbacks.UpgradeCallback
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.bumptech.glide.c_2

internal class OfferSetupClicks1_2(private val fragment: OfferDialogFragment) : Function0<Unit> {

    override fun invoke() {
        if (!NetworkUtils.isInternetConnected()) {
            (fragment.hostActivity)?.let {
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${it.packageName}"))
                    it.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    // Only a missing handler for the link is caught, and with no host activity
                    // nothing is opened.
                    CrashLogger.logError(e, "openSubscriptions")
                }
            }
        } else {

            if (fragment.selectedItem != null) {
                if (fragment.selectedItem!!.isProductIDPurchased) {
                    // The flag is set before the page is opened, so it stays set even if opening
                    // fails.
                    fragment.viewModel.uiState().premiumPurchased.value = true
                    (fragment.hostActivity)?.let {
                        try {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${it.packageName}"))
                            it.startActivity(browserIntent)
                        } catch (e: ActivityNotFoundException) {
                            CrashLogger.logError(e, "openSubscriptions")
                        }
                    }
                } else {
                    // The previously bought product is upgraded instead of purchased anew
                    if (fragment.selectedItem?.subProductId == c_2.a_4) {
                        Log.d("BillingTAG", " oldProductId: ${c_2.a_4}")
                        // Since the selected id equals c_2.a_4 here, the same product id is passed
                        // twice, with the selected plan id as the new plan.
                        fragment.viewModel.billingRepository().launchUpgrade(fragment.hostActivity,
                            c_2.a_4,
                            fragment.selectedItem?.subProductId,
                            fragment.selectedItem?.subPlanId,
                            UpgradeCallback(12, fragment.selectedItem!!, fragment))
                    } else {
                        // Any other product starts a fresh purchase of the selected product and
                        // plan.
                        fragment.viewModel.billingRepository().launchPurchase(fragment.hostActivity,
                            fragment.selectedItem?.subProductId,
                            fragment.selectedItem?.subPlanId,
                            PurchaseCallback(12, fragment.selectedItem!!, fragment))
                    }
                }
            }
        }
    }

}
