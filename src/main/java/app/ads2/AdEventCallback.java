/*
 * Callback contract for an ad after it is shown, reporting its impression, clicks and closing.
 */
package app.ads2;

public interface AdEventCallback {
    void onAdImpression();
    void onAdClicked();
    void onAdClosed();
}
