/*
 * Base for a premium offer row. It keeps four views in final fields set by the constructor, plus
 * two mutable public fields, the offer item and the listener, that a subclass reads when it binds
 * and when it is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem;

import app.handlers.AdFlowAction;
import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class PremiumOfferBaseBinding extends ViewBinding {
    /**
     * Neither field is set by the constructor, so both stay null until a caller assigns them.
     */
    public PremiumItem premiumItem;
    public AdFlowAction listener;
    public final FrameLayout butOffer;
    public final ConstraintLayout layoutMain;
    public final TextView tvOption;
    public final TextView tvPrice;

    public PremiumOfferBaseBinding(DataBindingComponent bindingComponent,View root, FrameLayout offerView, ConstraintLayout layout,TextView titleView, TextView priceV) {
        super(root, 0, bindingComponent);
        this.butOffer = offerView;
        this.layoutMain = layout;
        this.tvOption = titleView;
        this.tvPrice = priceV;
    }



}
