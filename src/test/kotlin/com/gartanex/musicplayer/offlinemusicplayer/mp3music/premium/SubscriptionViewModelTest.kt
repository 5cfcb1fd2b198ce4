/*
 * Checks how SubscriptionViewModel turns the store's product details into plan rows. A
 * BillingController is connected with four subscription products, each mapped to its plan id. Its
 * setup listener hands the connection result to BillingRepository, and idling the main looper lets
 * the connection and product queries finish. The details are then converted with
 * BillingProduct.from and passed to getSubscriptionDetails. Because its callback arrives after
 * work elsewhere, the test polls until it has rows.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.hypersoft.billing.controller.BillingController
import com.hypersoft.billing.repository.BillingRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import products.BillingProduct

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun storeProductsBecomePlanRowsInPlanOrder_withPricesAndBuyButtons() {
        val controller = BillingController(context)
        controller.startConnection(
            listOf("com.gartanex.musicplayer.offlinemusicplayer.mp3music"),
            mapOf(
                "basic_product_yearly_new" to "basic-plan-yearly-new",
                "basic_product_weekly" to "basic-plan-weekly",
                "basic_product_monthly" to "basic-plan-monthly",
                "basic_product_semi_yearly" to "basic-plan-semi-yearly",
            ),
            object : BillingClientStateListener {
                // A response code of 0 is the billing library's OK, so the repository is told the
                // connection succeeded only in that case.
                override fun onBillingSetupFinished(result: BillingResult) =
                    BillingRepository.onConnectionResult(controller, result.responseCode == 0, result.debugMessage)
                // Disconnects are ignored; the test reads product details only once, right after
                // setup.
                override fun onBillingServiceDisconnected() = Unit
            }
        )
        ShadowLooper.idleMainLooper()

        // Stays null until the callback delivers the rows.
        var rows: List<PremiumItem>? = null
        SubscriptionViewModel().getSubscriptionDetails(context, controller.productDetails.value.map(BillingProduct::from), false) { rows = it }
        // Alternates short sleeps with main-looper idles, since the callback is delivered on the
        // main looper. The loop ends only once rows is set.
        while (rows == null) { Thread.sleep(10); ShadowLooper.idleMainLooper() }

        // The lifetime product and an unknown plan make no row.
        assertEquals(listOf("basic_product_weekly", "basic_product_monthly", "basic_product_yearly_new"), rows!!.map { it.subProductId })
        // All three rows carry the same price text.
        assertEquals(listOf("$2.99", "$2.99", "$2.99"), rows!!.map { it.price })
        // The rows collapse to a one-element set, so every row's button reads buy_now.
        assertEquals(setOf(context.getString(com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.string.buy_now)), rows!!.map { it.purchaseBtnText }.toSet())
        // Nothing was purchased, so no row is marked as bought.
        assertEquals(setOf(false), rows!!.map { it.isProductIDPurchased }.toSet())
    }
}
