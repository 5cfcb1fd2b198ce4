/*
 * Callback for a consent form that fails to load, given the ConsentError.
 */
package consent;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(ConsentError consentError);
}
