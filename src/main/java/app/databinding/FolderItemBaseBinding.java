package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import v0.b_2;
import v0.e_2;

/**
 * Holds a folder row's container and its two text views. No bindable state is declared here.
 */
public abstract class FolderItemBaseBinding extends e_2 {
    public final ConstraintLayout itemLayout;
    public final TextView folderTitle;
    public final TextView folderDescription;

    public FolderItemBaseBinding(
            b_2 bindingComponent,
            View rootView,
            ConstraintLayout itemLayout,
            TextView folderTitle,
            TextView folderDescription
    ) {
        super(rootView, 0, bindingComponent);

        this.itemLayout        = itemLayout;
        this.folderTitle       = folderTitle;
        this.folderDescription = folderDescription;
    }
}
