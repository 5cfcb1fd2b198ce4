/*
 * Shows a premium upsell screen with an auto-scrolling feature list and a list of purchase plans,
 * and either starts a purchase or opens subscription management. Products emitted by the billing
 * manager's LiveData are copied into the subscription provider's price, payment and trial fields.
 * updatePlan then rebuilds the plan list from those fields and refreshes the purchase button and
 * footer. A plan chosen through onSubscriptionChanged is stored in selectedSubscription, and the
 * purchase button reads that field to decide which product to buy. Premium users instead see a
 * manage-subscription layout, and the button sends them to the store's subscription page.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import com.bumptech.glide.d_2
import com.hypersoft.billing.enums.ProductType

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.SpeedyLinearLayoutManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment

import app.ui.PremiumFeatureAdapter as FeatureAdapter
import b7.SubscriptionAdapter as PlanAdapter
import f9.FragmentPremiumPromotionalBinding
import premium.PremiumUtils
import app.viewmodels.FeatureViewModel as FeatureProvider
import p7.SubscriptionProvider
import q7.findPlanIndex
import r9.SubscriptionPurchaseCallback as SubscriptionCallback
import extensions.singleClick as setOnSafeClickListener
import w7.PremiumCallbacks
import y8.LifetimePurchaseCallback as BillingCallback
import app.premium.ui.PremiumTouchListener

class PremiumPromotionalFragment : BaseFragment<FragmentPremiumPromotionalBinding>(R.layout.fragment_premium_promotional), PremiumCallbacks{

    /**
     * This fragment is passed in as the PremiumCallbacks implementation, whose
     * onSubscriptionChanged stores the chosen plan and redraws the list.
     */
    private val adapterPremiumPromo by lazy {
        PlanAdapter(this)
    }

    /**
     * Holds per-plan price, payment and trial values written by initObserver; getSubscriptions
     * builds the displayed plans from them.
     */
    private val dpSubscription by lazy {
        SubscriptionProvider()
    }

    private val adapterFeature by lazy {
        FeatureAdapter()
    }

    private val dpFeature by lazy {
        FeatureProvider()
    }

    /**
     * The plan the purchase button acts on; it stays null until initViews or onSubscriptionChanged
     * sets it, and while null a non-premium tap on the button does nothing.
     */
    private var selectedSubscription: SubscriptionModel? = null

    /** Set up once per view, then follow the store's prices; leaving is the back button's step. */
    override fun onFirstViewCreated() {
        // Views come first, so the plan list is already attached to its RecyclerView when the
        // observer's first updatePlan call submits prices.
        initViews()
        initObserver()
    }

    override fun onViewReady() {}

    /**
     * Leaving through navigation readiness pops this screen the same way the back button does.
     */
    override fun onNavigationReady() = navigateToPremium()

    override fun initObserver() {
        // Each emission carries the whole product list; subscriptions are matched by product id
        // and unknown ids are skipped, while every INAPP product writes the in-app fields, so with
        // several the last one in the list wins.
        billingManager.billing().productsLiveData.observe(this) { list ->
            try {
                list.forEach { uiProduct ->
                    when (uiProduct.productType) {
                        ProductType.SUBS -> {
                            when (uiProduct.productId) {
                                "basic_product_monthly" -> {
                                    dpSubscription.monthlyPayment = uiProduct.payment
                                    dpSubscription.monthlyPrice = uiProduct.price
                                    dpSubscription.monthlyTrial = uiProduct.trialPeriod
                                }

                                "basic_product_semi_yearly" -> {
                                    dpSubscription.halfYearlyPayment = uiProduct.payment
                                    dpSubscription.halfYearlyPrice = uiProduct.price
                                    dpSubscription.halfYearlyTrial = uiProduct.trialPeriod
                                }

                                "basic_product_yearly_new" -> {
                                    dpSubscription.yearlyPayment = uiProduct.payment
                                    dpSubscription.yearlyPrice = uiProduct.price
                                    dpSubscription.yearlyTrial = uiProduct.trialPeriod
                                }
                            }
                        }

                        ProductType.INAPP -> {
                            dpSubscription.inAppPayment = uiProduct.payment
                            dpSubscription.inAppPrice = uiProduct.price
                            dpSubscription.inAppTrial = uiProduct.trialPeriod
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
            }


            // After every emission the list is rebuilt with the yearly label as the plan passed,
            // which redraws the button and footer for that plan; selectedSubscription is not
            // touched here. "Yearly" is used when there is no context.
            updatePlan(context?.getString(R.string.plan_yearly) ?: "Yearly")
        }
    }

    override fun initViews() {

        binding.btnPurchase.setOnSafeClickListener {

            // Premium status picks the branch: premium users get the store's subscription
            // management page for this app's package, others start a purchase.
            val isUserLoggedInToPlayStore = PremiumUtils.isPremiumUser()
            if (isUserLoggedInToPlayStore) {
                activity?.let {
                    val url = "https://play.google.com/store/account/subscriptions?package=${it.packageName}"
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        it.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        // Reached when no installed app can handle the view intent.
                        d_2.D("openSubscriptions", exception)
                    }
                }
            } else {
                // The plan is identified by comparing its label to localized string resources, so
                // labels from getSubscriptions must come from the same strings; any label that
                // matches none falls through to the yearly subscription.
                selectedSubscription?.let { plan ->
                    if (plan.subscriptionPlan == getResString(R.string.plan_monthly)) {
                        billingManager.billing().purchaseSubscription(activity,"basic-plan-monthly", SubscriptionCallback(this, 2))
                    } else if (plan.subscriptionPlan == getResString(R.string.plan_half_yearly)) {
                        billingManager.billing().purchaseSubscription(activity,"basic-plan-semi-yearly", SubscriptionCallback(this, 2))
                    } else if (plan.subscriptionPlan == getResString(R.string.plan_yearly)) {
                        billingManager.billing().purchaseSubscription(activity,"basic-plan-yearly-new", SubscriptionCallback(this, 2))
                    } else if (plan.subscriptionPlan == getResString(R.string.lifetime)) {
                        // Lifetime is the only plan bought as a one-time in-app product rather
                        // than a subscription.
                        billingManager.billing().purchaseInApp(activity, BillingCallback(this, billingManager, 2))
                    } else {
                        billingManager.billing().purchaseSubscription(activity,"basic-plan-yearly-new", SubscriptionCallback(this, 2))
                    }
                }
            }
        }

        binding.btnTermsConditions.setOnSafeClickListener {
            activity?.let { activity ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_condition_link)))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    d_2.D("privacyPolicy", e)
                }
            }
        }



        binding.btnBack.setOnSafeClickListener {
            navigateToPremium()
        }

        val speedyLayoutManager = SpeedyLinearLayoutManager(context)
        binding.featureRecyclerView.layoutManager = speedyLayoutManager
        binding.featureRecyclerView.adapter = adapterFeature

        binding.featureRecyclerView.addOnItemTouchListener(
            PremiumTouchListener(this)
        )

        // The second argument passed to getFeatures is true; its list fills the feature
        // RecyclerView.
        adapterFeature.submitList(
            dpFeature.getFeatures(context, true)
        )

        // Scrolls the feature list toward its end once the view is ready; isAdded skips this if
        // the fragment was detached before the callback ran. The target is itemCount, one past the
        // last index.
        runWhenViewReady {
            if (isAdded) {
                try {
                    binding.featureRecyclerView.smoothScrollToPosition(
                        adapterFeature.itemCount
                    )
                } catch (e: Exception) {
                }
            }
        }

        binding.planRecyclerView.adapter = adapterPremiumPromo
        // The plan list starts with the yearly label passed as the plan, matching what the
        // observer uses.
        updatePlan(context?.getString(R.string.plan_yearly)?: "Yearly")
        updateButtons()

        try {
            // scrollTo takes an absolute offset, here the scroll view's bottom coordinate, to show
            // the lower part of the screen.
            binding.scrollView.scrollTo(0,
                binding.scrollView.bottom)
            // The default selection is index 0 of the list, taken directly rather than through
            // findPlanIndex, so it is the first plan whichever plan was passed. An empty list
            // throws, the exception is caught, and selectedSubscription stays null.
            selectedSubscription =
                dpSubscription.getSubscriptions(
                    context,
                    context?.getString(R.string.plan_yearly) ?: "Yearly"
                )[DEFAULT_INDEX]
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the plan list for the given plan, finds that plan's entry with findPlanIndex and
     * labels the button and footer from it.
     */
    private fun updatePlan(plan: String) {
        val subscriptions = dpSubscription.getSubscriptions(
            context,
            plan
        )
        adapterPremiumPromo.submitList(subscriptions)
        // The list is submitted before this block, so if the lookup throws, the new list still
        // shows and only the button and footer keep their old text.
        try {
            val defaultIndex = findPlanIndex(plan, subscriptions)
            val subscription = subscriptions[defaultIndex]

            if (PremiumUtils.isPremiumUser()) {
                binding.btnPurchase.text = context?.getString(R.string.manage_subscription) ?: "Manage Subscription"
            } else {
                if (subscription.freeTrial)
                    // For a plan with freeTrial true and freeTrialPeriod 7 this reads "7-Days Free
                    // Trial".
                    binding.btnPurchase.text = "${subscription.freeTrialPeriod}-Days Free Trial"
                else binding.btnPurchase.text = "Buy Now"
            }

            // The trial footer is formatted with the trial period and price even when the plan has
            // no trial and it goes unused.
            val string = getString(R.string.premium_footer_trial, subscription.freeTrialPeriod, subscription.price)
            binding.footerText.text = if (subscription.freeTrial) string else getString(
                R.string.premium_footer_non_trial)

        } catch (e: Exception) {
            Log.e("trialPeriodTAG", e.message.toString())
        }
    }

    /**
     * Stores the chosen plan and redraws the list for it, then sets the button text again from the
     * plan itself without checking premium status.
     */
    override fun onSubscriptionChanged(subscriptionModel: SubscriptionModel) {
        selectedSubscription = subscriptionModel
        updatePlan(subscriptionModel.subscriptionPlan)

        if (subscriptionModel.freeTrial)
            binding.btnPurchase.text = "${subscriptionModel.freeTrialPeriod}-Days Free Trial"
        else binding.btnPurchase.text = "Buy Now"

        val string = getString(R.string.premium_footer_trial, subscriptionModel.freeTrialPeriod, subscriptionModel.price)
        binding.footerText.text = if (subscriptionModel.freeTrial) string else getString(
            R.string.premium_footer_non_trial)

        // A lifetime plan replaces the footer with the lifetime text and switches the terms label;
        // every other plan gets the auto-renew terms label.
        if (subscriptionModel.subscriptionPlan == getResString(R.string.lifetime)) {
            binding.footerText.text = getString(R.string.premium_footer_lifetime)
            binding.btnTermsConditions.text = getString(R.string.terms_conditions_text_lifetime)
        } else {
            binding.btnTermsConditions.text = getString(R.string.terms_conditions_text_auto)
            binding.footerText.text = if (subscriptionModel.freeTrial) string else getString(R.string.premium_footer_non_trial)
        }
    }

    /**
     * Switches between the manage-subscription layout and the plan list by premium status; isAdded
     * skips the update when the fragment is not attached.
     */
    private fun updateButtons() {
        if (isAdded) {
            if (PremiumUtils.isPremiumUser()) {
                binding.manageSubscriptionLayout.visibility = View.VISIBLE
                binding.planRecyclerView.visibility = View.GONE
                binding.footerText.visibility = View.GONE
                binding.btnPurchase.text = context?.getString(R.string.manage_subscription) ?: "Manage Subscription"
            } else {
                binding.manageSubscriptionLayout.visibility = View.GONE
                binding.planRecyclerView.visibility = View.VISIBLE
                binding.footerText.visibility = View.VISIBLE
                binding.btnPurchase.text = context?.getString(R.string.buy_now) ?: "Buy Now"
            }


            // The terms label follows the stored "life_time_purchase" flag, read as false when it
            // was never written.
            val isLifeTime = billingManager.preferences().prefs.getBoolean("life_time_purchase", false)
            binding.btnTermsConditions.text = if (isLifeTime) getString(R.string.terms_conditions_text_lifetime)
                                                else getString(R.string.terms_conditions_text_auto)
        }
    }

    override fun navigateToPremium() {
        // Leaves by popping the back stack with this screen's destination id.
        popFromDestination(R.id.premiumPromotionalFragment)
    }

    companion object {
        /**
         * Position used to pick the initial selectedSubscription in initViews.
         */
        private const val DEFAULT_INDEX = 0
    }
}
