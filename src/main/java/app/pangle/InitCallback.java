/*
 * Receives the outcome of one initialization: an AdError on failure, or a call to onSuccess.
 */
package app.pangle;

import com.google.android.gms.ads.AdError;

public interface InitCallback {

    void onFailure(AdError failure);

    void onSuccess();
}
