package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import v0.b_2;
import v0.e_2;

/**
 * Base for the choice screen. It holds the included choice_content binding as layout.
 */
public abstract class ChoiceBaseBinding extends e_2 {
    public final FrameLayout adsPlaceHolder;
    public final LinearLayout btnAudio;
    public final LinearLayout btnVideo;
    public final ChoiceContentBaseBinding layout;
    public final ConstraintLayout rootLayout;

    public ChoiceBaseBinding(b_2 bindingComponent, View root, FrameLayout adsPlaceHolder, LinearLayout btnAudio, LinearLayout btnVideo, ChoiceContentBaseBinding layout, ConstraintLayout rootLayout) {
        // Passes 1, as the ContainerBaseBinding overload that takes a ChoiceContentBaseBinding
        // also does.
        super(root, 1, bindingComponent);
        this.adsPlaceHolder = adsPlaceHolder;
        this.btnAudio = btnAudio;
        this.btnVideo = btnVideo;
        this.layout = layout;
        this.rootLayout = rootLayout;
    }
}
