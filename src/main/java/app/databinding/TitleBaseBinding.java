package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import v0.b_2;
import v0.e_2;

/**
 * Base for title bars, which keep a back button plus details and search containers.
 */
public abstract class TitleBaseBinding extends e_2 {
    public final AppCompatImageView backButton;
    public final ConstraintLayout detailsContainer;
    public final ConstraintLayout searchContainer;

    public TitleBaseBinding(b_2 bindingComponent, View root, AppCompatImageView backButton, ConstraintLayout detailsContainer, ConstraintLayout searchContainer) {
        super(root, 0, bindingComponent);
        this.backButton = backButton;
        this.detailsContainer = detailsContainer;
        this.searchContainer = searchContainer;
    }
}
