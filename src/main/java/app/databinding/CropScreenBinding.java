/*
 * Binds the crop screen. The public constructor maps the root's views into six slots by
 * viewIndexes, and the private one gives slots 2, 4 and 5 to CropBaseBinding as btnBack, btnSave
 * and cropImageView. The toolbar in slot 1 is cast as a ConstraintLayout. After tagging the root
 * it calls invalidateAll, so a new binding is pending until executeBindings resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class CropScreenBinding extends CropBaseBinding {
    /**
     * Id-to-slot table; toolbar takes slot 1, so its view must be a ConstraintLayout for the cast
     * in the constructor to pass.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Overwritten by invalidateAll() before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.toolbar, 1);
        viewIndexes.put(R.id.btn_back, 2);
        viewIndexes.put(R.id.tv_title, 3);
        viewIndexes.put(R.id.btn_save, 4);
        viewIndexes.put(R.id.cropImageView, 5);
    }

    public CropScreenBinding(View root) {
        this(root, ViewBinding.mapBindings(root, 6, null, viewIndexes));
    }

    private CropScreenBinding(View root, Object[] bindings) {
        super(null, root, (AppCompatImageView) bindings[2], (MaterialButton) bindings[4], (CropImageView) bindings[5]);
        AppCompatImageView btnBack = (AppCompatImageView) bindings[2];
        MaterialButton btnSave = (MaterialButton) bindings[4];
        CropImageView cropImageView = (CropImageView) bindings[5];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        TextView tvTitle = (TextView) bindings[3];
        // The slot count is the highest index plus one: 5 + 1 = 6.
        // Only slots 2, 4 and 5 reach the base. A cast that does not match the layout throws
        // ClassCastException.
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs only after every cast has succeeded.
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
            // Any nonzero value makes hasPendingBindings true.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
