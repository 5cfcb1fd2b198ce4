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

import v0.e_2;

/**
 * Binding for the rate dialog. It looks its views up from root and keeps the root frame itself.
 */
public final class RateDialogBinding extends RatingDialogBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Overwritten by N() at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;

    static {
        viewIndexes.put(R.ViewIds.dialogLayout, 1);
        viewIndexes.put(R.ViewIds.btn_cancel, 2);
        viewIndexes.put(R.ViewIds.tv_message_dialog, 3);
        viewIndexes.put(R.ViewIds.ratingBar, 4);
        viewIndexes.put(R.ViewIds.tv_timer, 5);
        viewIndexes.put(R.ViewIds.btn_exit, 6);
        viewIndexes.put(R.ViewIds.btn_rate_us, 7);
        viewIndexes.put(R.ViewIds.ads_place_holder, 8);
    }

    public RateDialogBinding(View root) {
        // The slot count is the highest index plus one: 8 + 1 = 9.
        Object[] bindings = e_2.P(root, 9, null, viewIndexes);
        FrameLayout adLayout = (FrameLayout) bindings[8];
        ImageView cancelButton = (ImageView) bindings[2];
        MaterialButton exitButton = (MaterialButton) bindings[6];
        TextView rateButton = (TextView) bindings[7];
        ConstraintLayout dialogBody = (ConstraintLayout) bindings[1];
        RatingBar ratingBar = (RatingBar) bindings[4];
        TextView dialogMsg = (TextView) bindings[3];
        MaterialTextView dialogMsgLaterTxt = (MaterialTextView) bindings[5];
        // Slot 8 (ads_place_holder) becomes container in the base through the three-argument
        // constructor.
        super(null, root, adLayout);
        // Slot 0 is the root FrameLayout. A different root type in the layout throws
        // ClassCastException here.
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        R(root);
        N();
    }

    @Override
    public final void I() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean M() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void N() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        Q();
    }
}
