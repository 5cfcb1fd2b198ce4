/*
 * Binds a toolbar whose one expression paints the root layout's background. The public constructor
 * passes the root, 8 and viewIndices to ViewBinding.mapBindings. The private constructor casts the
 * back button and two layouts for the parent, keeps slot 0 as rootLayout and calls
 * invalidateAll(). executeBindings() takes and clears dirtyFlags under the lock. If bit 0 or 1 was
 * set, it gives the root a ColorDrawable built from the color that getColorFromResource returns.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class ToolbarBinding extends TitleBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() pass clears it.
     */
    public long dirtyFlags = -1L;

    public ToolbarBinding(View rootView) {
        // 8 is one past slot 7, the highest slot in viewIndices.
        this(rootView, ViewBinding.mapBindings(rootView, 8, null, viewIndices));
    }

    private ToolbarBinding(View rootView, Object[] bindings) {
        // binder hints = parent, root, backButton, layoutOne, layoutTwo
        super(null, rootView,
                (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4]);

        // Slot 0 has no table entry and is cast to the root ConstraintLayout, which
        // executeBindings() later repaints.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        long changed = dirtyFlags & 3L;
        int backgroundColor;
        if (changed != 0L) {
            if (changed != 0L) {
                // Bit 4 lies outside mask 3, so OR-ing it in does not change the test below.
                dirtyFlags |= 4L;
            }
            // The color is looked up again on every pass that reaches this line rather than being
            // kept between passes.
            backgroundColor = getColorFromResource(rootLayout, R.color.md_white_1000);
        } else {
            // The 0 satisfies Java's definite-assignment rule. The test below uses the same mask,
            // so this value never reaches setBackground.
            backgroundColor = 0;
        }

        // Only bits 0 and 1 replace the background. invalidateAll() sets bit 1, so the first pass always
        // applies it.
        if ((dirtyFlags & 3L) != 0L) {
            rootLayout.setBackground(new ColorDrawable(backgroundColor));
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
            // Bit 1 falls inside mask 3, so the pass this triggers repaints the background. Any
            // earlier bits are replaced.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // ================== SparseIntArray definitions ==================
    static {
        viewIndices.put(R.id.tool_bar, 1);

        viewIndices.put(R.id.back_arrow, 2);

        viewIndices.put(R.id.layout_one, 3);

        viewIndices.put(R.id.layout_two, 4);

        viewIndices.put(R.id.tv_one, 5);

        viewIndices.put(R.id.tv_two, 6);

        viewIndices.put(R.id.icon_forward, 7);
    }
}
