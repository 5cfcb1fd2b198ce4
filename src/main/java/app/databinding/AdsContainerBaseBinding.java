package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import v0.b_2;
import v0.e_2;

/**
 * Base for layouts whose only kept view is an ad frame.
 */
public abstract class AdsContainerBaseBinding extends e_2 {
    public final FrameLayout adLayout;

    public AdsContainerBaseBinding(b_2 bindingComponent, View root, FrameLayout adLayout) {
        super(root, 0, bindingComponent);
        this.adLayout = adLayout;
    }
}
