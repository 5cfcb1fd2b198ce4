/*
 * Binds a video list layout that mapBindings resolves from a root view, and paints its background
 * layout with a color resource whenever the dirty flags ask for it. The constructor fills 15
 * slots, hands them by position to AllVideosLayoutBinding, clears binding tags and finally calls
 * invalidateAll(), so the first executeBindings() pass paints the background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

/**
 * Unlike its siblings, this binding does work in executeBindings(): it paints the background layout.
 */
public final class CakeVideoBinding extends AllVideosLayoutBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 0 and 1 are not listed
     * here and are filled from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Replaced with 2 by the invalidateAll() call in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pressText, 2);
        sViewsWithIds.put(R.id.pressAfterText, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.topBarConstraint, 5);
        sViewsWithIds.put(R.id.tv_count_videos, 6);
        sViewsWithIds.put(R.id.addMoreCakeVideos, 7);
        sViewsWithIds.put(R.id.cakeBarrier, 8);
        sViewsWithIds.put(R.id.iv_sorting_videos, 9);
        sViewsWithIds.put(R.id.iv_layout_type, 10);
        sViewsWithIds.put(R.id.control_layout, 11);
        sViewsWithIds.put(R.id.recyclerView_video, 12);
        sViewsWithIds.put(R.id.pb_loading_videos, 13);
        sViewsWithIds.put(R.id.tv_no_video_found, 14);
    }


    public CakeVideoBinding(View root) {
        // Builds a 15-entry array with no include layouts, then hands it to the private
        // constructor.
        this(root, mapBindings(root, 15, null, sViewsWithIds));
    }

    /**
     * Each cast depends on the slot the id table or a layout tag put the view in; a view whose
     * type changes in the layout throws ClassCastException here.
     */
    private CakeVideoBinding(View root, Object[] bindings) {
        super(null, root,
                (ImageView) bindings[7],
                (ImageView) bindings[4],
                (Group) bindings[11],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (ProgressBar) bindings[13],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (RecyclerView) bindings[12],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[14]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tag on the background layout, as is done for the view in slot 0 just
        // above.
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long value;
        int colorOfView = 0;
        // Save and reset dirty flags
        synchronized (this) {
            // Reading and zeroing in one locked step means bits set by another thread after this
            // point wait for the next pass instead of being lost.
            value = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 1 or 2 (mask 3) triggers a repaint. invalidateAll() sets 2, so the first pass after it paints.
        if ((value & (long) 3) != 0) {
            if ((value & (long) 3) != 0) {
                value |= (long) 4;
            }
            // Looked up through the backgroundLayout view on every painting pass; nothing keeps
            // the color between passes.
            colorOfView = getColorFromResource(backgroundLayout, R.color.exit_bg_color_light);
        }

        if ((value & (long) 3) != 0) {
            // Example: flags 2 gives 2 & 3 = 2, so a new ColorDrawable is set; flags 4 alone gives
            // 0, so the background is left as it was.
            backgroundLayout.setBackground(new ColorDrawable(colorOfView));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction because invalidateAll() leaves 2, and false again once
            // executeBindings() has run.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 2, not 1 as the sibling bindings do; 2 is a bit that executeBindings() tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

}
