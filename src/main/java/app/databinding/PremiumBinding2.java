/*
 * Binds a premium screen's views and turns two boolean flags into visibility for a progress bar
 * and a subtitle. The public constructor passes the root, 15 and viewIndices to
 * ViewBinding.mapBindings. The private constructor casts slots of the returned array into fields,
 * clears tags and calls invalidateAll(). setShowSubtitle() and setShowProgress() store their flag,
 * OR in bit 0x2 or 0x4 and request a rebind. executeBindings() then takes and clears dirtyFlags
 * under the lock, and updates only a view whose own bit, or the refresh bit 16, was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class PremiumBinding2 extends PremiumBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * All bits are set at start, so hasPendingBindings() is true until the first pass.
     */
    public long dirtyFlags = -1L;

    public final ProgressBar progressBar;

    public PremiumBinding2(View rootView) {
        // 15 is one past the highest slot used, 14.
        this(rootView, ViewBinding.mapBindings(rootView, 15, null, viewIndices));
    }

    private PremiumBinding2(View rootView, Object[] bindings) {
        super(
                /* bindingComponent = */ null,
                /* rootView          */ rootView,
                /* btnBack           */ (ImageView)         bindings[3],
                /* btnPurchase       */ (MaterialButton)    bindings[12],
                /* btnTerms          */ (TextView)         bindings[14],
                /* featureRecycler   */ (RecyclerView)      bindings[8],
                /* nestedScroll      */ (NestedScrollView)  bindings[4],
                /* premRecycler      */ (RecyclerView)      bindings[10],
                /* tvDone            */ (TextView)         bindings[11],
                /* tvSubtitle        */ (TextView)         bindings[1],
                /* tvPrSubtitle      */ (TextView)         bindings[7],
                /* tvTrail           */ (TextView)         bindings[13]
        );

        // Slots 0, 1 and 2 have no entries in viewIndices, yet they are read here and in super()
        // as the root, the subtitle and the progress bar.
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        // progressBar is declared in this class, not the parent, so it is assigned here after
        // super() returns.
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);

        tvSubtitle.setTag(null);

        setRootTag(rootView);

        // Replaces the initial -1 with 16, so the first pass applies both visibilities from the
        // current flags.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter call that lands during the
            // rest of this pass sets a fresh bit, which the next pass handles rather than loses.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The flags are read outside the lock, so a value written by a setter just after the copy
        // is applied now and applied again on the next pass.
        boolean subtitleFlag = showSubtitle;
        boolean progressFlag = showProgress;

        // 0x12 is the subtitle bit plus the refresh bit. After invalidateAll() sets 16, both this mask and
        // 0x14 match.
        long subtitleChanged = dirtyFlags & 0x12L;
        int hidden = View.GONE;
        int progressVisibility = View.VISIBLE;
        int subtitleVisibility;

        // Example: after setShowSubtitle(false), dirtyFlags is 0x2 and 0x2 & 0x12 = 0x2, so
        // subtitleVisibility becomes GONE. Since 0x2 & 0x14 = 0, the progress bar is left as it
        // is.
        if (subtitleChanged != 0L) {
            if (subtitleChanged != 0L) {
                dirtyFlags |= subtitleFlag ? 64L : 32L;
            }
            if (!subtitleFlag) {
                subtitleVisibility = View.GONE;
            } else {
                subtitleVisibility = View.VISIBLE;
            }
        } else {
            subtitleVisibility = View.VISIBLE;
        }

        // Example: setShowProgress(true) gives 0x4, and 0x4 & 0x14 = 0x4, so this branch sets
        // progressVisibility to GONE.
        long progressChanged = dirtyFlags & 0x14L;
        if (progressChanged != 0L) {
            if (progressChanged != 0L) {
                dirtyFlags |= progressFlag ? 256L : 128L;
            }
            // The progress bar is hidden once showProgress is set
            progressVisibility = !progressFlag ? View.VISIBLE : hidden;
        }

        // Example: after invalidateAll() with both flags false, the progress bar becomes VISIBLE and the
        // subtitle GONE.
        if ((dirtyFlags & 0x14L) != 0L) {
            progressBar.setVisibility(progressVisibility);
        }

        // The bits 32 to 256 OR-ed in above lie outside both masks, so these tests depend only on
        // the bits that came in.
        if ((dirtyFlags & 0x12L) != 0L) {
            tvSubtitle.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 matches both masks, 0x12 and 0x14, so a full refresh recomputes both views.
            // Pending 0x2 or 0x4 bits are replaced, which loses nothing because the refresh covers
            // them.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void setShowSubtitle(boolean showSubtitle) {
        // The field is written before the bit is set, so the pass triggered by requestRebind()
        // sees the new value.
        this.showSubtitle = showSubtitle;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;

        synchronized (this) {
            // Bit 0x4 on its own does not match mask 0x12, so this change leaves the subtitle
            // untouched.
            dirtyFlags |= 0x4L;
        }

        notifyChange();
        requestRebind();
    }

    // ====================== SparseIntArray definitions ======================
    static {
        viewIndices.put(R.id.btn_back, 3);

        viewIndices.put(R.id.nestedScrollView, 4);

        viewIndices.put(R.id.img_diamong, 5);

        viewIndices.put(R.id.tv_pr_title, 6);

        viewIndices.put(R.id.tv_pr_subtitle, 7);

        viewIndices.put(R.id.feature_recyclerview, 8);

        viewIndices.put(R.id.container_model, 9);

        viewIndices.put(R.id.prem_recyclerview, 10);

        viewIndices.put(R.id.tv_done_container, 11);

        viewIndices.put(R.id.btnPurchase, 12);

        viewIndices.put(R.id.tv_trail, 13);

        viewIndices.put(R.id.btn_terms_conditions, 14);
    }
}
