package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import v0.e_2;

/**
 * Binding for the allow-access dialog. The layout root is a CardView, held in slot 0 of the
 * bindings array.
 */
public final class AllowAccessDialogBinding extends BaseItemBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so indexes start at
     * 1 and must not repeat.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * The -1 never survives construction, because N() at the end of the constructor overwrites it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.ViewIds.cancelButton, 1);
        viewIndexes.put(R.ViewIds.topText, 2);
        viewIndexes.put(R.ViewIds.videoBarrierStart, 3);
        viewIndexes.put(R.ViewIds.videoBarrierEnd, 4);
        viewIndexes.put(R.ViewIds.horLine, 5);
        viewIndexes.put(R.ViewIds.allowAllLin, 6);
        viewIndexes.put(R.ViewIds.allowAllDesc, 7);
        viewIndexes.put(R.ViewIds.allowAllButton, 8);
        viewIndexes.put(R.ViewIds.allowCustomLin, 9);
        viewIndexes.put(R.ViewIds.allowCustomDesc, 10);
        viewIndexes.put(R.ViewIds.allowCustomButton, 11);
    }

    public AllowAccessDialogBinding(View root) {
        // The slot count is the highest index plus one: 11 + 1 = 12. A view added to viewIndexes
        // needs this count raised as well.
        Object[] bindings = e_2.P(root, 12, null, viewIndexes);
        TextView allowAllButton = (TextView) bindings[8];
        TextView allowAllDesc = (TextView) bindings[7];
        LinearLayout allowAllLin = (LinearLayout) bindings[6];
        TextView allowCustomButton = (TextView) bindings[11];
        TextView allowCustomDesc = (TextView) bindings[10];
        LinearLayout allowCustomLin = (LinearLayout) bindings[9];
        ImageView cancelButton = (ImageView) bindings[1];
        View horLine = (View) bindings[5];
        TextView topText = (TextView) bindings[2];
        Barrier videoBarrierEnd = (Barrier) bindings[4];
        Barrier videoBarrierStart = (Barrier) bindings[3];
        // Each cast above must match the view type in the layout, or construction throws
        // ClassCastException.
        super(null, root, allowAllButton, allowCustomButton, cancelButton, horLine);
        ((CardView) bindings[0]).setTag(null);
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
            // M only tests for nonzero, so this 2 and the 1 used by sibling bindings read the
            // same.
            this.dirtyFlags = 2;
        }
        Q();
    }
}
