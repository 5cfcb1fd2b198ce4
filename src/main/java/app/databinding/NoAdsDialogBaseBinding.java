package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import v0.b_2;
import v0.e_2;

/**
 * Keeps the dialog's two no-ads buttons and header image. The subclass decides which layout slot
 * feeds each one.
 */
public abstract class NoAdsDialogBaseBinding extends e_2 {
    public final LinearLayout btnAudioNoAd;
    public final LinearLayout btnVideoNoAd;
    public final ImageView ivHeaderImage;

    public NoAdsDialogBaseBinding(b_2 bindingComponent, View root,
                                     LinearLayout btnAudioNoAd, LinearLayout btnVideoNoAd, ImageView ivHeaderImage) {
        super(root, 0, bindingComponent);
        this.btnAudioNoAd = btnAudioNoAd;
        this.btnVideoNoAd = btnVideoNoAd;
        this.ivHeaderImage = ivHeaderImage;
    }

}
