/*
 * Callback that receives the ConsentForm once it has loaded.
 */
package consent;

import com.google.android.ump.ConsentForm;

public interface ConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
