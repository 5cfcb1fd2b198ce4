/*
 * Holds the customize screen's eight views as public final fields, filled once by the protected
 * constructor after the root goes to base.ViewBinding. The class is abstract, so only a subclass
 * builds it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import base.ViewBinding;

/** The views of fragment_customize.xml that its binding hands on, as fields its screen reads. */
public abstract class MainBaseBinding extends ViewBinding {
    public final Slider blurSlider;
    public final AppCompatImageView btnBack;
    public final MaterialButton btnSave;
    public final ImageView imgMainBg;
    public final Slider opacitySlider;
    public final View songSelector;
    public final RecyclerView songsRecycler;
    public final View viewBorder;

    /**
     * blurSlider and opacitySlider are both Sliders, and songSelector and viewBorder are both
     * plain Views. Swapping either pair compiles yet binds the wrong view.
     */
    protected MainBaseBinding(Object bindingComponent, View root, Slider blurSlider, AppCompatImageView btnBack, MaterialButton btnSave, ImageView imgMainBg, Slider opacitySlider, View songSelector, RecyclerView songsRecycler, View viewBorder) {
        super(root, 0, bindingComponent);
        this.blurSlider = blurSlider;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.imgMainBg = imgMainBg;
        this.opacitySlider = opacitySlider;
        this.songSelector = songSelector;
        this.songsRecycler = songsRecycler;
        this.viewBorder = viewBorder;
    }
}
