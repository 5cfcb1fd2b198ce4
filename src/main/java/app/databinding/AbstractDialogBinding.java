/*
 * Keeps the title text, message text and dialog layout of a dialog as final view fields, each
 * assigned once in the constructor; DialogBindingImpl extends it with the dirty-flag logic.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractDialogBinding extends BaseBinding {


    public final MaterialTextView titleText;


    public final MaterialTextView messageText;


    public final ConstraintLayout dialogLayout;

    public AbstractDialogBinding(DataBindingComponent bindingComponent, View root, MaterialTextView titleText, MaterialTextView messageText, ConstraintLayout dialogLayout) {
        // BaseBinding receives the root, 0 and the component before any view field is set.
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.messageText = messageText;
        this.dialogLayout = dialogLayout;
    }

}
