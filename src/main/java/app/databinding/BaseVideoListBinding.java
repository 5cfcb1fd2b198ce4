/*
 * Abstract base for a video list screen binding that exposes the empty-state group and text, an
 * icon, a loading bar, the list itself and a count label as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseVideoListBinding extends base.ViewBinding {

    public final Group groupEmpty;
    public final ImageView iconView;
    public final ProgressBar loadingBar;
    public final RecyclerView videoList;
    public final TextView countText;
    public final TextView emptyText;

    public BaseVideoListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Group groupEmpty, ImageView iconView, ProgressBar loadingBar, RecyclerView videoList, TextView countText, TextView emptyText) {
        // Zero is passed straight to base.ViewBinding here, where the sibling bases pass a named
        // constant.
        super(root, 0, bindingComponent);
        this.groupEmpty = groupEmpty;
        this.iconView = iconView;
        this.loadingBar = loadingBar;
        this.videoList = videoList;
        this.countText = countText;
        this.emptyText = emptyText;
    }
}
