package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import v0.b_2;
import v0.e_2;

/**
 * Keeps the sheet's two no-ads buttons and header image. Each is assigned once and never replaced.
 */
public abstract class NoAdsSheetBaseBinding extends e_2 {
    public final LinearLayout btnAudioNoAd;
    public final LinearLayout btnVideoNoAd;
    public final ImageView ivHeaderImage;

    public NoAdsSheetBaseBinding(b_2 bindingComponent, View root,
                                    LinearLayout btnAudioNoAd, LinearLayout btnVideoNoAd, ImageView ivHeaderImage) {
        super(root, 0, bindingComponent);
        this.btnAudioNoAd = btnAudioNoAd;
        this.btnVideoNoAd = btnVideoNoAd;
        this.ivHeaderImage = ivHeaderImage;
    }

}
