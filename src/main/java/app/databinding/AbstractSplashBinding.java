package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Splash layout views: ad container, message text, guideline, language list and root layout. All
 * are final and fixed at construction.
 */
public abstract class AbstractSplashBinding extends BaseBinding {
    public final FrameLayout adsContainer;
    public final TextView messageText;
    public final Guideline guideline;
    public final RecyclerView languageList;
    public final ConstraintLayout rootLayout;

    /**
     * The argument order differs from the field order, so subclasses must pass views in this
     * constructor's order.
     */
    public AbstractSplashBinding(DataBindingComponent bindingComponent, View root, FrameLayout adsContainer, TextView messageText, Guideline guideline, RecyclerView languageList, ConstraintLayout rootLayout) {
        super(root, 0, bindingComponent);
        this.adsContainer = adsContainer;
        this.messageText = messageText;
        this.guideline = guideline;
        this.languageList = languageList;
        this.rootLayout = rootLayout;
    }

}
