/*
 * Reacts to values delivered to the premium dialog, with kind choosing how p1 is read: 0 takes a
 * list of billing products and asks the subscription view model for their details, 1 clears the
 * showDialog flag, 2 renders an offer countdown, and any other value fills the dialog from a
 * PremiumItem list. Kind 0 chains into that last case by passing a new instance with kind 3 as the
 * details callback, so the resolved items arrive there. That case hides the progress bar, picks
 * the yearly offer as dialog.premiumItem, and writes prices, a per-day price and the purchase
 * button text into the binding.
 */
package app.premium.ui

import android.graphics.Paint
import android.util.Log
import android.view.View
import analytics.AnalyticsLogger
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import java.text.DecimalFormat
import products.BillingProduct

class PremiumDialogCallback(
    val dialog: PremiumDialog,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val listPremiumItems = p1 as List<BillingProduct>?
                Log.d(
                    "BillingTAG",
                    "Billing: initObservers: $listPremiumItems"
                )
                // A null list fails the !! and, like any other error from the request, is
                // swallowed, so the kind 3 path never runs and the progress bar stays as it is.
                try {
                    (dialog.appViewModels.subscriptionLazy.value as SubscriptionViewModel).getSubscriptionDetails(
                        dialog.mainActivity,
                        listPremiumItems!!, if (AppSettings.isPremium) true else false,
                        { items -> PremiumDialogCallback(dialog, 3).invoke(items) }
                    )
                } catch (e: Exception) {
                }

                return Unit
            }
            1 -> {
                // Only an explicit true resets showDialog; false or null leave it unchanged.
                val show = p1 as Boolean?
                if (show == true) {
                    dialog.appViewModels.subscriptionState().showDialog.value =
                        false
                }
                return Unit
            }
            2 -> {
                //offer timer
                val millis = p1 as Long?
                if (millis == null || dialog.activity == null || dialog.activity!!.isFinishing) {
                    // A null value or a missing or finishing activity ends the update before any
                    // view is touched.
                    return Unit
                }

                // A zero value or an expired offer leaves timerText untouched and only logs.
                // Example: 125000 ms is 125 s, shown as 02:05 (125 / 60 = 2 minutes, 125 % 60 = 5
                // seconds); minutes are not capped, so 3600000 ms shows 60:00.
                if (millis != 0L && !AnalyticsLogger.isOfferExpired) {
                    dialog.binding.timerText.typeface = dialog.typeface

                    dialog.binding.timerText.text =
                        String.format(
                            "%02d:%02d",
                            ((millis / 1000) / 60),
                            ((millis / 1000) % 60)
                        )

                    Log.d(
                        "offerTime",
                        "initObserver: Offer Timer = " + String.format(
                            "%02d:%02d",
                            ((millis / 1000) / 60),
                            ((millis / 1000) % 60)
                        )
                    )
                } else {
                    Log.d("offerTime", "initObserver: Millis Finish 0L")
                }

                return Unit
            }
            else -> {
                val listPremiumItems = p1 as List<PremiumItem?>
                // Items arriving after the dialog has closed are ignored. Inside, any exception,
                // including one from a null element reaching the !! in the searches below, is
                // caught and only logged, possibly after the progress bar is already hidden.
                if (dialog.isShowing) {
                    try {
                        dialog.binding.progressBar.visibility = View.GONE
                        // An empty list is treated as nothing left to buy: purchased is set to
                        // true and the empty view replaces the content.
                        if (listPremiumItems.isEmpty()) {
                            dialog.appViewModels.subscriptionState().purchased.value =
                                true
                            dialog.binding.contentLayout.visibility = View.INVISIBLE
                            dialog.binding.emptyView.visibility = View.VISIBLE
                        }

                        if (listPremiumItems.isNotEmpty()) {
                            dialog.binding.contentLayout.visibility = View.VISIBLE
                            dialog.binding.emptyView.visibility = View.INVISIBLE

                            // A non-empty list marks the offer as loaded and not expired in the
                            // shared AnalyticsLogger flags, which the timer case checks.
                            AnalyticsLogger.isOfferExpired = false
                            AnalyticsLogger.isOfferLoaded = true

                            dialog.binding.contentLayout.visibility = View.VISIBLE
                            dialog.binding.emptyView.visibility = View.GONE
                            // The yearly offer item becomes dialog.premiumItem, which
                            // PremiumClickListener later buys; it is null when the list lacks that
                            // id.
                            dialog.premiumItem = listPremiumItems.firstOrNull { item ->
                                item!!.subProductId == "basic_product_yearly_offer"
                            }

                            val item = listPremiumItems.firstOrNull { p0 ->
                                p0!!.subProductId == "basic_product_yearly_new"
                            }

                            // The regular yearly price is shown struck through and the offer price
                            // goes to oldPriceText; with no offer item, toString on the null price
                            // yields the text null.
                            dialog.binding.priceText.text = item?.price ?: ""
                            dialog.binding.priceText.paintFlags =
                                dialog.binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                            dialog.binding.oldPriceText.text =
                                dialog.premiumItem?.price.toString()

                            // yearly offer price spread over 365 days
                            try {
                                // The offer price loses its commas before PremiumDialog.parsePrice
                                // reads it; a NumberFormatException anywhere in this block skips
                                // only the per-day text.
                                val price: String = dialog.premiumItem?.price?.replace(
                                    ",", "").toString().trim()

                                val parsePrice =
                                    PremiumDialog.parsePrice(price)

                                var prem = parsePrice.toString()

                                if (prem.contains(".")) {
                                    val firstVal = prem.substringAfter(".").toIntOrNull()

                                    // The branch depends on how the parsed Float prints. Example:
                                    // if the price is ₹1,200 and parsePrice returns 1200.0, the
                                    // fraction 0 leads here; prem becomes 1200, removing that from
                                    // ₹1200 leaves ₹, and 1200 / 365 = 3.2877 formats with #.## as
                                    // 3.29, giving Only ₹ 3.29/day.
                                    if(firstVal == 0)
                                    {
                                        if (prem.indexOf(".") != -1)
                                            prem =  prem.substring(0, prem.indexOf("."))

                                        // An unparsable whole part falls back to 0, and a zero
                                        // value skips the per-day text without changing its
                                        // visibility.
                                        val newVal = prem.toIntOrNull() ?: 0

                                        if (newVal != 0) {

                                            val premPrice: String = dialog.premiumItem?.price?.replace(
                                                "," , "").toString().trim()

                                            val firsVal = premPrice.replace(
                                                newVal.toString(), "").trim()

                                            Log.d("errorPrem", "initObserver: Prem 1 = "+price +" = "+newVal+" = "+firsVal +" = "+newVal)

                                            val df = DecimalFormat(
                                                "#.##"
                                            )
                                            dialog.binding.perDayText.visibility = View.VISIBLE
                                            dialog.binding.perDayText.text =
                                                "Only $firsVal ${df.format(
                                                    newVal.toFloat() / 365f)}/day"
                                        }
                                    }

                                    else

                                    {
                                        // A non-zero fraction keeps the full Float: if parsePrice
                                        // returns 49.99 for $49.99, removing 49.99 leaves $, and
                                        // 49.99 / 365 = 0.13696 rounds to 0.14, giving Only $
                                        // 0.14/day. When the printed Float does not appear in the
                                        // price text, firsVal keeps the whole price string.
                                        if (parsePrice != 0f) {

                                            val premPrice: String = dialog.premiumItem?.price?.replace(
                                                "," , "").toString().trim()

                                            val firsVal = premPrice.replace(parsePrice.toString(), "").trim()

                                            Log.d("errorPrem", "initObserver: Prem 2 = "+price +" = "+parsePrice +" = "+firsVal +" = "+parsePrice)

                                            val df = DecimalFormat(
                                                "#.##"
                                            )
                                            dialog.binding.perDayText.visibility = View.VISIBLE
                                            dialog.binding.perDayText.text =
                                                "Only $firsVal ${df.format(
                                                    parsePrice.toFloat() / 365f)}/day"
                                        }
                                    }

                                }

                                else

                                {
                                    // The same computation runs for a printed value without a
                                    // decimal point, again skipped for a zero price.
                                    if (parsePrice != 0f) {

                                        val premPrice: String = dialog.premiumItem?.price?.replace("," , "").toString().trim()

                                        val firsVal = premPrice.replace(parsePrice.toString(), "").trim()

                                        Log.d("errorPrem", "initObserver: Prem 3 = "+price +" = "+parsePrice +" = "+firsVal +" = "+parsePrice)


                                        val df = DecimalFormat("#.##")
                                        dialog.binding.perDayText.visibility = View.VISIBLE
                                        dialog.binding.perDayText.text = "Only $firsVal ${
                                            df.format(
                                                parsePrice / 365f
                                            )
                                        }/day"
                                    }
                                }

                            } catch (e: NumberFormatException) {
                            }

                            // A positive trial length gives a two-line label, e.g. 7 days and
                            // $49.99 become 7-Days Free Trial then $49.99/year; trimIndent removes
                            // the shared indent and the blank first and last lines. A missing
                            // offer item counts as 0 trial days.
                            if ((dialog.premiumItem?.daysFreeTrials ?: 0) > 0){
                                dialog.binding.purchaseButton.text =
                                    """
                                    ${dialog.premiumItem?.daysFreeTrials}-Days Free Trial
                                    then ${dialog.premiumItem?.price}/year
                                    """.trimIndent()
                            }
                                else{
                                    // Without a trial the item's own button text is used, falling
                                    // back to Avail Offer Now when it or the offer item is null.
                                    dialog.binding.purchaseButton.text =
                                        dialog.premiumItem?.purchaseBtnText ?: "Avail Offer Now"
                                }

                        }
                    } catch (e: Exception) {
                        Log.d("errorPrem", "initObserver: Prem = "+e)
                    }
                }
            }


        }
        // Reached only by the last case, since the other cases return inside the when.
        return Unit
    }
}
