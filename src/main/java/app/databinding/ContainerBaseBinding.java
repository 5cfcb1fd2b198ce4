package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import v0.b_2;
import v0.e_2;

public abstract class ContainerBaseBinding extends e_2 {
    public final FrameLayout framLay2;
    /**
     * Typed Object because it holds a ConstraintLayout or a ChoiceContentBaseBinding, depending on
     * the constructor. Check the type before casting.
     */
    public final Object containerView;

    public ContainerBaseBinding(View root, FrameLayout framLay2, ConstraintLayout container, b_2 component) {
        super(root, 0, component);
        this.framLay2 = framLay2;
        this.containerView = container;
    }

    public ContainerBaseBinding(b_2 component, View root, FrameLayout framLay2, ChoiceContentBaseBinding body) {
        // Passes 1 where the ConstraintLayout overload passes 0.
        super(root, 1, component);
        this.framLay2 = framLay2;
        this.containerView = body;
    }
}
