/*
 * Binds a purchase dialog from five views supplied by the caller and forwarded, in order, to the
 * parent constructor. No data expression runs. invalidateAll() sets bit 1 and requests a rebind,
 * hasPendingBindings() is true while any bit is set, and executeBindings() clears all bits. The
 * static table assigns eleven ids to slots 1 to 11.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class PurchaseDialogBinding extends RatingDialogBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * Starts at 0, so only invalidateAll() makes hasPendingBindings() return true.
     */
    public long dirtyFlags;

    public PurchaseDialogBinding(DataBindingComponent component,
                                 View rootView,
                                 TextView cancelButton,
                                 CardView centerIcon,
                                 TextView headText,
                                 TextView lifeTimePrice,
                                 TextView buyNow) {
        // Order matters here. Four of the arguments are TextViews, and swapping any two of them
        // would compile but bind the wrong views.
        super(component, rootView,
                cancelButton,
                centerIcon,
                headText,
                lifeTimePrice,
                buyNow);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears whatever was set, including bit 1 from invalidateAll(), so the next
            // hasPendingBindings() call returns false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                // With no invalidateAll() since the last pass, the flags are 0 and this branch is
                // taken.
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this class sets. executeBindings() clears every bit regardless.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // ================== SparseIntArray definitions ==================
    static {
        viewIndices.put(R.id.cancelButton, 1);

        viewIndices.put(R.id.centerIcon, 2);

        viewIndices.put(R.id.headText, 3);

        viewIndices.put(R.id.firstLin, 4);
        viewIndices.put(R.id.secLin, 5);
        viewIndices.put(R.id.thirdLin, 6);

        viewIndices.put(R.id.centerRel, 7);
        viewIndices.put(R.id.successContainer, 8);
        viewIndices.put(R.id.lifeTimePrice, 9);

        viewIndices.put(R.id.buyNow, 10);
        viewIndices.put(R.id.termsCondition, 11);
    }
}
