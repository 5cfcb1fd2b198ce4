/*
 * Binds the allow-access dialog. The public constructor maps the root's views into a 12-slot array
 * by viewIndexes, and the private one casts those slots, hands four of them to BaseItemBinding,
 * then tags and invalidates the root. Slots 8 and 11 are the two TextView buttons, slot 1 is the
 * cancel ImageView and slot 5 is the horizontal line view. Because the constructor ends in
 * invalidateAll, a new binding reports pending bindings until executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class AllowAccessDialogBinding extends BaseItemBinding {
    /**
     * Id-to-slot table; each value is the index the private constructor reads from bindings.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * The -1 never survives construction, because invalidateAll() at the end of the constructor overwrites it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.cancelButton, 1);
        viewIndexes.put(R.id.topText, 2);
        viewIndexes.put(R.id.videoBarrierStart, 3);
        viewIndexes.put(R.id.videoBarrierEnd, 4);
        viewIndexes.put(R.id.horLine, 5);
        viewIndexes.put(R.id.allowAllLin, 6);
        viewIndexes.put(R.id.allowAllDesc, 7);
        viewIndexes.put(R.id.allowAllButton, 8);
        viewIndexes.put(R.id.allowCustomLin, 9);
        viewIndexes.put(R.id.allowCustomDesc, 10);
        viewIndexes.put(R.id.allowCustomButton, 11);
    }

    public AllowAccessDialogBinding(View root) {
        this(root, ViewBinding.mapBindings(root, 12, null, viewIndexes));
    }

    private AllowAccessDialogBinding(View root, Object[] bindings) {
        // These four slots must follow the parameter order of the BaseItemBinding constructor.
        super(null, root, (TextView) bindings[8], (TextView) bindings[11], (ImageView) bindings[1], (View) bindings[5]);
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
        // The slot count is the highest index plus one: 11 + 1 = 12. A view added to viewIndexes
        // needs this count raised as well.
        // Each cast above must match the view type in the layout, or construction throws
        // ClassCastException.
        ((CardView) bindings[0]).setTag(null);
        // Runs after every cast, so a ClassCastException above leaves the root untagged.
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
            // hasPendingBindings only tests for nonzero, so 2 behaves the same as the 1 used by
            // the other bindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
