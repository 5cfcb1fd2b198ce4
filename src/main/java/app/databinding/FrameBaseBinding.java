package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import v0.b_2;
import v0.e_2;

/**
 * Base for layouts that keep only an ad container.
 */
public abstract class FrameBaseBinding extends e_2 {
    public final FrameLayout adContainer;

    public FrameBaseBinding(b_2 bindingComponent, View root, FrameLayout adContainer) {
        super(root, 0, bindingComponent);
        this.adContainer = adContainer;
    }
}
