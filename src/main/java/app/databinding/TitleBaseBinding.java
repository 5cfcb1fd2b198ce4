/*
 * Abstract binding holding a back button and two ConstraintLayouts, one for details and one for
 * search. Each is final and set once in the constructor, and the base receives root, zero and the
 * component.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class TitleBaseBinding extends ViewBinding {
    public final AppCompatImageView backButton;
    public final ConstraintLayout detailsContainer;
    public final ConstraintLayout searchContainer;

    public TitleBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView backButton, ConstraintLayout detailsContainer, ConstraintLayout searchContainer) {
        super(root, 0, bindingComponent);
        this.backButton = backButton;
        this.detailsContainer = detailsContainer;
        this.searchContainer = searchContainer;
    }
}
