/*
 * Binds the premium plan screen: it maps fifteen view positions, passes nine of them to
 * PremiumBinding and binds no variables. Its flag only tracks invalidation: -1 at creation, 0x1
 * once the constructor invalidates, and 0 after applyBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class PremiumPlanBindingImpl extends PremiumBinding {

    /**
     * Positions 1 to 14 map to layout ids and position 0 is the root, which gives the 15 slots
     * passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;

    static {

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.main_content, 1);
        VIEW_IDS.put(R.id.iv_intro_image, 2);
        VIEW_IDS.put(R.id.btn_back, 3);
        VIEW_IDS.put(R.id.btnPurchase, 4);
        VIEW_IDS.put(R.id.tv_plan_price, 5);
        VIEW_IDS.put(R.id.tv_plan_message, 6);
        VIEW_IDS.put(R.id.btn_terms_conditions, 7);
        VIEW_IDS.put(R.id.purchased_layout, 8);
        VIEW_IDS.put(R.id.butCancelPurchased, 9);
        VIEW_IDS.put(R.id.tv_cong, 10);
        VIEW_IDS.put(R.id.imgCong, 11);
        VIEW_IDS.put(R.id.tv_t1, 12);
        VIEW_IDS.put(R.id.tv_t2, 13);
        VIEW_IDS.put(R.id.but_manage_subscription, 14);
    }


    /**
     * Any nonzero value counts as pending.
     */
    public long dirtyFlags = -1;

    public PremiumPlanBindingImpl(View root) {
        this(root, mapBindings(root, 15, null, VIEW_IDS));
    }

    // The views of the layout, indexed by their binding position.
    private PremiumPlanBindingImpl(View root, Object[] views) {
        // Passed in order: 3 back icon, 4 purchase animation, 7 terms text, 9 cancel icon, 14
        // manage button, 2 intro animation, 1 main content, 8 purchased layout, 5 plan price; each
        // cast fails if the layout puts another view type there.
        super(null, root, (ImageView) views[3],
                (LottieAnimationView) views[4],
                (TextView) views[7],
                (ImageView) views[9],
                (MaterialButton) views[14],
                (LottieAnimationView) views[2],
                (ConstraintLayout) views[1],
                (ConstraintLayout) views[8],
                (TextView) views[5]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        // The root is tagged before invalidateAll requests the first rebind.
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
        // With nothing bound, applyBindings only clears the flag, so hasPendingChanges turns
        // false.
        synchronized (this) {
            dirtyFlags = 0;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

}
