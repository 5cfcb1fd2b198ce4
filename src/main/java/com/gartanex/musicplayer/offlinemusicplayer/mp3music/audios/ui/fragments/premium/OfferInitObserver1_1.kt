/*
 * Fills the offer dialog once product details arrive. It hides the progress bar and shows either
 * the content or the empty view. For a non-empty list it picks the yearly offer plan as
 * fragment.selectedItem and uses the regular yearly plan as the struck-through old price. It then
 * works out a per-day price from the offer price text and sets the purchase button label. Nothing
 * runs once the dialog is no longer showing, and an exception skips the remaining updates and is
 * only logged.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.graphics.Paint
import android.util.Log
import android.view.View
import analytics.AnalyticsLogger
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import java.text.DecimalFormat

internal class OfferInitObserver1_1(private val fragment: OfferDialogFragment) : Function1<List<PremiumItem>, Unit> {

    override fun invoke(plans: List<PremiumItem>) {
        if (fragment.isShowing) {
            try {
                fragment.binding.progressBar.visibility = View.GONE
                // With no plans the content is made INVISIBLE, so it keeps its layout space, and
                // the empty view is shown.
                if (plans.isEmpty()) {
                    fragment.binding.contentLayout.visibility = View.INVISIBLE
                    fragment.binding.noDataView.visibility = View.VISIBLE
                }
                if (plans.isNotEmpty()) {
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                    fragment.binding.noDataView.visibility = View.INVISIBLE

                    run {
                        // Mark the offer as running: not ended, active
                        AnalyticsLogger.isOfferExpired = false
                        // These flags are shared state: OfferInitObserver3 stops updating the
                        // countdown while isOfferExpired is true.
                        AnalyticsLogger.isOfferLoaded = true
                        fragment.binding.contentLayout.visibility = View.VISIBLE
                        fragment.binding.noDataView.visibility = View.GONE

                        // Either lookup yields null when its product id is not in the list, and
                        // the old price then falls back to an empty string.
                        fragment.selectedItem = plans.find { it.subProductId == "basic_product_yearly_offer" }
                        val oldPrice = plans.find { it.subProductId == "basic_product_yearly_new"}

                        fragment.binding.newLifeTimeOldPrice.text =  "${oldPrice?.price ?: ""}"
                        // Strike through the old price
                        fragment.binding.newLifeTimeOldPrice.paintFlags = fragment.binding.newLifeTimeOldPrice.paintFlags or
                                Paint.STRIKE_THRU_TEXT_FLAG
                        fragment.binding.yearlyPrice.text = "${fragment.selectedItem?.price}"

                        // Commas are removed so that a grouped price such as "1,299" reads as a
                        // single number before parsing.
                        val priceString = "${fragment.selectedItem?.price?.replace(",", "")}".trim()

                        try {
                            // Parsing the price string to float
                            val numericPrice = fragment.parsePrice(priceString)

                            // Check if the numeric price is a whole number
                            val numericPriceStr = numericPrice.toString()
                            // Float.toString writes a whole price such as 49f as "49.0", so the
                            // fraction "0" selects the whole-number path. 4.99f gives "99" and
                            // falls to the else-if.
                            if (numericPriceStr.contains(".")) {
                                if (numericPriceStr.substringAfter(".").toIntOrNull() == 0) {
                                    // It's a whole number, drop the fraction and parse to Int
                                    val cleanNumericPrice = numericPrice.toString().substringBefore(".").toIntOrNull() ?: 0

                                    if (cleanNumericPrice != 0) {
                                        // Removing the number from the price text leaves the
                                        // currency part. If parsePrice gives 49 for "$49", the
                                        // text left is "$", and 49 / 365f formatted with "#.##" is
                                        // "0.13", so the label reads "Only $ 0.13/day".
                                        val displayPrice = "${fragment.selectedItem?.price?.replace(",", "")}".trim().replace("$cleanNumericPrice", "").trim()
                                        Log.d("errorPrem", "initObserver: Prem 1 = $priceString = $cleanNumericPrice = $displayPrice = $cleanNumericPrice")
                                        val decimalFormat = DecimalFormat("#.##")
                                        fragment.binding.pricePerDay.visibility = View.VISIBLE
                                        fragment.binding.pricePerDay.text = "Only $displayPrice ${decimalFormat.format(cleanNumericPrice / 365f)}/day"
                                    }
                                } else if (numericPrice != 0f) { // Checking non-zero value
                                    // It has a fractional part, no cleaning required
                                    val displayPrice = "${fragment.selectedItem?.price?.replace(",", "")}".trim().replace("$numericPrice", "").trim()
                                    Log.d("errorPrem", "initObserver: Prem 2 = $priceString = $numericPrice = $displayPrice = $numericPrice")
                                    val decimalFormat = DecimalFormat("#.##")
                                    fragment.binding.pricePerDay.visibility = View.VISIBLE
                                    fragment.binding.pricePerDay.text = "Only $displayPrice ${decimalFormat.format(numericPrice / 365f)}/day"
                                }
                            } else if (numericPrice != 0f) { // Checking non-zero value
                                // Reached when the float's text has no ".", so the currency
                                // stripping and the per-day division use the value as it stands.
                                val displayPrice = "${fragment.selectedItem?.price?.replace(",", "")}".trim().replace("$numericPrice", "").trim()
                                Log.d("errorPrem", "initObserver: Prem 3 = $priceString = $numericPrice = $displayPrice = $numericPrice")
                                val decimalFormat = DecimalFormat("#.##")
                                fragment.binding.pricePerDay.visibility = View.VISIBLE
                                fragment.binding.pricePerDay.text = "Only $displayPrice ${decimalFormat.format(numericPrice / 365f)}/day"
                            }
                        } catch (e: NumberFormatException) {
                            // Not a valid number: the per-day price is left as it is
                        }
                        // A positive free-trial day count puts the trial length and the yearly
                        // price on the button, e.g. 7 gives "7-Days Free Trial" followed by the
                        // price per year. Otherwise the item's purchaseBtnText or a default label
                        // is used.
                        if (fragment.selectedItem?.daysFreeTrials != null && fragment.selectedItem?.daysFreeTrials!! > 0) {
                            fragment.binding.purchaseButton.text = "${fragment.selectedItem?.daysFreeTrials}-Days " +
                                    "Free Trial\nthen ${fragment.selectedItem?.price}/year"

                        } else {
                            fragment.binding.purchaseButton.text = "${fragment.selectedItem?.purchaseBtnText ?: "Avail Offer Now"}"
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("errorPrem", "initObserver: Prem = $e")
            }

        }
    }

}
