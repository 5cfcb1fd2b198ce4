/*
 * Keeps the root layout and the frame that hosts fragments as final view fields;
 * FragmentBindingImpl adds the dirty-flag logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractFragmentBinding extends BaseBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout fragmentContainer;

    /**
     * Root comes first and the component last here, the reverse of the other bindings.
     */
    public AbstractFragmentBinding(View root, FrameLayout fragmentContainer, ConstraintLayout rootLayout, DataBindingComponent bindingComponent) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }


}
