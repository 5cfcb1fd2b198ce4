package p7

import android.content.Context
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel
import com.hypersoft.billing.dataClasses.ProductDetail

/**
 * The plan rows of the dark, light and promotional purchase screens. Each screen stores what the
 * store lists for the monthly, half-yearly, yearly and lifetime products under its own names (the
 * aliases below); a row is built for each plan the store has listed, from its price and trial.
 */
class SubscriptionProvider {
    var monthlyPrice = ""
    var monthlyPayment: ProductDetail? = null
    var monthlyPriceAmount = 0.0
    var monthlyTrial = 0

    var semiPrice = ""
    var semiPayment: ProductDetail? = null
    var semiPriceAmount = 0.0
    var semiTrial = 0

    var yearlyPrice = ""
    var yearlyPayment: ProductDetail? = null
    var yearlyPriceAmount = 0.0
    var yearlyTrial = 0

    var inAppPrice = ""
    var inAppPayment: ProductDetail? = null
    var inAppPriceAmount = 0.0
    var inAppTrial = 0

    var monthlyDetails by this::monthlyPayment
    var monthlyOfferDetails by this::monthlyTrial
    var semiYearlyPrice by this::semiPrice
    var semiYearlyDetails by this::semiPayment
    var semiYearlyOfferDetails by this::semiTrial
    var halfYearlyPrice by this::semiPrice
    var halfYearlyPayment by this::semiPayment
    var halfYearlyTrial by this::semiTrial
    var yearlyDetails by this::yearlyPayment
    var yearlyOfferDetails by this::yearlyTrial
    var lifetimePrice by this::inAppPrice
    var lifetimeDetails by this::inAppPayment
    var lifetimeOfferDetails by this::inAppTrial

    /**
     * The rows, [selectedPlan] (a plan's display text) marked selected; the yearly plan, which the
     * screens open on, is the popular one. Empty without a context or before the store lists any.
     */
    fun getSubscriptions(context: Context?, selectedPlan: String): List<SubscriptionModel> {
        context ?: return emptyList()
        val yearly = context.getString(R.string.plan_yearly)
        return listOf(
            context.getString(R.string.plan_monthly) to (monthlyPrice to monthlyTrial),
            context.getString(R.string.plan_half_yearly) to (semiPrice to semiTrial),
            yearly to (yearlyPrice to yearlyTrial),
            context.getString(R.string.lifetime) to (inAppPrice to inAppTrial),
        ).filter { (_, offer) -> offer.first.isNotEmpty() }.map { (plan, offer) ->
            val (price, trialDays) = offer
            SubscriptionModel(plan, price, false, plan == yearly, plan == selectedPlan, trialDays > 0, trialDays)
        }
    }

    fun loadSubscriptions(context: Context?, selectedPlan: String): List<SubscriptionModel> =
        getSubscriptions(context, selectedPlan)
}
