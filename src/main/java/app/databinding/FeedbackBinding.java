/*
 * Binds the feedback screen, whose back button, send button, chip group, text field and top bar
 * arrive already resolved and go straight to ChipSearchBaseBinding. The dirty flags only record
 * whether a rebind was requested: invalidateAll() sets them, and executeBindings() clears them
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class FeedbackBinding extends ChipSearchBaseBinding {

    /**
     * Maps the screen's view ids to binding slots 1 to 15.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, and this constructor never calls invalidateAll(), so hasPendingBindings() reports nothing pending until invalidateAll()
     * runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.chipGroup, 5);
        sViewsWithIds.put(R.id.chipMusic, 6);
        sViewsWithIds.put(R.id.chipVideo, 7);
        sViewsWithIds.put(R.id.chipPerformance, 8);
        sViewsWithIds.put(R.id.chipUserFriendly, 9);
        sViewsWithIds.put(R.id.chipQuality, 10);
        sViewsWithIds.put(R.id.chipSpeed, 11);
        sViewsWithIds.put(R.id.chipAppDesign, 12);
        sViewsWithIds.put(R.id.chipOthers, 13);
        sViewsWithIds.put(R.id.etTextFeedback, 14);
        sViewsWithIds.put(R.id.btn_send, 15);
    }

    public FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView btnBack, Button btnSend, ChipGroup chipGroup, EditText etTextFeedback, ConstraintLayout topBar) {
        // The caller supplies views that are already looked up; no tags are cleared and
        // setRootTag() is not called here.
        super(bindingComponent, root, btnBack, btnSend, chipGroup, etTextFeedback, topBar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass, since no view value depends on a bound variable; after a
            // pass that follows invalidateAll(), hasPendingBindings() is false again.
            mDirtyFlags = 0;
        }
        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set by invalidateAll() on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with 1 instead of OR-ing, then calls requestRebind() outside the lock.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
