/*
 * Shows the premium purchase screen: a list of plans fed by SubscriptionProvider, an
 * auto-scrolling feature list, and one purchase button whose action depends on
 * PremiumUtils.isPremium(). onFirstViewCreated runs setupViews before observePurchases, so the
 * adapters and a default yearly selection exist before the billing observer first pushes prices
 * into the provider. Each price update rebuilds the plan list through updatePrice. A plan chosen
 * in the list arrives through onSubscriptionSelected, which stores it in subscriptionModel for the
 * purchase button.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import app.ui.PremiumFeatureAdapter as FeatureAdapter
import b7.SubscriptionAdapter

import com.bumptech.glide.d_2.D as logException
import com.hypersoft.billing.enums.ProductType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.SpeedyLinearLayoutManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment

import f9.FragmentPremiumDarkBinding

import premium.PremiumUtils

import app.viewmodels.FeatureViewModel as FeatureProvider
import p7.SubscriptionProvider

import q7.findPlanIndex as indexOfPlan

import r9.SubscriptionPurchaseCallback

import extensions.singleClick as setOnClick

import w7.PremiumActions

import y8.LifetimePurchaseCallback
import app.premium.ui.PremiumTouchListener

/**
 * Premium screen: lists plans and features, starts subscription or lifetime purchases, and
 * switches to a manage-subscription state once PremiumUtils reports premium.
 */
