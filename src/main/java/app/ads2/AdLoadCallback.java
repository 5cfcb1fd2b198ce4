/*
 * Callback contract that reports whether an ad load succeeded or failed, with an error message on
 * failure.
 */
package app.ads2;

public interface AdLoadCallback {
    void onAdLoaded();
    void onAdFailed(String error);
}
