package consent

import android.app.Activity
import app.callbacks.DispatchingCallback
import app.consent.ConsentEventListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the consent platform whether this user must give consent before ads are requested, shows
 * its form when it must, and tells the screen once consent is settled. The platform's answer is
 * handled by DispatchingCallback (the update-success handler); a failed update settles at once,
 * as ads then run on the platform's stored answer.
 */
class ConsentManager(val activity: Activity, val kind: Int) {

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    var listener: ConsentEventListener? = null

    private var onGathered: (() -> Unit)? = null

    /** The splash's entry: [listener] hears the form and the settling. */
    fun requestConsent(listener: ConsentEventListener) {
        this.listener = listener
        requestUpdate()
    }

    /** The older splash's entry: [onDone] runs once consent is settled. */
    fun gatherConsent(onDone: () -> Unit) {
        onGathered = onDone
        // The update handler settles consent only for a manager with a listener; this caller
        // hears nothing more than onDone.
        if (listener == null) listener = object : ConsentEventListener {}
        requestUpdate()
    }

    private fun requestUpdate() {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        // The update-success handler does not look at its kind.
        consentInformation.requestConsentInfoUpdate(activity, params, DispatchingCallback(kind, consentInformation, this)) {
            onConsentResolved()
            listener?.onConsentFinished()
        }
    }

    /** Consent is settled; the gathering caller goes on (once). */
    fun onConsentResolved() {
        val done = onGathered
        onGathered = null
        done?.invoke()
    }
}
