/*
 * Abstract binding for the language screen that keeps a header TextView, a RecyclerView for the
 * language list and a ConstraintLayout container. All three are final and set once, and the base
 * receives root, zero and the component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class LanguageBaseBinding extends ViewBinding {
    public final TextView languageHeader;
    public final RecyclerView popupRecycler;
    public final androidx.constraintlayout.widget.ConstraintLayout containerView;

    public LanguageBaseBinding(DataBindingComponent bindingComponent, View root, TextView languageHeader, RecyclerView popupRecycler, androidx.constraintlayout.widget.ConstraintLayout containerView) {
        super(root, 0, bindingComponent);
        this.languageHeader = languageHeader;
        this.popupRecycler = popupRecycler;
        this.containerView = containerView;
    }
}
