/*
 * Stores a no-ads sheet's audio and video button rows and its header image in public final fields.
 * The constructor fills these once and forwards the root and component to the base binding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class NoAdsSheetBaseBinding extends ViewBinding {
    public final LinearLayout btnAudioNoAd;
    public final LinearLayout btnVideoNoAd;
    public final ImageView ivHeaderImage;

    public NoAdsSheetBaseBinding(DataBindingComponent bindingComponent, View root,
                                    LinearLayout btnAudioNoAd, LinearLayout btnVideoNoAd, ImageView ivHeaderImage) {
        super(root, 0, bindingComponent);
        this.btnAudioNoAd = btnAudioNoAd;
        this.btnVideoNoAd = btnVideoNoAd;
        this.ivHeaderImage = ivHeaderImage;
    }

}
