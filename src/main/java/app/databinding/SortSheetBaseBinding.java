/*
 * Keeps the ascending and descending buttons and the sorting list of a sort sheet in public final
 * fields set once. The root and component go to the base binding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class SortSheetBaseBinding  extends ViewBinding {
    public final TextView btnAscending;
    public final TextView btnDescending;
    public final RecyclerView recyclerViewSorting;

    /**
     * The parameters named title and subtitle become btnAscending and btnDescending, in that
     * order.
     */
    public SortSheetBaseBinding(DataBindingComponent bindingComponent, View root, TextView title, TextView subtitle, RecyclerView recycler) {
        super(root, 0, bindingComponent);
        this.btnAscending = title;
        this.btnDescending = subtitle;
        this.recyclerViewSorting = recycler;
    }


}
