/*
 * Binds a sort sheet layout that has no bound values. A static table places five layout IDs in
 * slots 1 to 5, and the public constructor has the base class fill a six-slot array from the root.
 * The private constructor hands slots 4, 5 and 2 to SortSheetBaseBinding as the ascending button,
 * the descending button and the sorting list. The title and control layout are only cast, and
 * executeBindings() simply resets the flags that invalidateAll() sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class SortSheetBinding extends SortSheetBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is left out, and the other IDs take slots 1 to 5 with no repeats.
        sViewsWithIds.put(R.id.tv_Title, 1);
        sViewsWithIds.put(R.id.recyclerView_sorting, 2);
        sViewsWithIds.put(R.id.sort_control_layout, 3);
        sViewsWithIds.put(R.id.btn_ascending, 4);
        sViewsWithIds.put(R.id.btn_descending, 5);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public SortSheetBinding(View root) {
        // 6 is one past the highest table slot, so indexes 0 to 5 fit.
        this(root, ViewBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    private SortSheetBinding(View root, Object[] bindings) {
        // Slot 4 (btn_ascending) goes first and slot 5 (btn_descending) second; swapping them
        // would swap the two button fields.
        super(null, root,
                (TextView) bindings[4],
                (TextView) bindings[5],
                (RecyclerView) bindings[2]);
        // Views without fields; the casts check the layout's view types.
        ConstraintLayout sortControlLayout = (ConstraintLayout) bindings[3];
        TextView tvTitle = (TextView) bindings[1];
        LinearLayout layoutMain = (LinearLayout) bindings[0];
        layoutMain.setTag(null);
        setRootTag(root);
        // Runs last, after every view is in place, because it calls requestRebind().
        invalidateAll();
    }

    @Override public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }

    }
    /**
     * Any non-zero value, the initial -1 included, means a pass is still owed.
     */
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }

        requestRebind();

    }

}
