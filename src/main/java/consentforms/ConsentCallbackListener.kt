package consentforms

import app.consent.ConsentEventListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentManager

/**
 * Hears the loading of the consent form the platform requires: a loaded form is shown, and its
 * dismissal settles consent; a form that fails to load settles it as well, so the splash never
 * waits on it.
 */
class ConsentCallbackListener(val manager: ConsentManager) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        val listener: ConsentEventListener? = manager.listener
        listener?.onConsentFormShow()
        consentForm.show(manager.activity) {
            listener?.onConsentFormDismissed()
            settle()
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) = settle()

    private fun settle() {
        manager.onConsentResolved()
        manager.listener?.onConsentFinished()
    }
}
