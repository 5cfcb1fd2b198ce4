/*
 * Builds the song selection screen binding from a root view: mapBindings fills 16 slots, and the
 * constructor casts selected slots by position into FragmentAudioSelectionBinding, clears the root
 * layout's tag, sets the root tag and requests an initial rebind. The binding has no bound
 * variables, so its flags only record that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class SongSelectBinding extends FragmentAudioSelectionBinding {

    /**
     * Each id's slot is the index the constructor reads below; for example btnBack at slot 3
     * becomes the second superclass argument as a MaterialButton.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_layout, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tv_selected_songs, 4);
        sViewsWithIds.put(R.id.btnSelectAll, 5);
        sViewsWithIds.put(R.id.btnSorting, 6);
        sViewsWithIds.put(R.id.layout_search, 7);
        sViewsWithIds.put(R.id.searchIcon, 8);
        sViewsWithIds.put(R.id.searchView, 9);
        sViewsWithIds.put(R.id.btnCross, 10);
        sViewsWithIds.put(R.id.song_recycler, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
        sViewsWithIds.put(R.id.btnAddPlaylist, 13);
        sViewsWithIds.put(R.id.btnPlayNext, 14);
        sViewsWithIds.put(R.id.btnDelete, 15);
    }

    public SongSelectBinding(View root) {
        this(root, mapBindings(root, 16, null, sViewsWithIds));
    }

    private SongSelectBinding(View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the add-playlist, delete and
        // play-next views (slots 13, 15, 14) are cast to TextView, while back, select-all and
        // sorting (3, 5, 6) are MaterialButtons, so a type change in the layout breaks these
        // casts.
        super(null, root,
                (TextView) bindings[13],
                (MaterialButton) bindings[3],
                (TextView) bindings[15],
                (TextView) bindings[14],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[6],
                (ConstraintLayout) bindings[1],
                (TextInputEditText) bindings[9],
                (RecyclerView) bindings[11],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound expressions, clearing the flags is all a pass does.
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
        // Overwrites rather than ORs, so any pending bits collapse to 1 before requestRebind() runs outside
        // the lock.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
