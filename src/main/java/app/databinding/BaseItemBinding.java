/*
 * Abstract base for a list row binding that keeps the title, subtitle, thumbnail and divider views
 * as final fields, each set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseItemBinding extends base.ViewBinding {

    /**
     * Given to base.ViewBinding as its second constructor argument; this class only ever supplies
     * zero there.
     */
    public static final int NO_FLAGS = 0;

    public final View divider;
    public final TextView subtitleView;
    public final ImageView thumbnailView;
    public final TextView titleView;

    public BaseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, ImageView thumbnailView, View divider) {
        super(root, NO_FLAGS, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbnailView = thumbnailView;
        this.divider = divider;
    }
}
