/*
 * Handles each value a flow emits according to kind. Fold updates store the new window layout on
 * the pane layout and animate the relayout that follows; purchase lists first reset premium and
 * the lifetime flag, then raise them again from the purchases that qualify; any other kind calls
 * the store only while its state is not terminal. The target must have the type its kind expects,
 * or the cast throws.
 */
package app.purchase

import app.billing.subscriptionViewModel
import android.util.Log
import android.view.animation.PathInterpolator

import androidx.datastore.core.d_2
import androidx.slidingpanelayout.widget.b_2
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds as f_2
import androidx.window.layout.WindowLayoutInfo as g_2

import app.billing.SettingsViewModel
import app.billingdata.PurchaseDetail
import app.datastore.TerminalState
import app.flow.ValueCollector
import app.fold.FoldListener
import premium.PremiumStatus
import com.hypersoft.billing.dataClasses.ProductType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import v4.FoldObserver

/**
 * Collects flow values; [kind] selects the handler: 0 syncs the active-purchase list into
 * premium state, 1 applies a window layout change to the pane layout, any other value refreshes the store.
 */
class PurchaseUpdateHandler(val target: Any, val kind: Int) : ValueCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val layoutInfo = value as g_2
                (target as FoldObserver).listener?.let { listener: FoldListener ->
                    val paneLayout = listener.owner as b_2
                    // Set before beginDelayedTransition and requestLayout, so the bounds change
                    // animates the next layout pass over 300 ms.
                    paneLayout.v = layoutInfo
                    val transition: Transition = f_2()
                    transition.setDuration(300L)
                    transition.setInterpolator(PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f))
                    TransitionManager.beginDelayedTransition(paneLayout, transition)
                    paneLayout.requestLayout()
                }
            }
            0 -> {
                val activePurchases = value as List<PurchaseDetail>
                (target as SettingsViewModel).adapter?.also { installPersistentState ->
                    val mainApplication = installPersistentState.delegate as MainApplication
                    val localViewModelStore = mainApplication.appViewModels
                    // Premium and the lifetime flag are cleared first and only set again by a
                    // qualifying purchase below, so an empty list leaves the user non-premium.
                    PremiumStatus.setPremium(false)
                    val premiumMarker = localViewModelStore.appSettings.preferences.edit()
                    premiumMarker.putBoolean("life_time_purchase", false)
                    premiumMarker.apply()
                    Log.d("BillingTAG", "Step 1")
                    // Items are appended, not replaced, so each emission adds its purchases to
                    // those already held.
                    if (activePurchases.isNotEmpty()) {
                        val subscriptionState = localViewModelStore.subscriptionViewModel
                        subscriptionState.items.addAll(activePurchases)
                    }
                    activePurchases.forEach { activePurchase ->
                        Log.d("BillingTAG", "Step 2")
                        val productType = activePurchase.productType
                        val productId = activePurchase.productId
                        val planId = activePurchase.planId
                        val productTitle = activePurchase.productTitle
                        val planTitle = activePurchase.planTitle
                        val purchaseTime = activePurchase.purchaseTime
                        Log.d(
                            "BillingTAG",
                            "productType: $productType, productId: $productId, planId: $planId, productTitle: $productTitle, planTitle: $planTitle, purchaseTime: $purchaseTime"
                        )
                        // Example: an in-app purchase with another product ID, or a subscription
                        // not listed below, changes nothing here.
                        when (activePurchase.productType) {
                            ProductType.inapp -> {
                                // Only this in-app product counts as a lifetime purchase; it sets
                                // both the lifetime flag and premium.
                                if (productId == "com.gartanex.musicplayer.offlinemusicplayer.mp3music") {
                                    val lifetimeMarker = localViewModelStore.appSettings.preferences.edit()
                                    lifetimeMarker.putBoolean("life_time_purchase", true)
                                    lifetimeMarker.apply()
                                    PremiumStatus.setPremium(true)
                                }
                            }

                            ProductType.subs -> {
                                Log.d("BillingTAG", "Step 3 $productId")
                                // These four subscriptions grant premium but leave the lifetime
                                // flag false.
                                when (productId) {
                                    "basic_product_weekly", "basic_product_yearly_new", "basic_product_yearly_offer", "basic_product_monthly" -> {
                                        Log.d("BillingTAG", "Step 4")
                                        PremiumStatus.setPremium(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val store = target as d_2
                // store.e(true) is called only while store.h.f() is not a TerminalState; once it
                // is, emitted values are ignored.
                if (store.h.f() !is TerminalState) {
                    store.e(true)
                }
            }
        }
    }
}
