/*
 * Binds an exit dialog whose views are all handed in by the caller and forwarded unchanged, in the
 * same order, to the parent constructor. No data expression is evaluated. invalidateAll() sets bit
 * 0 and requests a rebind, hasPendingBindings() tests for any set bit, and executeBindings() just
 * resets the flags to 0. The static table maps thirteen ids to slots 1 through 13.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class ExitDialogBinding extends TimerDialogBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * Starts at 0 rather than all bits set, so nothing is pending before invalidateAll() runs.
     */
    public long dirtyFlags;

    public ExitDialogBinding(DataBindingComponent component,
                             View rootView,
                             FrameLayout buttonYes,
                             TextView titleTextView,
                             TextView messageTextView,
                             ImageView imgCancel,
                             ConstraintLayout exitButtonConstraint,
                             TextView buttonNo,
                             TextView tvOrText,
                             TextView exitText) {
        // Arguments keep the constructor's own order. Swapping two views of the same type, such as
        // any two of the TextViews, would still compile but would bind the wrong view with no
        // error.
        super(component, rootView,
                buttonYes,
                titleTextView,
                messageTextView,
                imgCancel,
                exitButtonConstraint,
                buttonNo,
                tvOrText,
                exitText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock that invalidateAll() writes under means a flag set on
            // another thread is seen here. The return sits outside the block because no more state
            // is read.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR, so earlier bits are replaced. That
            // makes no difference here, because executeBindings() resets the flags to 0 whatever
            // was set.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // ================== SparseIntArray definitions ==================
    static {
        // Numbering starts at 1 and runs without gaps to 13, one slot per id.
        viewIndices.put(R.id.top_layout, 1);

        viewIndices.put(R.id.guide_h1, 2);

        viewIndices.put(R.id.tv_title_dialog, 3);

        viewIndices.put(R.id.layout_card, 4);

        viewIndices.put(R.id.tv_message_text, 5);

        viewIndices.put(R.id.btnPlay, 6);

        viewIndices.put(R.id.exitButtonConstraint, 7);

        viewIndices.put(R.id.tv_or, 8);

        viewIndices.put(R.id.tv_exit, 9);

        viewIndices.put(R.id.layout_buttons, 10);

        viewIndices.put(R.id.btn_exit, 11);

        viewIndices.put(R.id.btn_cancel, 12);

        viewIndices.put(R.id.ads_place_holder, 13);
    }
}
