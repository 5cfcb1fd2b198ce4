/*
 * Shows a premium upgrade screen with an auto-scrolled feature list, a selectable plan list and
 * one purchase button whose action depends on premium status and the chosen plan. The billing
 * client's purchases stream writes product prices into dpSubscription. Each emission rebuilds the
 * plan list through updateTrialInfo, with the yearly plan as the default. The plan adapter reports
 * taps back through SubscriptionListener into onSubscriptionSelected, which stores
 * selectedSubscription and relabels the button, footer and terms text that the click handler and
 * later rebuilds rely on.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import app.ui.PremiumFeatureAdapter as FeatureAdapter
import b7.SubscriptionAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import r9.SubscriptionPurchaseCallback
import com.bumptech.glide.d_2
import com.hypersoft.billing.enums.ProductType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.SpeedyLinearLayoutManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import databinding.FragmentPremiumLightBinding
import extensions.singleClick as setOnClick
import app.premium.ui.PremiumTouchListener as FeatureTouchListener
import y8.LifetimePurchaseCallback
import listeners.SubscriptionListener
import premium.PremiumUtils
import app.viewmodels.FeatureViewModel as FeatureDataProvider
import p7.SubscriptionProvider as SubscriptionDataProvider
import q7.findPlanIndex as findIndex

/**
 * Implements SubscriptionListener so that the plan adapter, which is built with this fragment, can
 * deliver plan taps to onSubscriptionSelected.
 */
