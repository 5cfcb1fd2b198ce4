/*
 * Keeps a premium row's button container, root layout, title and price views, plus two mutable
 * fields that PremiumItemBindingImpl reads when it rebinds and when the row is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;
import app.handlers.AdFlowAction;

public abstract class AbstractPremiumItemBinding extends BaseBinding {


    /**
     * Assigning it sets no dirty bit, so the texts change only on the next rebind.
     */
    public PremiumItem premiumItem;


    /**
     * When null, a click on the row does nothing.
     */
    public AdFlowAction clickHandler;

    public final FrameLayout buttonContainer;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView priceText;

    public AbstractPremiumItemBinding(DataBindingComponent bindingComponent, View root, FrameLayout buttonContainer, ConstraintLayout rootLayout, TextView titleText, TextView priceText) {
        super(root, 0, bindingComponent);
        this.buttonContainer = buttonContainer;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.priceText = priceText;
    }
}
