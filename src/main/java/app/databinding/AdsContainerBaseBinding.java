/*
 * Abstract binding that keeps the FrameLayout used to host an ad and passes root, zero and the
 * component to the ViewBinding base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class AdsContainerBaseBinding extends ViewBinding {
    public final FrameLayout adLayout;

    public AdsContainerBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout adLayout) {
        super(root, 0, bindingComponent);
        this.adLayout = adLayout;
    }
}
