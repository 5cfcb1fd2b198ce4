/*
 * Binds one premium offer row. The constructor maps the layout into six slots, clears the tags of
 * the bound views, builds clickHandler and calls invalidateAll(). executeBindings() snapshots the
 * flags and premiumItem, formats the item's period title and price into three strings and sets
 * them on the text views. On a pass with bit 4 set it also passes layoutMain and clickHandler on.
 * onClick() forwards the current item to the listener if one is set. Assigning premiumItem sets no
 * flag, so the texts change only on a later pass with bit 2 or 4 set.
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
import app.dispatch2.SuppliedValue;
import app.handlers.AdFlowAction;
import app.dispatch.StringFormatter;
import id.ItemClickHandler;
import base.ViewBinding;

public final class PremiumOfferBinding extends PremiumOfferBaseBinding  implements ItemClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only but_offer is listed, at slot 5; slots 0 to 4 are not in this table.
        sViewsWithIds.put(R.id.but_offer, 5);
    }

    /**
     * -1 marks every bit dirty until the first executeBindings() pass.
     */
    public long mDirtyFlags = -1;
    public final TextView tvPeriod;
    public final SuppliedValue clickHandler;

    public PremiumOfferBinding(View root) {
        // Six slots: 0 is the root layout, 1 to 4 are cast in the private constructor, and 5 is
        // but_offer.
        this(root, ViewBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    private PremiumOfferBinding(View root, Object[] bindings) {
        super(null, root,
                (FrameLayout) bindings[5],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]);
        // Tags are cleared on the views that receive values (layoutMain, the root, tvPeriod,
        // tvOption and tvPrice); butOffer keeps its tag.
        this.layoutMain.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.tvPeriod = (TextView) bindings[3];
        this.tvPeriod.setTag(null);
        this.tvOption.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
         // Built before invalidateAll(), because the pass invalidateAll() requests attaches it to layoutMain under bit 4.
         clickHandler =  new SuppliedValue(this, 1);
        invalidateAll();
    }

    @Override public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting in one locked step means a flag raised while this pass runs
            // stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         // Read once, so every text in this pass comes from the same item even if the field is
         // reassigned meanwhile.
         PremiumItem premiumItem = this.premiumItem;
        String optionText = null;
        String priceText = null;
        String subscriptionText = null;
        // Mask 6 covers bits 2 and 4, so the first pass requested by invalidateAll() also fills the texts.
        if ((dirtyFlags & 6) != 0) {
            // With a null item, both strings stay null and are still passed to the formatter calls
            // below.
            if (premiumItem  != null) {
                optionText  = ((premiumItem ).getSubPeriodTitle());
                priceText  = ((premiumItem ).getPrice());
            }

             // This must run before optionText is rewritten on the next line. For a period title
             // "Monthly", subscriptionText comes from concat("Monthly", " Subscription"), and only
             // then does optionText become prepend("/", "Monthly"); swapping the two lines would
             // build the subscription text from the prefixed value.
             subscriptionText = StringFormatter.concat(optionText, " Subscription");
             optionText = StringFormatter.prepend("/", optionText);

        }

        // invalidateAll() sets bit 4, so the click listener is attached on that pass and not on every data
        // change.
        if ((dirtyFlags & 4) != 0) {
            com.bumptech.glide.c_2.q(this.layoutMain, clickHandler);
        }

        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setText(this.tvPeriod, optionText);

            BindingAdapters.setText(this.tvOption, priceText);

            BindingAdapters.setText(this.tvPrice, subscriptionText);


        }}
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
            // 4 matches both masks in executeBindings() (6 & 4 and 4 & 4 are non-zero). A value of
            // 1 would match neither, and the requested pass would change nothing.
            mDirtyFlags = 4;
        }

        requestRebind();

    }

    @Override
    public final void onClick() {
        // Both fields are read once into locals, so the null check and the call use the same
        // listener even if the field is reassigned in between.
        final AdFlowAction premiumSelectListenerNN = listener;
        final PremiumItem premiumItemNN = premiumItem;

        // With no listener, the click does nothing. With a listener, the item is passed on even
        // when it is null.
        if (premiumSelectListenerNN != null) {
            premiumSelectListenerNN.updateSelectedPremium(premiumItemNN);
        }
    }

}
