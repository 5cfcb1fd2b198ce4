package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.billing.SettingsViewModel
import app.databinding.PremiumBinding
import app.dispatch2.SwitchLambda
import app.listeners2.EntrancePremiumAction
import app.prefs.AppSettings
import billing.PlanData
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ui.input.setDebouncedClickListener

/**
 * The premium offer of the first run: the yearly plan at the store's price. Buying goes through
 * the app's billing owner; closing (or a finished purchase) moves the entrance flow on, so an
 * unpaid user reaches the main screen all the same.
 */
class EntrancePremiumFragment : BaseEntranceFragment<PremiumBinding>() {

    /** The app's one billing owner; the purchase action asks it for the yearly plan. */
    val billingManager: Lazy<SettingsViewModel> = inject()

    /** The yearly plan's price as the store lists it; blank until the products arrive. */
    val planData = PlanData("", R.string.plan_yearly)

    private val handler = Handler(Looper.getMainLooper())
    private val showClose = Runnable { if (isAdded) EntrancePremiumAction(this, 0).invoke() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflateLayout(container, inflater, R.layout.fragment_entrance_premium)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (listenersAttached) return
        listenersAttached = true

        // The offer is seen before it can be closed: the close button comes after a short wait.
        binding.btnBack.visibility = View.INVISIBLE
        handler.postDelayed(showClose, CLOSE_DELAY_MS)

        binding.btnBack.setDebouncedClickListener(EntrancePremiumAction(this, 3))
        binding.butCancelPurchased.setDebouncedClickListener(EntrancePremiumAction(this, 3))
        binding.btnPurchase.setDebouncedClickListener(EntrancePremiumAction(this, 2))
        binding.btnTermsConditions.setDebouncedClickListener(EntrancePremiumAction(this, 1))
        binding.butManageSubscription.setDebouncedClickListener(EntrancePremiumAction(this, 4))

        showPurchased(AppSettings.isPremium())

        // The store's product list fills in the yearly price (SwitchLambda case 11).
        val products = billingManager.value.adapter?.productDetails
        if (products != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    products.collect { SwitchLambda(this@EntrancePremiumFragment, 11).invoke(it) }
                }
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(showClose)
        super.onDestroy()
    }

    /** Shows the plan's price once the store has listed it. */
    fun showPlanPrice() {
        if (planData.planPrice.isNotEmpty()) {
            binding.tvPlanPrice.text = planData.planPrice
        }
    }

    private fun showPurchased(purchased: Boolean) {
        binding.mainContent.visibility = if (purchased) View.GONE else View.VISIBLE
        binding.purchasedLayout.visibility = if (purchased) View.VISIBLE else View.GONE
    }

    /** The interstitial shown on close has come up: the flow goes on behind it. */
    fun onInterstitialShown() {
        lifecycleScope.launchWhenResumed { (activity as? EntranceActivity)?.proceedToHome() }
    }

    private companion object {
        const val CLOSE_DELAY_MS = 2000L
    }
}
