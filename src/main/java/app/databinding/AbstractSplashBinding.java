package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import androidx.databinding.DataBindingComponent;

/**
 * First-run language layout views: ad container, Continue button, guideline, language list, root
 * layout and the progress bar shown while the screen's ad is pending. All are final and fixed at
 * construction.
 */
public abstract class AbstractSplashBinding extends BaseBinding {
    public final FrameLayout adsContainer;
    public final TextView btnContinue;
    public final Guideline guideline;
    public final RecyclerView languageList;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;

    /**
     * The argument order differs from the field order, so subclasses must pass views in this
     * constructor's order.
     */
    public AbstractSplashBinding(DataBindingComponent bindingComponent, View root, FrameLayout adsContainer, TextView btnContinue, Guideline guideline, RecyclerView languageList, ConstraintLayout rootLayout) {
        super(root, 0, bindingComponent);
        this.adsContainer = adsContainer;
        this.btnContinue = btnContinue;
        this.guideline = guideline;
        this.languageList = languageList;
        this.rootLayout = rootLayout;
        // Not among the mapper's binding positions, so it is looked up once here.
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

}
