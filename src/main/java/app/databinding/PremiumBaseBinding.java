/*
 * Base for a premium screen binding. It holds ten views as final fields, set once in the
 * constructor after 0 is passed up as the local field count, plus two mutable flags. Subclasses
 * implement the two abstract setters. In PremiumBinding2 each setter stores its flag, marks a
 * dirty bit and requests a rebind, so that executeBindings() can turn the flags into view
 * visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class PremiumBaseBinding extends ViewBinding {
    /**
     * Both flags start false. PremiumBinding2 reads them in executeBindings() only when the
     * matching dirty bit is set, so writing a field directly, without its setter, takes effect
     * only when some other bit triggers that branch.
     */
    public boolean showProgress;
    public boolean showSubtitle;

    public final ImageView btnBack;
    public final MaterialButton btnPurchase;
    public final TextView btnTerms;
    public final RecyclerView featureRecycler;
    public final NestedScrollView nestedScroll;
    public final RecyclerView premRecycler;
    public final TextView tvDone;
    public final TextView tvSubtitle;
    public final TextView tvPrSubtitle;
    public final TextView tvTrail;

    public PremiumBaseBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            ImageView btnBack,
            MaterialButton btnPurchase,
            TextView btnTerms,
            RecyclerView featureRecycler,
            NestedScrollView nestedScroll,
            RecyclerView premRecycler,
            TextView tvDone,
            TextView tvSubtitle,
            TextView tvPrSubtitle,
            TextView tvTrail
    ) {
        super(rootView, 0, bindingComponent);

        this.btnBack         = btnBack;
        this.btnPurchase     = btnPurchase;
        this.btnTerms        = btnTerms;
        this.featureRecycler = featureRecycler;
        this.nestedScroll    = nestedScroll;
        this.premRecycler    = premRecycler;
        this.tvDone          = tvDone;
        this.tvSubtitle      = tvSubtitle;
        this.tvPrSubtitle    = tvPrSubtitle;
        this.tvTrail         = tvTrail;
    }

    /**
     * In PremiumBinding2 the setters store the flag and mark it dirty; the visible change happens
     * in the following executeBindings() pass.
     */
    public abstract void setShowProgress(boolean show);

    public abstract void setShowSubtitle(boolean show);
}
