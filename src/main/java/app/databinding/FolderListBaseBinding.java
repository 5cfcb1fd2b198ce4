package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import v0.b_2;
import v0.e_2;

/**
 * Base for folder-list screens. It keeps the views a subclass has already looked up.
 */
public abstract class FolderListBaseBinding extends e_2 {
    public final ImageView cancelButton;
    public final RecyclerView foldersRecycler;
    public final FrameLayout slidingPannelFrame;
    public final TextView title;

    public FolderListBaseBinding(b_2 bindingComponent, View root, ImageView cancelButton, RecyclerView foldersRecycler, FrameLayout slidingPannelFrame, TextView title) {
        // Passes 0, like the other base classes here that hold no nested binding.
        super(root, 0, bindingComponent);
        this.cancelButton = cancelButton;
        this.foldersRecycler = foldersRecycler;
        this.slidingPannelFrame = slidingPannelFrame;
        this.title = title;
    }
}
