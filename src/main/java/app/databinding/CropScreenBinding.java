package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import v0.e_2;

/**
 * Binding for the crop screen. It looks its views up from root.
 */
public final class CropScreenBinding extends CropBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Overwritten by N() before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.ViewIds.toolbar, 1);
        viewIndexes.put(R.ViewIds.btn_back, 2);
        viewIndexes.put(R.ViewIds.tv_title, 3);
        viewIndexes.put(R.ViewIds.btn_save, 4);
        viewIndexes.put(R.ViewIds.cropImageView, 5);
    }

    public CropScreenBinding(View root) {
        // The slot count is the highest index plus one: 5 + 1 = 6.
        Object[] bindings = e_2.P(root, 6, null, viewIndexes);
        AppCompatImageView btnBack = (AppCompatImageView) bindings[2];
        MaterialButton btnSave = (MaterialButton) bindings[4];
        CropImageView cropImageView = (CropImageView) bindings[5];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        TextView tvTitle = (TextView) bindings[3];
        // Only slots 2, 4 and 5 reach the base. A cast that does not match the layout throws
        // ClassCastException.
        super(null, root, btnBack, btnSave, cropImageView);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
