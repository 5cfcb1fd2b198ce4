/*
 * Binds the splash layout with no bound variables; invalidateAll sets the flag to 1 and requests a
 * rebind, applyBindings resets it to 0 without touching a view, and hasPendingChanges reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class SplashBindingImpl extends AbstractSplashBinding {


    /**
     * Seven ids at positions 1 to 7, among them the ad placeholder, Continue button, guideline and
     * language list.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_splash, 1);
        VIEW_IDS.put(R.id.tv_title_text, 2);
        VIEW_IDS.put(R.id.tv_message_text, 3);
        VIEW_IDS.put(R.id.btn_continue, 4);
        VIEW_IDS.put(R.id.lang_recyclerview, 5);
        VIEW_IDS.put(R.id.guide_h1, 6);
        VIEW_IDS.put(R.id.ads_place_holder, 7);
    }

    public long dirtyFlags;

    @Override
    public void applyBindings() {
        synchronized (this) {
            dirtyFlags = 0;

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
            dirtyFlags = 1;

        }
        requestRebind();
    }

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout adsContainer, TextView btnContinue, Guideline guideline, RecyclerView languageList, ConstraintLayout rootLayout) {
        // AbstractSplashBinding also looks up the progress bar from root, so root must contain it
        // for that field to be non-null.
        super(bindingComponent, root, adsContainer, btnContinue, guideline, languageList, rootLayout);
    }

}
