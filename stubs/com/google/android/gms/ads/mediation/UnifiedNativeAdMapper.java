// Stand-in for the Google Mobile Ads SDK: the native ad a mediation adapter hands back, built from
// the network's ad. It only holds the assets set on it.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Stores each asset set on it, but only the body, the store and the two override flags can be read
 * back here, whereas the SDK's mapper has a getter for every asset.
 */
public class UnifiedNativeAdMapper {
    private String headline;
    private List<NativeAd.Image> images;
    private String body;
    private NativeAd.Image icon;
    private String callToAction;
    private String advertiser;
    private Double starRating;
    private String store;
    private String price;
    private Object extras;
    private Object mediaContent;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** Obfuscated setter of the SDK-internal extras. */
    public void zzb(Object extras) {
        this.extras = extras;
    }

    /** Obfuscated setter of the SDK-internal media content. */
    public void zza(Object mediaContent) {
        this.mediaContent = mediaContent;
    }

    public boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public void setOverrideImpressionRecording(boolean value) {
        overrideImpressionRecording = value;
    }

    public boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    public void setOverrideClickHandling(boolean value) {
        overrideClickHandling = value;
    }
}
