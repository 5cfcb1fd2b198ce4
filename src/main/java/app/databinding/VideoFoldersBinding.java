/*
 * Video folders binding whose constructor receives its views already resolved and passes them, in
 * parameter order, to BaseVideoListBinding. These are the control Group, the layout-type icon, the
 * loading bar, the folders RecyclerView and two TextViews. invalidateAll sets the flag to 1 and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class VideoFoldersBinding extends BaseVideoListBinding {
    /**
     * Id-to-slot table for six views; control_layout takes slot 3, between the icon and the list.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Zero after construction because the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.tv_count_videos, 1);
        viewIndexes.put(R.id.iv_layout_type, 2);
        viewIndexes.put(R.id.control_layout, 3);
        viewIndexes.put(R.id.recyclerView_folders, 4);
        viewIndexes.put(R.id.pb_loading_videos, 5);
        viewIndexes.put(R.id.tv_no_folder_found, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The parameters are alphabetical by view name rather than by slot; for example controlLayout
     * (slot 3) comes first and tvCountVideos (slot 1) comes fifth.
     */
    public VideoFoldersBinding(DataBindingComponent bindingComponent, View root, Group controlLayout,
                                ImageView ivLayoutType, ProgressBar pbLoadingVideos,
                                RecyclerView recyclerViewFolders, TextView tvCountVideos,
                                TextView tvNoFolderFound) {
        super(bindingComponent, root, controlLayout, ivLayoutType, pbLoadingVideos, recyclerViewFolders, tvCountVideos, tvNoFolderFound);
    }
}
