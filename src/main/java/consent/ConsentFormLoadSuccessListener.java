package consent;

/**
 * Receives the loaded ConsentForm when a consent form loads successfully.
 */
public interface ConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
