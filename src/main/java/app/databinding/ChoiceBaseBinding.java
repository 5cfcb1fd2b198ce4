/*
 * Abstract binding for the choice screen. It keeps the ad placeholder, the audio and video
 * buttons, the included layout's binding and a ConstraintLayout as public final fields, each set
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class ChoiceBaseBinding extends ViewBinding {
    public final FrameLayout adsPlaceHolder;
    public final LinearLayout btnAudio;
    public final LinearLayout btnVideo;
    /**
     * A nested binding rather than a view; ChoiceScreenBinding forwards its invalidate, pending
     * and execute calls to it.
     */
    public final NoAdsDialogBaseBinding layout;
    public final ConstraintLayout rootLayout;

    public ChoiceBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout adsPlaceHolder, LinearLayout btnAudio, LinearLayout btnVideo, NoAdsDialogBaseBinding layout, ConstraintLayout rootLayout) {
        // Passes 1, as the ContainerBaseBinding overload that takes a NoAdsDialogBaseBinding
        // also does.
        super(root, 1, bindingComponent);
        this.adsPlaceHolder = adsPlaceHolder;
        this.btnAudio = btnAudio;
        this.btnVideo = btnVideo;
        this.layout = layout;
        this.rootLayout = rootLayout;
    }
}
