/*
 * Builds the offer dialog in onCreate: inflate, size the window, switch to the manage state for a
 * premium user, then wire three buttons to PremiumClickListener kinds. After that it observes
 * store products and the shared subscription state through PremiumDialogCallback kinds. Observers
 * are bound to [owner]'s lifecycle, not the dialog's.
 */
package app.premium.ui

import app.billing.subscriptionViewModel
import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import kotlinx.coroutines.flow.map
import products.BillingProduct
import viewmodels.AppViewModels

/**
 * The main screen's yearly-offer dialog. It lists the offer plan from the store's products, shows
 * its price spread over the year and buys it through the billing owner; a premium user gets the
 * manage-subscription button instead.
 */
class PremiumDialog(val mainActivity: MainActivity, private val owner: LifecycleOwner) : Dialog(mainActivity) {

    val activity: MainActivity? = mainActivity
    var premiumItem: PremiumItem? = null
    val appViewModels = AppViewModels()
    val typeface: Typeface? = ResourcesCompat.getFont(mainActivity, R.font.poppins_bold)
    /**
     * Set in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OfferDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfferDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(0))
        // Width is 90% of the screen width (1080 px gives 972 px); height follows the content.
        window?.setLayout((mainActivity.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        if (AppSettings.isPremium) {
            binding.subscribedLayout.visibility = View.GONE
            binding.manageLayout.visibility = View.VISIBLE
            binding.purchaseButton.text = mainActivity.getString(R.string.manage_subscription)
        }
        // Kinds 0, 1 and 2 are the terms, purchase and close actions.
        binding.termsButton.setOnClickListener { PremiumClickListener(this, 0).invoke() }
        binding.purchaseButton.setOnClickListener { PremiumClickListener(this, 1).invoke() }
        binding.closeButton.setOnClickListener { PremiumClickListener(this, 2).invoke() }

        // Without a product adapter, onCreate returns here, so no observers are set and no price
        // is shown; the buttons wired above still work.
        val products = appViewModels.subscriptionViewModel().adapter?.productDetails ?: return
        products.map { list -> list.map(BillingProduct::from) }.asLiveData().observe(owner) { PremiumDialogCallback(this, 0).invoke(it) }
        appViewModels.subscriptionState().showDialog.observe(owner) { PremiumDialogCallback(this, 1).invoke(it) }
        appViewModels.subscriptionState().offerTime.observe(owner) { PremiumDialogCallback(this, 2).invoke(it) }
    }

    /**
     * Keeps only digits and dots: "$29.99" gives 29.99, "29,99 €" left unfiltered gives 2999, and
     * text with no number or two dots gives 0.
     */
    companion object {
        /** The amount of a store price such as "$29.99" or "29,99 €" (the callers drop "," first). */
        @JvmStatic
        fun parsePrice(price: String): Float = price.filter { it.isDigit() || it == '.' }.toFloatOrNull() ?: 0f
    }
}
