/*
 * Abstract binding that holds one FrameLayout for ad content, set once in the constructor; it
 * passes zero, together with root and component, to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class FrameBaseBinding extends ViewBinding {
    public final FrameLayout adContainer;

    public FrameBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout adContainer) {
        super(root, 0, bindingComponent);
        this.adContainer = adContainer;
    }
}
