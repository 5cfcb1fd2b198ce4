/*
 * Keeps the item layout, title and description views of a folder item as final fields that the
 * constructor sets once. The 0 passed to super is the local field count; any binding behavior is
 * left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class FolderItemBaseBinding extends ViewBinding {
    public final ConstraintLayout itemLayout;
    public final TextView folderTitle;
    public final TextView folderDescription;

    public FolderItemBaseBinding(
            DataBindingComponent bindingComponent,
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
