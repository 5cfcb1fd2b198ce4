/*
 * Holds the views of a search bar with removable chips so that subclasses can hand them over once,
 * at construction. The constructor passes the root and the component up to the base binding with
 * 0, then stores each view in a public final field that is never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class ChipSearchBaseBinding extends ViewBinding {
    public final AppCompatImageView ivSearch;
    public final Button clearAllChipButton;
    public final ChipGroup chipGroup;
    public final EditText editSearch;
    public final ConstraintLayout llSearch;

    /**
     * Each view argument is stored as given, and nothing here checks for null, so a null argument
     * leaves a null field.
     */
    public ChipSearchBaseBinding(DataBindingComponent bindingComponent, View root,
                                    AppCompatImageView ivSearch, Button clearAllChipButton, ChipGroup chipGroup, EditText editSearch, ConstraintLayout llSearch) {
        super(root, 0, bindingComponent);
        this.ivSearch = ivSearch;
        this.clearAllChipButton = clearAllChipButton;
        this.chipGroup = chipGroup;
        this.editSearch = editSearch;
        this.llSearch = llSearch;
    }

}
