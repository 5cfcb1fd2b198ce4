// Stand-in for the Hypersoft in-app billing wrapper: the billing controller. There is no Play
// Store here, so it answers as a store would for a user who has paid nothing: the connection is
// established (BillingResponseCode.OK), the products asked for are listed with plain prices, there
// is no active purchase, and a purchase flow ends cancelled by the user (it completes only for a
// product a test has granted, as the store's flow does once paid). Results reach the app
// through Play Billing's own listener types, on the main looper, as the store delivers them.
package com.hypersoft.billing.controller

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.dataClasses.PurchaseDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** [delegate] is the context the controller was made with: the application, whose settings the purchase sync writes. */
class BillingController(val delegate: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val products = MutableStateFlow<List<ProductDetail>>(emptyList())
    private val activePurchases = MutableStateFlow<List<PurchaseDetail>>(emptyList())
    private var inAppIds: List<String> = emptyList()
    private var subscriptionPlans: Map<String, String> = emptyMap()

    /** Set by BillingRepository when the connection result arrives. */
    var isConnected = false
        internal set
    var connectionMessage = ""
        internal set

    /** The products asked for in startConnection, listed once connected. */
    val productDetails: StateFlow<List<ProductDetail>> get() = products

    /** The active purchases: none, unless a test granted one. */
    val purchases: StateFlow<List<PurchaseDetail>> get() = activePurchases

    /**
     * Asks for the in-app products [inAppIds] and the subscriptions [subscriptionPlans] (product
     * id to base plan id), then connects; [listener] hears the setup result.
     */
    fun startConnection(
        inAppIds: List<String>,
        subscriptionPlans: Map<String, String>,
        listener: BillingClientStateListener,
    ) {
        this.inAppIds = inAppIds
        this.subscriptionPlans = subscriptionPlans
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        mainHandler.post { listener.onBillingSetupFinished(ok) }
    }

    /** Lists the asked-for products and the active purchases; the repository calls it once connected. */
    internal fun refresh() {
        products.value = inAppIds.map { ProductDetail(it, "", ProductType.inapp, LIFETIME_PRICE, LIFETIME_MICROS, CURRENCY) } +
            subscriptionPlans.map { (id, plan) -> ProductDetail(id, plan, ProductType.subs, SUBSCRIPTION_PRICE, SUBSCRIPTION_MICROS, CURRENCY) }
    }

    /**
     * Starts a purchase; with no store to pay, the flow ends as if the user cancelled it, unless a
     * test has granted [productId] (paid for it), when it completes.
     */
    fun launchPurchase(activity: Activity, productId: String, planId: String?, listener: PurchasesUpdatedListener) {
        val paid = activePurchases.value.any { it.productId == productId }
        val result = BillingResult.newBuilder()
            .setResponseCode(if (paid) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.USER_CANCELED)
            .build()
        mainHandler.post { listener.onPurchasesUpdated(result, null) }
    }

    /**
     * For tests only (no code of the app calls it): makes [purchase] an active purchase, as the
     * store would after a payment, so a test can drive the paid path.
     */
    fun grantPurchaseForTest(purchase: PurchaseDetail) {
        activePurchases.value = activePurchases.value + purchase
    }

    private companion object {
        const val CURRENCY = "USD"
        const val SUBSCRIPTION_PRICE = "$2.99"
        const val SUBSCRIPTION_MICROS = 2_990_000L
        const val LIFETIME_PRICE = "$9.99"
        const val LIFETIME_MICROS = 9_990_000L
    }
}
