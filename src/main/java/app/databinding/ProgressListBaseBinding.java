package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import v0.b_2;
import v0.e_2;

/**
 * Holds a progress bar and a list. Both are final and assigned once.
 */
public abstract class ProgressListBaseBinding extends e_2 {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ProgressListBaseBinding(b_2 bindingComponent, View root, ProgressBar progressBar, RecyclerView recyclerView) {
        super(root, 0, bindingComponent);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}
