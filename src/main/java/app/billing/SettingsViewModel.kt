package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.billingdata.PurchaseDetail
import app.billinglisteners.PurchaseResultListener
import callbacks.ResultCallback
import com.android.billingclient.api.BillingClient
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import com.hypersoft.billing.controller.BillingController
import kotlinx.coroutines.flow.map
import org.koin.core.component.get
import premium.PremiumStatus
import products.BillingProduct
import products.StoreProduct
import viewmodels.AppViewModels

/**
 * The app's one billing owner (a DI singleton). It connects to the store once at start, and keeps
 * the stored premium state in step with the active purchases the store reports: that sync is the
 * only restore. Purchases go through the store and count only once the store lists them as active.
 */
class SettingsViewModel(context: Context) : ViewModel() {

    /** The store connection, made with the application, whose settings the purchase sync writes. */
    val adapter: BillingController? = BillingController(context.applicationContext)

    /** The active purchases the store reported last. */
    val items: MutableList<PurchaseDetail> = mutableListOf()

    /** The plan the premium screen offers first: the first plan row built from the store's products. */
    val premiumItemLiveData = MutableLiveData<PremiumItem>()

    /**
     * The products the store lists, for the dark, light and promotional purchase screens, which
     * also read it as [purchases]; empty until the store has listed them.
     */
    val productsLiveData: LiveData<List<StoreProduct>> =
        adapter?.productDetails?.map { list -> list.map(::StoreProduct) }?.asLiveData() ?: MutableLiveData(emptyList())

    val purchases: LiveData<List<StoreProduct>> get() = productsLiveData

    /** Set once the store connection was asked for (see startBilling in BillingStart.kt). */
    internal var started = false

    /**
     * Builds the plan rows from the products the store lists and hands them to [onRows], again each
     * time the store lists them anew while [owner] is started: the store may list them only after
     * the screen opened.
     */
    fun loadPlans(context: Context, owner: LifecycleOwner, onRows: (List<PremiumItem>) -> Unit) {
        adapter?.productDetails?.asLiveData()?.observe(owner) { list ->
            // Nothing listed yet: no rows, and no late empty answer to clear rows already shown.
            if (list.isEmpty()) return@observe
            SubscriptionViewModel().getSubscriptionDetails(context, list.map(BillingProduct::from), PremiumStatus.isPremium()) { rows ->
                rows.firstOrNull()?.let { premiumItemLiveData.value = it }
                onRows(rows)
            }
        }
    }

    /** Buys [productId] ([planId] for a subscription); [callback] hears whether the store completed it. */
    fun launchPurchase(activity: Activity?, productId: String?, planId: String?, callback: ResultCallback) {
        buy(activity, productId, planId) { message, purchased -> callback.onResult(message, purchased) }
    }

    /**
     * Moves the subscription [oldProductId] to [productId]: the store replaces the old plan with the
     * new one on purchase.
     */
    fun launchUpgrade(activity: Activity?, oldProductId: String?, productId: String?, planId: String?, callback: ResultCallback) {
        launchPurchase(activity, productId, planId, callback)
    }

    /** The entry offer's purchase of a subscription plan. */
    fun purchaseSubscription(activity: Activity?, productId: String, planId: String, listener: PurchaseResultListener) {
        buy(activity, productId, planId) { message, purchased -> listener.onResult(message, purchased) }
    }

    /** The purchase screens' purchase of the subscription plan [planId] (one of [SUBSCRIPTION_PLANS]). */
    fun purchaseSubscription(activity: Activity?, planId: String, listener: PurchaseResultListener) {
        val productId = SUBSCRIPTION_PLANS.entries.firstOrNull { it.value == planId }?.key
        buy(activity, productId, planId) { message, purchased -> listener.onResult(message, purchased) }
    }

    /** The purchase screens' purchase of the lifetime (one-time) product. */
    fun purchaseLifetime(activity: Activity?, listener: PurchaseResultListener) {
        buy(activity, LIFETIME_PRODUCT, null) { message, purchased -> listener.onResult(message, purchased) }
    }

    fun purchaseInApp(activity: Activity?, listener: PurchaseResultListener) = purchaseLifetime(activity, listener)

    private fun buy(activity: Activity?, productId: String?, planId: String?, result: (String, Boolean) -> Unit) {
        val controller = adapter
        if (activity == null || productId == null || controller == null) {
            result("No product or screen to buy from", false)
            return
        }
        controller.launchPurchase(activity, productId, planId) { billingResult, _ ->
            result(billingResult.debugMessage, billingResult.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    companion object {
        /** The lifetime (one-time) product is named after the app's package. */
        const val LIFETIME_PRODUCT = "com.gartanex.musicplayer.offlinemusicplayer.mp3music"

        /** The subscription products and their base plans that make a user premium. */
        @JvmField
        val SUBSCRIPTION_PLANS = mapOf(
            "basic_product_weekly" to "basic-plan-weekly",
            "basic_product_monthly" to "basic-plan-monthly",
            "basic_product_yearly_new" to "basic-plan-yearly-new",
            "basic_product_yearly_offer" to "basic-plan-yearly-offer",
        )
    }
}

/**
 * The screens and the purchase sync reach the billing owner through their AppViewModels; declared
 * here because AppViewModels can name this class only once it is in the build.
 */
val AppViewModels.subscriptionViewModel: SettingsViewModel
    get() = get()

fun AppViewModels.subscriptionViewModel(): SettingsViewModel = subscriptionViewModel
