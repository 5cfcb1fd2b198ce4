/*
 * Binds the sort sheet layout from a root view and passes the views found by id to
 * BaseSortBinding; it has no bound variables, so executeBindings() only clears the flag that
 * invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class SortingBinding extends BaseSortBinding {

    /**
     * Ids map to slots 1 to 5; slot 0, which holds a LinearLayout, is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Replaced with 1 by the invalidateAll() call at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_Title, 1);
        sViewsWithIds.put(R.id.recyclerView_sorting, 2);
        sViewsWithIds.put(R.id.sort_control_layout, 3);
        sViewsWithIds.put(R.id.btn_ascending, 4);
        sViewsWithIds.put(R.id.btn_descending, 5);
    }


    public SortingBinding(View root) {
        this(root, mapBindings(root, 6, null, sViewsWithIds));
    }

    private SortingBinding(View root, Object[] bindings) {
        // The views registered under btn_ascending and btn_descending (slots 4 and 5) become
        // titleView and subtitleView of the base class, and slot 2 becomes sortList.
        super(null, root,
                (TextView) bindings[4],
                (TextView) bindings[5],
                (RecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding before invalidateAll() requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view needs updating on a pass; only the pending flag is cleared.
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
        // Overwrites, not ORs, then calls requestRebind() outside the lock.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


}
