package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

import v0.b_2;
import v0.e_2;

/**
 * Base for the image crop screen. It keeps the back button, the save button and the CropImageView.
 */
public abstract class CropBaseBinding extends e_2 {
    public final AppCompatImageView btnBack;
    public final MaterialButton btnSave;
    public final CropImageView cropImageView;

    public CropBaseBinding(b_2 bindingComponent, View root, AppCompatImageView btnBack, MaterialButton btnSave, CropImageView cropImageView) {
        super(root, 0, bindingComponent);
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.cropImageView = cropImageView;
    }
}
