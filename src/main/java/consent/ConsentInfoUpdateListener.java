/*
 * Callback for a failed consent information update, given the ConsentError.
 */
package consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdateFailure(ConsentError consentError);
}
