/*
 * Shows the premium upgrade screen: a horizontal row of four feature cards, a list of plan rows
 * loaded through the billing container, and a purchase button whose action depends on whether the
 * user is already premium. The billing container's premiumItemLiveData keeps premiumItem current,
 * the purchase button buys that item's product and plan, and the purchase callback calls
 * updatePurchaseUi to swap between the plan list and the done state. onFirstViewCreated wires all
 * of this once. fromMenu, read from the "data" argument, decides whether leaving the screen
 * re-applies the main activity's status bar margin.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.databinding.PremiumBaseBinding
import app.prefs.AppSettings
import app.premium.ui.PremiumTouchListener
import app.handlers.AdFlowAction
import app.ui.PremiumAdapter
import app.ui.PremiumFeatureAdapter
import app.media.adapters.ItemDiffCallback
import app.viewmodels.FeatureViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.SpeedyLinearLayoutManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.FeatureModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.FragmentGeneral
import kotlinx.coroutines.launch
import ui.input.setDebouncedClickListener

class PremiumFragment : BaseFragment<PremiumBaseBinding>(R.layout.fragment_premium) {

    /**
     * Holds the latest value from premiumItemLiveData and stays null until the first emission;
     * while it is null, the purchase button does nothing for a non-premium user.
     */
    var premiumItem: PremiumItem? = null
    /**
     * Set from the boolean "data" argument in onFirstViewCreated and stays false when the fragment
     * has no arguments. When true, onNavigationReady and onDestroyView skip applyStatusBarMargin.
     */
    private var fromMenu = false

    override fun onViewReady() {
        // The fragment is the lifecycle owner, so LiveData only delivers values while the fragment
        // is started or resumed and drops the observer once it is destroyed.
        AppContainer.billing().premiumItemLiveData.observe(this) { item ->
            premiumItem = item
        }

    }

    val adapter by lazy {
        PremiumAdapter(PremiumAdapter.diffCallback)
    }

    private val featureAdapter by lazy {
        PremiumFeatureAdapter(ItemDiffCallback(6))
    }
    private val featureViewModel by lazy {
        FeatureViewModel()
    }

    override fun onFirstViewCreated() {
        arguments?.let {
            fromMenu = it.getBoolean("data")
        }
        // Cleared while this screen is shown. onDestroyView sets it back to true.
        com.bumptech.glide.e_2.t = false
        mainActivity.resetContentMargin()

        binding.featureRecycler.layoutManager = SpeedyLinearLayoutManager(RecyclerView.HORIZONTAL, false)
        binding.featureRecycler.adapter = featureAdapter
        binding.featureRecycler.addOnItemTouchListener(PremiumTouchListener(this))
        // Builds the four feature cards in display order. Each label comes from resources, and the
        // English literal is used only when the fragment has no context. Every card gets the same
        // true flag and orange color.
        val domainTools = featureViewModel.run {
            val ctx = context
            val removeAdsLabel = ctx?.getString(R.string.remove_ads) ?: "Remove Ads"
            val equalizerLabel = ctx?.getString(R.string.equalizer) ?: "Equalizer"
            val driveModeLabel = ctx?.getString(R.string.drive_mode) ?: "Drive Mood"
            val videoLabel = ctx?.getString(R.string.video) ?: "Video"

            arrayListOf<FeatureModel>().apply {
                add(
                    FeatureModel(
                        removeAdsLabel,
                        R.drawable.ic_feature_addfree,
                        true, R.color.orange

                    )
                )
                add(
                    FeatureModel(
                        equalizerLabel,
                        R.drawable.ic_feature_equalizer,
                        true, R.color.orange

                    )
                )

                add(
                    FeatureModel(
                        driveModeLabel,
                        R.drawable.ic_feature_drive,
                    true, R.color.orange

                    )
                )

                add(
                    FeatureModel(
                        videoLabel,
                        R.drawable.ic_feature_video,
                        true, R.color.orange

                    )
                )
            }
        }
        // toList submits a fresh read-only copy, so the adapter does not share the ArrayList built
        // above.
        featureAdapter.submitList(domainTools.toList())

        FragmentGeneral.runDelayed(500L) { setupAutoScroll() }
        binding.showProgress = false
        binding.showSubtitle = false
        // Sets the texts and visibilities from the current premium state before any purchase
        // callback can run.
        updatePurchaseUi()
        binding.btnTerms.setDebouncedClickListener {
            // Opens the license_url string as a VIEW intent. If startActivity throws, for example
            // when no app handles the URL, a short toast with the opps string is shown instead.
            fun Activity.showPrivacyPolicy() {
                val privacyPolicyUrl = getString(R.string.license_url)

                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                    startActivity(intent)
                } catch (_: Exception) {
                    android.widget.Toast.makeText(this, getString(R.string.opps), android.widget.Toast.LENGTH_SHORT).show()

                }
            }
            requireActivity().showPrivacyPolicy()
        }
        binding.btnPurchase.setDebouncedClickListener {
            lifecycleScope.launch{
                // Premium users are sent to the Play Store subscriptions page, and everyone else
                // buys the plan picked.
                if (AppSettings.isPremium()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = "https://play.google.com/store/account/subscriptions".toUri()
                        setPackage("com.android.vending")
                    }

                    try {
                        startActivity(intent)
                    } catch (_: Exception) {

                        // Fallback used when the intent pinned to the Play Store package fails to
                        // start: the same URL without a package, so any app that handles it can
                        // open it.
                        val fallbackIntent = Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/account/subscriptions".toUri()
                        )
                        startActivity(fallbackIntent)
                    }
                }else{
                    // No purchase screen exists: the plan picked in the list (or offered first) is
                    // bought here, and the screen turns premium once the store lists the purchase.
                    premiumItem?.let { AppContainer.billing().launchPurchase(activity, it.subProductId, it.subPlanId) { _, _ -> updatePurchaseUi() } }
                }
            }

        }
        binding.btnBack.setDebouncedClickListener {
            // Shares the exit path in onNavigationReady, so the status bar margin follows the same
            // fromMenu rule as other back navigation.
            onNavigationReady()
        }
        binding.premRecycler.adapter = adapter
        // The plan rows come from the store's products (the list was never given any).
        // The binding hides its progress bar once showProgress is set: the plans have come.
        AppContainer.billing().loadPlans(requireContext(), this) { rows -> adapter.submitList(rows); if (view != null) binding.setShowProgress(true) }
        adapter.premiumListener = AdFlowAction(this, 0)
        // Logged once each time the view is first created, not on every resume.
        AnalyticsLogger.logEvent("home_premium")

    }

    private fun setupAutoScroll() {
    }

    /**
     * Returns early when the fragment is not attached, because getString needs a context. Premium
     * state shows tvDone, hides the plan list and subtitle, and labels the button from the
     * "life_time_purchase" preference, which counts as false when it is absent. Non-premium state
     * shows the plan list and the enjoy_music text but leaves tvSubtitle as it was. Both branches
     * end by showing the back button.
     */
    private  fun updatePurchaseUi() {
        if (!isAdded) return

        if (AppSettings.isPremium()) {

            binding.tvDone.visibility = View.VISIBLE
            binding.premRecycler.visibility = View.GONE
            binding.tvSubtitle.visibility = View.GONE
            binding.tvTrail.text = getString(R.string.enjoy_the_pro_features)

            val prefs = AppContainer.preferences()
            val isLifetime = prefs.sharedPreferences.getBoolean("life_time_purchase", false)
            if (isLifetime) {
                binding.btnPurchase.text = context?.getString(R.string.premium_lifetime_done)
            } else {
                binding.btnPurchase.text = context?.getString(R.string.manage_subscription)
                ?: "Manage Subscription"
            }

        } else {
            binding.tvDone.visibility = View.GONE
            binding.premRecycler.visibility = View.VISIBLE

            binding.tvTrail.text = getString(R.string.enjoy_music)


        }
        binding.btnBack.visibility = View.VISIBLE
    }

    /**
     * Restores the flag cleared in onFirstViewCreated. It re-applies the status bar margin unless
     * the screen was opened from the menu.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        com.bumptech.glide.e_2.t = true
        Log.d("DataASDF", "onResume true")

        if (fromMenu.not()) mainActivity.applyStatusBarMargin()
    }

    /**
     * Shows the back button again on every resume, independent of updatePurchaseUi.
     */
    override fun onResume() {
        super.onResume()
        binding.btnBack.visibility = View.VISIBLE
    }

    /**
     * From the menu it only pops. Otherwise it restores the status bar margin first and then pops
     * the same destination.
     */
    override fun onNavigationReady() {
        if (fromMenu) {
            popFromDestination(R.id.premiumFragment)
            return
        }
        mainActivity.applyStatusBarMargin()

        popFromDestination(R.id.premiumFragment)
    }
}
