package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the three views shared by sort bindings. Every field is final and set once in the
 * constructor.
 */
public abstract class BaseSortBinding extends base.ViewBinding {

    public static final int NO_FLAGS = 0;

    public final RecyclerView sortList;
    public final TextView subtitleView;
    public final TextView titleView;

    public BaseSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, RecyclerView sortList) {
        super(root, NO_FLAGS, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.sortList = sortList;
    }
}
