/*
 * Turns billing product records into PremiumItem rows for a subscription screen.
 * getSubscriptionDetails walks the product list on an IO coroutine and keeps only subscription
 * products whose product id and base plan id match one of four fixed pairs. For each match it
 * builds one item, with a button label chosen from the subscription state and premId. Once that
 * work is awaited, the main-thread coroutine logs the titles, sorts the list and hands it to the
 * callback. Both coroutines carry billingManager in their context, and the callback is also kept
 * in the onDetailsLoaded field.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.coordinatorlayout.widget.i_2
import androidx.lifecycle.ViewModel
import com.bumptech.glide.f_2
import com.hypersoft.billing.dataClasses.ProductType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import handlers.ExitAdLoadErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import products.BillingProduct

class SubscriptionViewModel : ViewModel() {

    private val items = mutableListOf<PremiumItem>()
    /**
     * Holds the callback from the latest getSubscriptionDetails call. Each call overwrites it, but
     * the delivery at the end of that method calls the parameter directly, not this field.
     */
    var onDetailsLoaded: ((List<PremiumItem>) -> Unit)? = null
    /**
     * Built with this view model and added to the context of both the launch and the async
     * coroutine in getSubscriptionDetails, so it is part of every coroutine this class starts.
     */
    private val billingManager = ExitAdLoadErrorHandler(
        this@SubscriptionViewModel
    )

    /**
     * Builds the plan list asynchronously and returns at once. The result arrives later through
     * onDetailsLoaded on the main dispatcher. A null context is allowed: every label then falls
     * back to the English literal next to its getString call. An empty productDetailList, or one
     * with no matching plan, still calls back, with an empty list.
     */
    fun getSubscriptionDetails(
        context: Context?,
        productDetailList: List<BillingProduct>,
        isSubscriptionActive: Boolean,
        onDetailsLoaded: (List<PremiumItem>) -> Unit
    ) {
        this.onDetailsLoaded = onDetailsLoaded
        // Filled only inside the IO block and read only after await returns, so the loop has
        // finished writing before the main coroutine reads it.
        val list = ArrayList<PremiumItem>()

        // Each call creates a new scope on the main dispatcher. This is why the logging and the
        // callback at the end run on the main thread.
        CoroutineScope(Dispatchers.Main + billingManager).launch {
            // The await right after this block suspends the outer coroutine until the whole
            // product loop has run.
            async(Dispatchers.IO + billingManager) {

                for (productDetail in productDetailList) {
                    // Only subs products can add an item. An inapp product adds nothing, whatever
                    // its id, and any other type falls into the empty else branch.
                    when (productDetail.productType) {
                        ProductType.inapp -> {
                            if (productDetail.productId == "com.gartanex.musicplayer.offlinemusicplayer.mp3music") {
                            }
                        }

                        ProductType.subs -> {


                            val offerToken = productDetail.offerToken

                            // premId is read into price. It drives the Buy Now versus Start Free
                            // Trial choice and is stored as premID. The shown price is taken
                            // separately from productDetail.price.
                            val price = productDetail.premId

                            val productId = productDetail.productId
                            val basePlanId = productDetail.basePlanId

                            // An item is added only when the product id and base plan id form one
                            // of four pairs. For example, basic_product_weekly with base plan
                            // basic-plan-monthly matches no branch and is skipped. Each id not
                            // listed here is skipped as well.
                            when (productId) {
                                "basic_product_weekly" -> {
                                    if (productId == "basic_product_weekly") {

                                        if (productDetail.basePlanId
                                            == "basic-plan-weekly"
                                        ) {

                                            // Chooses the button label, checking in order. If the
                                            // subscription is active and the product id equals
                                            // f_2.a, the label is Manage Subscription. If it is
                                            // active for any other id, the label is Upgrade Now.
                                            // If it is inactive with premId 0, the label is Buy
                                            // Now. If it is inactive with premId 3, it is Start
                                            // Free Trial.
                                            val status = when {
                                                isSubscriptionActive && productId == f_2.a ->
                                                    context?.getString(R.string.manage_subscription) ?: "Mange Subscription"
                                                isSubscriptionActive ->
                                                    context?.getString(R.string.upgrade_now) ?: "Upgrade Now"
                                                price == 0 ->
                                                    context?.getString(R.string.buy_now) ?: "Buy Now"
                                                else ->
                                                    context?.getString(R.string.start_free_trial) ?: "Start Free Trial"
                                            }

                                            Log.d(
                                                "premID",
                                                "getSubscriptionDetails: Weekly PremID = $price"
                                            )
                                            Log.d("BILLINGDATAAA", "Step 1")
                                            // The weekly item is the only one with offerTitleCheck
                                            // false and an empty tag string. It uses the red color
                                            // and the Lowest Price title, and isCurrent is true
                                            // only when its id equals f_2.a.
                                            list.add(
                                                PremiumItem(
                                                    productId = productId,
                                                    basePlanId = basePlanId,
                                                    offerToken = offerToken,
                                                    premID = price,

                                                    subPeriodTitle = context?.getString(R.string.plan_weekly)
                                                        ?: "Weekly",

                                                    firstFreeButTitle = false,
                                                    buttonTitle = status,
                                                    isCurrent = productId == f_2.a,
                                                    offerTitle = "Lowest Price",
                                                    offerTitleCheck = false,
                                                    "",
                                                    productColor = Color.parseColor("#FA0028"),
                                                    price = productDetail.price
                                                )
                                            )
                                        }
                                    }

                                }

                                "basic_product_yearly_new" -> {

                                    if (productId == "basic_product_yearly_new") {

                                        if (productDetail.basePlanId
                                            == "basic-plan-yearly-new"
                                        ) {

                                            // Same label rules as the weekly branch, so the same
                                            // inputs give the same label here.
                                            val status = when {
                                                isSubscriptionActive && productId == f_2.a ->
                                                    context?.getString(R.string.manage_subscription) ?: "Mange Subscription"
                                                isSubscriptionActive ->
                                                    context?.getString(R.string.upgrade_now) ?: "Upgrade Now"
                                                price == 0 ->
                                                    context?.getString(R.string.buy_now) ?: "Buy Now"
                                                else ->
                                                    context?.getString(R.string.start_free_trial) ?: "Start Free Trial"
                                            }
                                            Log.d(
                                                "premID",
                                                "getSubscriptionDetails: Yearly PremID = $price"
                                            )
                                            Log.d("BILLINGDATAAA", "Step 3")
                                            // The yearly item is the only one with
                                            // firstFreeButTitle true. It uses the green color, the
                                            // Special deal title and the Save 20% tag.
                                            list.add(
                                                PremiumItem(
                                                    productId = productId,
                                                    basePlanId = basePlanId,
                                                    offerToken = offerToken,
                                                    premID = price,

                                                    subPeriodTitle = context?.getString(R.string.plan_yearly)
                                                        ?: "Yearly",

                                                    firstFreeButTitle = true,
                                                    buttonTitle = status,
                                                    isCurrent = productId == f_2.a,
                                                    offerTitle = "Special deal",
                                                    offerTitleCheck = true,
                                                    "Save 20%",
                                                    productColor = Color.parseColor("#27C97D"),
                                                    price = productDetail.price
                                                )
                                            )
                                        }
                                    }

                                }

                                "basic_product_yearly_offer" -> {

                                    if (productId == "basic_product_yearly_offer") {

                                        if (productDetail.basePlanId
                                            == "basic-plan-yearly-offer"
                                        ) {

                                            // Same label rules as the other branches, applied to
                                            // the yearly offer product.
                                            val status = when {
                                                isSubscriptionActive && productId == f_2.a ->
                                                    context?.getString(R.string.manage_subscription) ?: "Mange Subscription"
                                                isSubscriptionActive ->
                                                    context?.getString(R.string.upgrade_now) ?: "Upgrade Now"
                                                price == 0 ->
                                                    context?.getString(R.string.buy_now) ?: "Buy Now"
                                                else ->
                                                    context?.getString(R.string.start_free_trial) ?: "Start Free Trial"
                                            }

                                            Log.d(
                                                "premID",
                                                "getSubscriptionDetails: Offer PremID = $price"
                                            )
                                            // Shares the green color, the Special deal title and
                                            // the Save 20% tag with the yearly item. It differs in
                                            // firstFreeButTitle false and its own period title. No
                                            // Step line is logged for it.
                                            list.add(
                                                PremiumItem(
                                                    productId = productId,
                                                    basePlanId = basePlanId,
                                                    offerToken = offerToken,
                                                    premID = price,

                                                    subPeriodTitle = context?.getString(R.string.plan_yearly_offer)
                                                        ?: "Yearly Offer",

                                                    firstFreeButTitle = false,
                                                    buttonTitle = status,
                                                    isCurrent = productId == f_2.a,
                                                    offerTitle = "Special deal",
                                                    offerTitleCheck = true,
                                                    "Save 20%",
                                                    productColor = Color.parseColor("#27C97D"),
                                                    price = productDetail.price
                                                )
                                            )
                                        }
                                    }

                                }

                                "basic_product_monthly" -> {

                                    if (productId == "basic_product_monthly") {

                                        if (productDetail.basePlanId
                                            == "basic-plan-monthly"
                                        ) {

                                            // Same label rules as the other branches, applied to
                                            // the monthly product.
                                            val status = when {
                                                isSubscriptionActive && productId == f_2.a ->
                                                    context?.getString(R.string.manage_subscription) ?: "Mange Subscription"
                                                isSubscriptionActive ->
                                                    context?.getString(R.string.upgrade_now) ?: "Upgrade Now"
                                                price == 0 ->
                                                    context?.getString(R.string.buy_now) ?: "Buy Now"
                                                else ->
                                                    context?.getString(R.string.start_free_trial) ?: "Start Free Trial"
                                            }

                                            Log.d(
                                                "premID",
                                                "getSubscriptionDetails: Monthly PremID = $price"
                                            )
                                            Log.d("BILLINGDATAAA", "Step 2")
                                            // The monthly item uses the red color like weekly, but
                                            // has offerTitleCheck true, the Exclusive offer title
                                            // and the Most Popular tag.
                                            list.add(
                                                PremiumItem(
                                                    productId = productId,
                                                    basePlanId = basePlanId,
                                                    offerToken = offerToken,
                                                    premID = price,

                                                    subPeriodTitle = context?.getString(R.string.plan_monthly)
                                                        ?: "Monthly",

                                                    firstFreeButTitle = false,
                                                    buttonTitle = status,
                                                    isCurrent = productId == f_2.a,
                                                    offerTitle = "Exclusive offer",
                                                    offerTitleCheck = true,
                                                    "Most Popular",
                                                    productColor = Color.parseColor("#FA0028"),
                                                    price = productDetail.price
                                                )

                                            )
                                        }
                                    }

                                }

                            }
                        }

                        else -> {}
                    }
                }

            }.await()

            // Logs one line per collected item, in the order they were added. That order follows
            // productDetailList, not the final sorted order.
            list.forEach {
                Log.d("BILLINGDATAAA", "Plan Name:  ${it.subPeriodTitle}")
            }
            // The callback gets a new list sorted with i_2(4), so the order it sees does not
            // depend on the order of the billing input. The unsorted list itself is never passed
            // out.
            onDetailsLoaded(list.sortedWith(i_2(4)))
        }
    }


}
