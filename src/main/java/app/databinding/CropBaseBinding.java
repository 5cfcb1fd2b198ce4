/*
 * Abstract binding for the crop screen that holds the back button, the save button and the
 * CropImageView. Each is set once in the constructor, and zero is passed to the base.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class CropBaseBinding extends ViewBinding {
    public final AppCompatImageView btnBack;
    public final MaterialButton btnSave;
    public final CropImageView cropImageView;

    public CropBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView btnBack, MaterialButton btnSave, CropImageView cropImageView) {
        super(root, 0, bindingComponent);
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.cropImageView = cropImageView;
    }
}
