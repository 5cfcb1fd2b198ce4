package consent;

/**
 * Callback that receives a ConsentError when a consent operation fails.
 */
public interface ConsentErrorCallback {
    void onError(ConsentError consentError);
}
