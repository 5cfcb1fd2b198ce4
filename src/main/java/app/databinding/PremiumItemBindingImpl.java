/*
 * Binds one premium offer row and also acts as that row's click handler. The constructor maps six
 * views by position, wraps itself in clickHandler2 and invalidates; each rebind reads premiumItem
 * for the period title and price and, on an invalidateAll pass, hands rootLayout and clickHandler2
 * to c_2.q. A click passes the current premiumItem to clickHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem;

import app.adapters.BindingAdapters;
import app.dispatch.StringFormatter;
import app.dispatch2.SuppliedValue;
import app.handlers.AdFlowAction;
import id.ItemClickHandler;

public final class PremiumItemBindingImpl extends AbstractPremiumItemBinding implements ItemClickHandler {

    /**
     * Only position 5 is mapped by id. mapBindings gets 6 slots, for positions 0 to 5.
     */
    public static final SparseIntArray VIEW_IDS;

    static {

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.but_offer, 5);
    }


    /**
     * Starts at -1, all bits set, until the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    public final TextView periodText;

    public final SuppliedValue clickHandler2;

    public PremiumItemBindingImpl(View root) {
        this(root, mapBindings(root, 6, null, VIEW_IDS));
    }

    // The views of the layout, indexed by their binding position.
    private PremiumItemBindingImpl(View root, Object[] views) {
        // Positions: 5 button container, 1 root layout, 2 title text, 4 price text, 3 period text
        // and 0 the outer layout; a view of another type at any of them fails the cast.
        super(null, root, (FrameLayout) views[5], (ConstraintLayout) views[1], (TextView) views[2], (TextView) views[4]);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.periodText = (TextView) views[3];
        this.periodText.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the 0x4 pass it schedules has a value to hand over.
        clickHandler2 = new SuppliedValue(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void applyBindings() {
        long dirtyFlags;
        String subscriptionStatusTitle = null;
        String subscriptionTitle = null;
        String priceText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }
        PremiumItem premiumItem = this.premiumItem;

        // Bit 0x2 or 0x4 recomputes the texts; with a null item the period title and price stay
        // null before formatting.
        if ((dirtyFlags & 0x6) != 0) {

            if (premiumItem != null) {
                subscriptionStatusTitle = premiumItem.getSubPeriodTitle();
                priceText = premiumItem.getPrice();
            }
            subscriptionTitle = StringFormatter.concat(subscriptionStatusTitle, " Subscription");
            subscriptionStatusTitle = StringFormatter.prepend("/", subscriptionStatusTitle);
        }
        if ((dirtyFlags & 0x4) != 0) {
            com.bumptech.glide.c_2.q(this.rootLayout, clickHandler2);
        }
        if ((dirtyFlags & 0x6) != 0) {

            BindingAdapters.setText(this.periodText, subscriptionStatusTitle);
            // The price goes to titleText and the formatted subscription title to priceText.
            BindingAdapters.setText(this.titleText, priceText);
            BindingAdapters.setText(this.priceText, subscriptionTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void onClick() {
        // Both fields are read once into locals; a null premiumItem is passed on as null.
        final AdFlowAction clickHandler = this.clickHandler;
        final PremiumItem premiumItem = this.premiumItem;

        if (clickHandler != null) {
            clickHandler.updateSelectedPremium(premiumItem);
        }
    }

}
