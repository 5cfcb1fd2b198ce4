/*
 * Keeps a purchase layout's frame container, root layout and title text as final fields set once
 * by the constructor, with no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractPurchaseBinding extends BaseBinding {
    public final FrameLayout container;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;


    /**
     * Parameter order is component, root, then the views in field order.
     */
    public AbstractPurchaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, ConstraintLayout rootLayout, TextView titleText) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }


}
