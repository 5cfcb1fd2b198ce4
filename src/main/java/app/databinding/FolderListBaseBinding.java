/*
 * Abstract binding for folder list screens that stores a cancel ImageView, the folders
 * RecyclerView, a sliding panel FrameLayout and a title TextView, in that parameter order, and
 * passes zero to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class FolderListBaseBinding extends ViewBinding {
    /**
     * AudioFoldersBinding fills this from its iv_layout_type view.
     */
    public final ImageView cancelButton;
    public final RecyclerView foldersRecycler;
    public final FrameLayout slidingPannelFrame;
    public final TextView title;

    public FolderListBaseBinding(DataBindingComponent bindingComponent, View root, ImageView cancelButton, RecyclerView foldersRecycler, FrameLayout slidingPannelFrame, TextView title) {
        super(root, 0, bindingComponent);
        this.cancelButton = cancelButton;
        this.foldersRecycler = foldersRecycler;
        this.slidingPannelFrame = slidingPannelFrame;
        this.title = title;
    }
}
