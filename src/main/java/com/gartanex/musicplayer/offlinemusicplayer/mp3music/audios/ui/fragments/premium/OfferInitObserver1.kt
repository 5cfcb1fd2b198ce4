/*
 * Observes the offer plan list and asks the billing PremiumManager to load product details for it,
 * together with the current connectivity state. The loaded list then goes to OfferInitObserver1_1,
 * which fills in the offer dialog.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.util.Log
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.PremiumManager
import utils.NetworkUtils

internal class OfferInitObserver1(private val fragment: OfferDialogFragment) : Function1<List<PremiumItem>?, Unit> {

    override fun invoke(plans: List<PremiumItem>?) {
        Log.d("BillingTAG", "Billing: initObservers: $plans")

        // A null plan list fails the !! check, and a billing value that is not a PremiumManager
        // fails the cast; both end in the catch below.
        try {
            (fragment.viewModel.billing.value as PremiumManager).loadProducts(
                fragment.appContext,
                plans!!,
                NetworkUtils.isInternetConnected(),
                OfferInitObserver1_1(fragment)
            )
        } catch (e: Exception) {
            // Failures are ignored; the plans are simply not loaded
        }
    }

}
