/*
 * Stores a progress bar and a list in public final fields that the constructor sets once. The root
 * and component go up to the base binding with 0, and subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class ProgressListBaseBinding extends ViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ProgressListBaseBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, RecyclerView recyclerView) {
        super(root, 0, bindingComponent);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}