class PremiumDarkFragment :
    BaseFragment<FragmentPremiumDarkBinding>(R.layout.fragment_premium_dark),
    PremiumActions {

    // --------------------
    // Data Providers & Adapters
    // --------------------
    private val dpSubscription by lazy { SubscriptionProvider() }
    /**
     * Takes this fragment as a constructor argument and is built lazily, on its first use in
     * setupViews.
     */
    private val adapterPremium by lazy { SubscriptionAdapter(this) }

    private val dpFeature by lazy { FeatureProvider() }
    private val adapterFeature by lazy { FeatureAdapter() }

    /**
     * The plan the purchase button acts on. It stays null until setupViews loads the first plan or
     * onSubscriptionSelected sets one, and while it is null a tap from a non-premium user does
     * nothing.
     */
    private var subscriptionModel: SubscriptionModel? = null

    /** Set up once per view, then follow the store's prices; leaving is the back button's step. */
    override fun onFirstViewCreated() {
        setupViews()
        observePurchases()
    }

    override fun onViewReady() {}

    /**
     * Delegates to navigateToPremiumScreen, which pops this fragment's own destination rather than
     * opening a new screen.
     */
    override fun onNavigationReady() = navigateToPremiumScreen()

    // --------------------
    // Phase 2: Prices & Observers
    // --------------------

    override fun observePurchases() {
        // Observed with the fragment as lifecycle owner. Each emission carries the store's product
        // list, and each product is copied into the matching provider fields by product type and
        // id.
        billingHolder.billing().purchases.observe(this) { products ->
            try {
                for (purchase in products) {
                    when (purchase.type) {
                        // Subscription ids other than these three match no branch and are ignored.
                        ProductType.SUBS -> when (purchase.productId) {
                            "basic_product_monthly" -> subscriptionProvider.apply {
                                monthlyPrice = purchase.price
                                monthlyDetails = purchase.details
                                monthlyOfferDetails = purchase.offerDetails
                            }

                            "basic_product_yearly_new" -> subscriptionProvider.apply {
                                yearlyPrice = purchase.price
                                yearlyDetails = purchase.details
                                yearlyOfferDetails = purchase.offerDetails
                            }

                            "basic_product_semi_yearly" -> subscriptionProvider.apply {
                                semiYearlyPrice = purchase.price
                                semiYearlyDetails = purchase.details
                                semiYearlyOfferDetails = purchase.offerDetails
                            }
                        }

                        // Every in-app product writes the lifetime fields, so if the list holds
                        // several, the last one wins.
                        ProductType.INAPP -> subscriptionProvider.apply {
                            lifetimePrice = purchase.price
                            lifetimeDetails = purchase.details
                            lifetimeOfferDetails = purchase.offerDetails
                        }

                        else -> {}
                    }
                }
            } catch (_: Exception) {
            }

            // After the prices are copied, the plan list is rebuilt with the yearly plan as the
            // one updatePrice reads. The label falls back to "Yearly" when the fragment has no
            // context.
            updatePrice(context?.getString(R.string.plan_yearly) ?: "Yearly")
        }
    }

    // --------------------
    // Phase 3: UI Setup & Click Listeners
    // --------------------

    override fun setupViews(): Unit = with(binding) {
        btnPurchase.setOnClick {
            // When the user is premium, the button opens the store's subscription page for this
            // package. ActivityNotFoundException covers a device with nothing to handle the view
            // intent.
            if (PremiumUtils.isPremium()) {
                activity?.let { safe ->
                    try {
                        val url = "https://play.google.com/store/account/subscriptions?package=" + safe.packageName
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        safe.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        logException("openSubscriptions", e)
                    }
                }
            } else {
                subscriptionModel?.let {
                    // Plan names are matched against localized strings at tap time, so they must
                    // equal these resources in the current locale. An unmatched name buys the
                    // yearly plan id.
                    val purchaseId = when (it.subscriptionPlan) {
                        localizedString(R.string.plan_monthly) -> "basic-plan-monthly"
                        localizedString(R.string.plan_half_yearly) -> "basic-plan-semi-yearly"
                        localizedString(R.string.plan_yearly) -> "basic-plan-yearly-new"
                        // Lifetime uses a separate one-time purchase call and returns from the
                        // click lambda, which skips the subscription call below.
                        localizedString(R.string.lifetime) -> {
                            billingHolder.billing().purchaseLifetime(
                                activity,
                                LifetimePurchaseCallback(this@PremiumDarkFragment, billingHolder, 0),
                            )
                            return@setOnClick
                        }

                        else -> "basic-plan-yearly-new"
                    }
                    billingHolder.billing().purchaseSubscription(
                        activity,
                        purchaseId,
                        SubscriptionPurchaseCallback(this@PremiumDarkFragment, 0),
                    )
                }
            }
        }

        btnTermsConditions.setOnClick {
            activity?.let { act ->
                try {
                    val privacyUrl = act.getString(R.string.terms_condition_link)
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
                    act.startActivity(i)
                } catch (e: Exception) {
                    logException("privacyPolicy", e)
                }
            }
        }

        btnBack.setOnClick { navigateToPremiumScreen() }

        rvFeatures.layoutManager = SpeedyLinearLayoutManager()
        rvFeatures.adapter = adapterFeature
        rvFeatures.addOnItemTouchListener(PremiumTouchListener(this@PremiumDarkFragment))

        adapterFeature.submitList(dpFeature.getFeatures(context, true))

        // Scroll the feature list continuously once the view is ready
        postWhenReady {
            if (isAdded) {
                try {
                    binding.rvFeatures.smoothScrollToPosition(Int.MAX_VALUE)
                } catch (_: Exception) {
                }
            }
        }

        rvSubscriptions.adapter = adapterPremium
        // Fills the plans from whatever the provider already holds, before the billing observer
        // has delivered any prices.
        updatePrice(context?.getString(R.string.plan_yearly) ?: "Yearly")
        updateButtons()

        try {
            // Index 0 of the yearly-targeted list becomes the default selection. An empty list
            // throws here, and the catch leaves subscriptionModel null.
            scrollView.scrollTo(0, scrollView.bottom)
            subscriptionModel = subscriptionProvider
                .loadSubscriptions(context, context?.getString(R.string.plan_yearly) ?: "Yearly")[0]
        } catch (_: Exception) {
        }
    }

    // --------------------
    // Phase 4: Pricing Setup
    // --------------------

    private fun updatePrice(purchaseGap: String) {
        val subscriptions = subscriptionProvider.loadSubscriptions(context, purchaseGap)
        adapterPremium.setSubscriptions(subscriptions)
        try {
            // purchaseGap is the plan name to focus. indexOfPlan finds its position in the loaded
            // list, and that entry's trial flag, period and price drive the button and footer. For
            // example, an entry with freeTrial true and freeTrialPeriod 3 gives the label "3-Days
            // Free Trial" for a non-premium user.
            val position = indexOfPlan(purchaseGap, subscriptions)
            val isTrial = subscriptions[position].freeTrial
            val trialPeriod = subscriptions[position].freeTrialPeriod
            val priceWithTax = subscriptions[position].price

            binding.btnPurchase.text = when {
                // The premium check comes first, so the manage label wins over any trial label.
                PremiumUtils.isPremium() -> context?.getString(R.string.manage_subscription) ?: "Manage Subscription"
                isTrial -> "$trialPeriod-Days Free Trial"
                else -> "Buy Now"
            }

            val trialMsg = getString(R.string.premium_footer_trial, trialPeriod, priceWithTax)
            val nonTrialMsg = getString(R.string.premium_footer_non_trial)
            binding.tvFooter.text = if (isTrial) trialMsg else nonTrialMsg
        } catch (e: Exception) {
            // Any failure in the block above, such as a bad index or getString called while
            // detached, is logged and leaves the button and footer text as they were.
            Log.e("trialPeriodTAG", e.message.toString())
        }
    }

    /**
     * Getter that returns the single lazy provider instance, so the observer, setupViews and
     * updatePrice all read and write the same prices.
     */
    private val subscriptionProvider: SubscriptionProvider
        get() = dpSubscription

    private fun updateButtons() {
        // Skipped entirely when the fragment is not attached, since binding and string lookups
        // need a live view.
        if (isAdded) with(binding) {
            if (PremiumUtils.isPremium()) {
                layoutProActive.visibility = View.VISIBLE
                rvSubscriptions.visibility = View.GONE
                tvFooter.visibility = View.GONE
                tvTitle.text = localizedString(R.string.enjoy_the_pro_features)
                btnPurchase.text = context?.getString(R.string.manage_subscription) ?: "Manage Subscription"
            } else {
                layoutProActive.visibility = View.GONE
                rvSubscriptions.visibility = View.VISIBLE
                tvFooter.visibility = View.VISIBLE
                tvTitle.text = localizedString(R.string.get_access_to_pro_features)
                btnPurchase.text = context?.getString(R.string.buy_now) ?: "Buy Now"
            }

            // The terms text reads the saved life_time_purchase flag. It defaults to false, which
            // selects the auto-renew wording.
            btnTermsConditions.text = if (billingHolder.preferences().prefs.getBoolean("life_time_purchase", false))
                getString(R.string.terms_conditions_text_lifetime) else getString(R.string.terms_conditions_text_auto)
        }
    }

    // --------------------
    // Phase 5: Callbacks
    // --------------------

    override fun onSubscriptionSelected(subscriptionModel: SubscriptionModel): Unit = with(binding) {
        // Stores the chosen plan so the next purchase-button tap buys this one.
        this@PremiumDarkFragment.subscriptionModel = subscriptionModel
        // updatePrice runs first, and the text set below then replaces the button and footer text
        // it wrote, using the chosen model's own trial fields.
        updatePrice(subscriptionModel.subscriptionPlan)

        // Button text
        btnPurchase.text = if (subscriptionModel.freeTrial)
            "${subscriptionModel.freeTrialPeriod}-Days Free Trial" else "Buy Now"

        // Footer text
        val trialMsg = getString(R.string.premium_footer_trial, subscriptionModel.freeTrialPeriod, subscriptionModel.price)
        val nonTrialMsg = getString(R.string.premium_footer_non_trial)
        tvFooter.text = if (subscriptionModel.freeTrial) trialMsg else nonTrialMsg

        // Lifetime is recognized by its localized plan name. It swaps in the one-time footer and
        // terms, and replaces the trial footer set just above.
        if (subscriptionModel.subscriptionPlan == localizedString(R.string.lifetime)) {
            // Lifetime Purchase → show one-time text
            val msg = getString(R.string.premium_footer_lifetime)
            tvFooter.text = msg
            btnTermsConditions.text = getString(R.string.terms_conditions_text_lifetime)
        } else {
            // Subscription Purchase → show auto-renew policy
            btnTermsConditions.text = getString(R.string.terms_conditions_text_auto)
            tvFooter.text = if (subscriptionModel.freeTrial) trialMsg else nonTrialMsg
        }
    }

    override fun navigateToPremiumScreen() {
        // Leaves through popFromDestination with this screen's own destination id. Both the back
        // button and onNavigationReady use it.
        popFromDestination(R.id.premiumDarkFragment)
    }
}
