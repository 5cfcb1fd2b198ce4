/*
 * Binds a plan details layout holding seven text views under one linear layout. No variable feeds
 * it: the value passed to every text is a local that stays null, so a rebind with bit 0x1 or 0x2
 * set writes null into all seven. invalidateAll sets 0x2 and requests that rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.BindingAdapters;
import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

public final class PlanDetailsBinding extends BaseBinding {


    /**
     * Stays 0 from construction until invalidateAll; the constructor does not invalidate, so no
     * text is written before that.
     */
    public long dirtyFlags;


    public final LinearLayout layoutRoot;


    public final TextView titleText;


    public final TextView subtitleText;


    public final TextView priceText;


    public final TextView periodText;


    public final TextView featureText;


    public final TextView statusText;


    public final TextView footerText;

    public PlanDetailsBinding(DataBindingComponent bindingComponent, View root, LinearLayout layoutRoot,
                              TextView titleText, TextView subtitleText, TextView priceText, TextView periodText,
                              TextView featureText, TextView statusText, TextView footerText) {
        super(root, 0, bindingComponent);
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.periodText = periodText;
        this.featureText = featureText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    public void applyBindings() {
        long dirtyFlags;
        String subscriptionStatusTitle = null;
        // The flags are copied and zeroed under the lock, so an invalidateAll that lands after
        // this block sets a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every text is cleared on a full rebind.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(titleText, subscriptionStatusTitle);
            BindingAdapters.setText(subtitleText, subscriptionStatusTitle);
            BindingAdapters.setText(priceText, subscriptionStatusTitle);
            BindingAdapters.setText(periodText, subscriptionStatusTitle);
            BindingAdapters.setText(featureText, subscriptionStatusTitle);
            BindingAdapters.setText(statusText, subscriptionStatusTitle);
            BindingAdapters.setText(footerText, subscriptionStatusTitle);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Example: 0x2 & 3 = 2, which is nonzero, so the next pass runs the seven setText
            // calls.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