class PremiumLightFragment : BaseFragment<FragmentPremiumLightBinding>(R.layout.fragment_premium_light),
    SubscriptionListener {

    /**
     * Lazy, so it is created on first use in setupViews or updateTrialInfo, with this fragment as
     * its selection listener.
     */
    private val adapterPremiumLight by lazy { SubscriptionAdapter(this) }

    private val adapterFeature by lazy { FeatureAdapter() }
    /**
     * One instance for the fragment's lifetime. The observer stores prices here and
     * getSubscriptions reads them, so each rebuild of the plan list sees the latest prices.
     */
    private  val dpSubscription : SubscriptionDataProvider by lazy { SubscriptionDataProvider() }
    private  val dpFeature : FeatureDataProvider by lazy { FeatureDataProvider() }
    /**
     * Stays null until setupViews picks an initial plan or the user taps one. While it is null,
     * the purchase click does nothing for non-premium users.
     */
    private var selectedSubscription: SubscriptionModel? = null

    /** Set up once per view, then follow the store's prices; leaving is the back button's step. */
    override fun onFirstViewCreated() {
        setupViews()
        initObserver()
    }

    override fun onViewReady() {}

    override fun onNavigationReady() = openPremiumScreen()

    override fun initObserver() {
        // Observed with the fragment as lifecycle owner. Each product overwrites its own price
        // fields. Subscription ids not listed are ignored, and every INAPP product writes the same
        // inApp fields, so the last one in the list wins.
        billingManager.getClient().purchases.observe(this) { purchases ->
            try {
                purchases.forEach { purchase ->
                    when (purchase.productType) {
                        ProductType.SUBS -> {
                            when (purchase.productId) {
                                "basic_product_monthly" -> {
                                    dpSubscription.monthlyPayment = purchase.payment
                                    dpSubscription.monthlyPrice = purchase.price
                                    dpSubscription.monthlyPriceAmount = purchase.priceAmount
                                }

                                "basic_product_yearly_new" -> {
                                    dpSubscription.yearlyPayment = purchase.payment
                                    dpSubscription.yearlyPrice = purchase.price
                                    dpSubscription.yearlyPriceAmount = purchase.priceAmount
                                }

                                "basic_product_semi_yearly" -> {
                                    dpSubscription.semiPayment = purchase.payment
                                    dpSubscription.semiPrice = purchase.price
                                    dpSubscription.semiPriceAmount = purchase.priceAmount
                                }

                            }
                        }

                        ProductType.INAPP -> {
                            dpSubscription.inAppPayment = purchase.payment
                            dpSubscription.inAppPrice = purchase.price
                            dpSubscription.inAppPriceAmount = purchase.priceAmount
                        }
                    }
                }
            } catch (_: Exception) {
            }

            // Runs after the loop, even if the loop threw partway. It rebuilds the list with
            // yearly as the default and leaves selectedSubscription as it was.
            updateTrialInfo(context?.getString(R.string.plan_yearly) ?: "Yearly")
        }
    }

    override fun setupViews() {
        binding.btnPurchase.setOnClick {
            // Premium users never reach the purchase flow. The button instead opens the store's
            // subscription page for this package, and only ActivityNotFoundException is caught.
            if (PremiumUtils.isPremium()) {
                // Opens the store's subscription management page
                activity?.let { hostActivity ->
                    try {
                        hostActivity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + hostActivity.packageName)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        d_2.D("openSubscriptions", e)
                    }
                }
                return@setOnClick
            }

            // Plans are matched by their localized display text, so subscriptionPlan must equal
            // these string resources exactly. Any plan that doesn't match falls back to the yearly
            // plan id. Lifetime takes its own purchase call and returns before
            // purchaseSubscription.
            selectedSubscription?.let { model ->
                val productId = when (model.subscriptionPlan) {
                    getTextRes(R.string.plan_monthly) -> "basic-plan-monthly"
                    getTextRes(R.string.plan_half_yearly) -> "basic-plan-semi-yearly"
                    getTextRes(R.string.plan_yearly) -> "basic-plan-yearly-new"
                    getTextRes(R.string.lifetime) -> {
                        billingManager.getClient()
                            .purchaseLifetime(
                                activity,
                                LifetimePurchaseCallback(
                                    this,
                                    billingManager
                                )
                            )
                        return@setOnClick
                    }

                    else -> "basic-plan-yearly-new"
                }

                // activity is passed as it is, even if the fragment has been detached.
                billingManager.getClient().purchaseSubscription(
                    activity,
                    productId,
                    SubscriptionPurchaseCallback(this)
                )
            }


        }

        // The link comes from a string resource, and any failure to start the activity is caught
        // rather than only a missing handler.
        binding.btnTermsConditions.setOnClick {
            activity?.let { hostActivity ->
                try {
                    hostActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(hostActivity.getString(R.string.terms_condition_link))
                        )
                    )
                } catch (e: Exception) {
                    d_2.D("privacyPolicy", e)
                }
            }
        }

        binding.btnBack.setOnClick {
            openPremiumScreen()
        }


        binding.featureRecyclerView.layoutManager = SpeedyLinearLayoutManager(context)
        binding.featureRecyclerView.adapter = adapterFeature
        binding.featureRecyclerView.addOnItemTouchListener(FeatureTouchListener(this))

        // fullPremium = false asks the provider for the feature set shown on this lighter premium
        // screen.
        adapterFeature.submitList(
            dpFeature.getFeatures(
                context,
                fullPremium = false,
            )
        )
        // Deferred until the fragment is ready, with isAdded checked again, then scrolls toward
        // the end of the feature list. Any scrolling exception is swallowed.
        runWhenReady {
            if (isAdded) {
                try {
                    binding.featureRecyclerView.smoothScrollToPosition(adapterFeature.itemCount)
                } catch (_: Exception) {
                }
            }
        }

        binding.subscriptionRecyclerView.adapter = adapterPremiumLight
        // The first build happens before the observer has delivered prices, so the provider's
        // fields at that moment decide what is shown.
        updateTrialInfo(context?.getString(R.string.plan_yearly) ?: "Yearly")
        // Called after updateTrialInfo, so for non-premium users the button reads buy_now until
        // the next purchases emission restores the trial label.
        updateAccessViews()


        try {
            binding.scrollView.scrollTo(0, binding.scrollView.bottom)
            // Takes index 0 of the yearly-default list rather than the index findIndex would
            // return. An empty list throws, the exception is caught, and the selection stays null.
            selectedSubscription = dpSubscription.getSubscriptions(context,context?.getString(R.string.plan_yearly) ?: "Yearly")[0]
        }catch (_ : Exception) {
        }

    }

    /**
     * Rebuilds the whole plan list from current provider prices, hands it to the adapter, and then
     * labels the button and footer from the entry findIndex locates for defaultPlan. Any exception
     * is logged and leaves the labels unchanged.
     */
    private fun updateTrialInfo(defaultPlan: String) {
        val all = dpSubscription.getSubscriptions(context,defaultPlan)
        adapterPremiumLight.setSubscriptions(all)

        try {
            val index = findIndex(defaultPlan, all)
            val trialPeriod = all[index].freeTrial
            val trialDays = all[index].freeTrialPeriod
            val price = all[index].price
            if (PremiumUtils.isPremium()) {
                binding.btnPurchase.text = context?.getString(R.string.manage_subscription) ?: "Manage Subscription"
            } else {
                // For example, freeTrial true with freeTrialPeriod 7 gives "7-Days Free Trial".
                // Without a trial the button reads "Buy Now".
                binding.btnPurchase.text =
                    if (trialPeriod) "$trialDays-Days Free Trial" else "Buy Now"

            }
            // Formatted with days first, then price. It is used only when the plan has a trial.
            val trialText = getString(R.string.premium_footer_trial, trialDays, price)
            binding.footerText.text =
                if (!trialPeriod) getString(R.string.premium_footer_non_trial) else trialText

        } catch (e: Exception) {
            Log.e("trialPeriodTAG", e.message.toString())
        }

    }

    private fun updateAccessViews() {
        // Guards the binding and resource access below once the fragment is detached.
        if (!isAdded) return

        if (PremiumUtils.isPremium()) {
            binding.proContent.visibility = View.VISIBLE
            binding.subscriptionRecyclerView.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.titleText.text = getTextRes(R.string.enjoy_the_pro_features)
            binding.btnPurchase.text =
                context?.getString(R.string.manage_subscription) ?: "Manage Subscription"
        } else {
            binding.proContent.visibility = View.GONE
            binding.subscriptionRecyclerView.visibility = View.VISIBLE
            binding.footerText.visibility = View.VISIBLE
            binding.titleText.text = getTextRes(R.string.get_access_to_pro_features)
            binding.btnPurchase.text = context?.getString(R.string.buy_now) ?: "Buy Now"
        }

        // A stored preference flag, false when absent, selects the lifetime or auto-renew terms
        // wording.
        val termsText = if (billingManager.getPrefs().preferences.getBoolean("life_time_purchase", false)) {
            getString(R.string.terms_conditions_text_lifetime)
        } else {
            getString(R.string.terms_conditions_text_auto)
        }
        binding.btnTermsConditions.text = termsText
    }

    /**
     * First rebuilds the list around the tapped plan. It then overwrites the button, footer and
     * terms text from the tapped model itself, so these values replace what updateTrialInfo just
     * set, without a premium check.
     */
    override fun onSubscriptionSelected(subscriptionModel: SubscriptionModel) {
        selectedSubscription = subscriptionModel
        updateTrialInfo(subscriptionModel.subscriptionPlan)

        binding.btnPurchase.text = if (subscriptionModel.freeTrial) {
            "${subscriptionModel.freeTrialPeriod}-Days Free Trial"
        } else {
            "Buy Now"
        }

        val trialText = getString(
            R.string.premium_footer_trial,
            subscriptionModel.freeTrialPeriod,
            subscriptionModel.price
        )

        // Lifetime is detected by comparing against the localized lifetime string. It gets its own
        // footer and the lifetime terms text.
        if (subscriptionModel.subscriptionPlan == getTextRes(R.string.lifetime)) {
            binding.footerText.text = getString(R.string.premium_footer_lifetime)
            binding.btnTermsConditions.text = getString(R.string.terms_conditions_text_lifetime)
        } else {
            binding.btnTermsConditions.text = getString(R.string.terms_conditions_text_auto)
            binding.footerText.text =
                if (!subscriptionModel.freeTrial) getString(R.string.premium_footer_non_trial) else trialText
        }
    }

    /**
     * Used by the back button and onNavigationReady alike, so both leave through
     * popFromDestination with this screen's destination id.
     */
    override fun openPremiumScreen() {
        popFromDestination(R.id.premiumLightFragment)
    }


}
