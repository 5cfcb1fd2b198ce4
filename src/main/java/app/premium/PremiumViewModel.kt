package app.premium

import androidx.lifecycle.MutableLiveData

/**
 * The premium offer's state, shared by the main screen and its offer dialog for the life of the
 * process: whether the offer is to be shown, was shown, and whether a purchase went through.
 */
object PremiumViewModel {
    /** The free offer asks the main screen to show the offer dialog. */
    @JvmField val freePay = MutableLiveData<Boolean>()
    /** The main screen showed the offer dialog. */
    @JvmField val premiumDialogShown = MutableLiveData<Boolean>()
    /** The main screen may show a click interstitial. */
    @JvmField val adsStatus = MutableLiveData<Boolean>()
    /** A purchase made from the offer went through (or the plan is already owned). */
    @JvmField val purchased = MutableLiveData<Boolean>()
    /** A request to show the offer dialog; the dialog clears it once seen. */
    @JvmField val showDialog = MutableLiveData<Boolean>()
    /** Time left on the offer in milliseconds; 0 once it ran out. */
    @JvmField val offerTime = MutableLiveData<Long>()
}
