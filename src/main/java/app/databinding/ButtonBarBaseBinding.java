/*
 * Holds the two buttons and their container for a button bar binding. Each view is assigned once
 * in the constructor, so subclasses and callers read them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class ButtonBarBaseBinding  extends ViewBinding {
    public static final int DEFAULT_FLAG;

    static {
        // Assigned once at class load; the field is final, so it cannot change afterwards.
        DEFAULT_FLAG = 0;
    }

    public ButtonBarBaseBinding(DataBindingComponent bindingComponent,
                                View rootView,
                                AppCompatButton positiveButton,
                                AppCompatButton negativeButton,
                                LinearLayout buttonContainer) {
        // Passes 0 as the local field count. The view fields are assigned only after super()
        // because Java requires the super call to come first.
        super(rootView, /* localFieldCount = */ 0, bindingComponent);

        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonContainer = buttonContainer;
    }

    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final LinearLayout buttonContainer;
}
