/*
 * Builds the folder videos screen binding from a root view: mapBindings fills 12 slots, the
 * constructor casts nine of them into FragmentFolderVideosBinding, clears the root layout's tag,
 * sets the root tag and calls invalidateAll(). With no bound variables, a pass only clears the
 * pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class VideoListBinding extends FragmentFolderVideosBinding {

    /**
     * Id to slot table for mapBindings; slot 0, which holds a ConstraintLayout, is not listed
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Replaced with 1 by the invalidateAll() call in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.tv_count_videos, 6);
        sViewsWithIds.put(R.id.iv_sorting_videos, 7);
        sViewsWithIds.put(R.id.iv_layout_type, 8);
        sViewsWithIds.put(R.id.control_layout, 9);
        sViewsWithIds.put(R.id.recyclerView_video, 10);
        sViewsWithIds.put(R.id.tv_no_video_found, 11);
    }


    public VideoListBinding(View root) {
        this(root, mapBindings(root, 12, null, sViewsWithIds));
    }

    private VideoListBinding(View root, Object[] bindings) {
        // Arguments follow the superclass order: back and search buttons (slots 3, 5), control
        // group (9), layout-type and sort icons (8, 7), list (10), count and empty texts (6, 11),
        // then the title (4) as a MaterialTextView.
        super(null, root,
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5],
                (Group) bindings[9],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (RecyclerView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[11],
                (MaterialTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Sets 1, discarding other bits, then calls requestRebind() outside the lock.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
