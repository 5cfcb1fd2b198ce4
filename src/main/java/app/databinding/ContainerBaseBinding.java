package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class ContainerBaseBinding extends ViewBinding {
    public final FrameLayout framLay2;
    /**
     * Typed Object because it holds a ConstraintLayout or a NoAdsDialogBaseBinding, depending on
     * the constructor. Check the type before casting.
     */
    public final Object containerView;

    public ContainerBaseBinding(View root, FrameLayout framLay2, ConstraintLayout container, DataBindingComponent component) {
        super(root, 0, component);
        this.framLay2 = framLay2;
        this.containerView = container;
    }

    public ContainerBaseBinding(DataBindingComponent component, View root, FrameLayout framLay2, NoAdsDialogBaseBinding body) {
        // Passes 1 where the ConstraintLayout overload passes 0.
        super(root, 1, component);
        this.framLay2 = framLay2;
        this.containerView = body;
    }
}
