/*
 * Binds the rating dialog. The public constructor maps the root's views into nine slots by
 * viewIndexes. The private one passes only slot 8 to RatingDialogBaseBinding, keeps slot 0 as
 * rootFrame, then clears its tag, tags the root and invalidates. Afterwards hasPendingBindings is
 * true until executeBindings resets dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class RateDialogBinding extends RatingDialogBaseBinding {
    /**
     * Maps each view id to the slot the private constructor casts it from.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Overwritten by invalidateAll() at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    /**
     * The root FrameLayout from slot 0, assigned in the constructor before its tag is cleared.
     */
    public final FrameLayout rootFrame;

    static {
        viewIndexes.put(R.id.dialogLayout, 1);
        viewIndexes.put(R.id.btn_cancel, 2);
        viewIndexes.put(R.id.tv_message_dialog, 3);
        viewIndexes.put(R.id.ratingBar, 4);
        viewIndexes.put(R.id.tv_timer, 5);
        viewIndexes.put(R.id.btn_exit, 6);
        viewIndexes.put(R.id.btn_rate_us, 7);
        viewIndexes.put(R.id.ads_place_holder, 8);
    }

    public RateDialogBinding(View root) {
        this(root, ViewBinding.mapBindings(root, 9, null, viewIndexes));
    }

    private RateDialogBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[8]);
        FrameLayout adLayout = (FrameLayout) bindings[8];
        ImageView cancelButton = (ImageView) bindings[2];
        MaterialButton exitButton = (MaterialButton) bindings[6];
        TextView rateButton = (TextView) bindings[7];
        ConstraintLayout dialogBody = (ConstraintLayout) bindings[1];
        RatingBar ratingBar = (RatingBar) bindings[4];
        TextView dialogMsg = (TextView) bindings[3];
        MaterialTextView dialogMsgLaterTxt = (MaterialTextView) bindings[5];
        // The slot count is the highest index plus one: 8 + 1 = 9.
        // Slot 8 (ads_place_holder) becomes container in the base through the three-argument
        // constructor.
        // Slot 0 is the root FrameLayout. A different root type in the layout throws
        // ClassCastException here.
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        // Runs after every cast, so a type mismatch above stops construction before the root is
        // tagged.
        setRootTag(root);
        invalidateAll();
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
            // hasPendingBindings only checks for nonzero.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
