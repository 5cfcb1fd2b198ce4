/*
 * Holds an icon, a ConstraintLayout container and a RecyclerView as final fields that the
 * constructor sets once, after passing 0 as the local field count to ViewBinding. Subclasses
 * supply the views and any binding behavior.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class RecyclerBaseBinding extends ViewBinding {
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final RecyclerView listView;

    public RecyclerBaseBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatImageView icon,
            ConstraintLayout container,
            RecyclerView listView
    ) {
        super(rootView, /* localFieldCount = */ 0, bindingComponent);

        this.icon      = icon;
        this.container = container;
        this.listView  = listView;
    }
}
