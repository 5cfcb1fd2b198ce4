/*
 * Binds the no-ads dialog layout. The public constructor has the base class map the root into six
 * slots using the ID table. The private constructor sends slots 5, 4 and 1 up as the audio button,
 * the video button and the header image, and only casts the rest. With no bound values,
 * executeBindings() just clears the flags, which start at -1 and are set to 1 by the constructor's
 * invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class NoAdsDialogBinding extends NoAdsDialogBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_header_image, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.layout_but_no_ads, 3);
        sViewsWithIds.put(R.id.btn_video_no_ad, 4);
        sViewsWithIds.put(R.id.btn_audio_no_ad, 5);
    }

    public long mDirtyFlags = -1;

    public NoAdsDialogBinding(View root) {
        // Six slots: 0 plus the five table slots, 1 to 5.
        this(root, ViewBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    private NoAdsDialogBinding(View root, Object[] bindings) {
        // The order runs opposite to the slot numbers: slot 5 (btn_audio_no_ad) fills the first
        // field and slot 4 the second.
        super(null, root,
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (ImageView) bindings[1]);
        // Views without fields; the casts check the layout's view types.
        ConstraintLayout noAdsLayout = (ConstraintLayout) bindings[3];
        ImageView tvTitle = (ImageView) bindings[2];
        ConstraintLayout parentLayout = (ConstraintLayout) bindings[0];
        parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }

    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }

        requestRebind();

    }

}
