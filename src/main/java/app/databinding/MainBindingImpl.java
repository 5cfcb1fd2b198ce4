/*
 * Binds the dot-slider main layout, which includes choice_content as a nested binding. With no
 * variables of its own, each method handles its own flag and forwards to choiceContent, so a
 * rebind, a pending check or an invalidation also covers the included layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class MainBindingImpl extends DotSliderBinding {

    /**
     * Sized for binding positions 0 to 13.
     */
    public static final IncludedLayouts INCLUDES =
            new IncludedLayouts(14);

    public static final SparseIntArray VIEW_IDS;

    static {
        // choice_content sits inside the view at position 0 and is given position 2; VIEW_IDS
        // fills 3 to 13.
        INCLUDES.setIncludes(0, new String[]{"choice_content"}
                , new int[]{2}
                , new int[]{R.layout.choice_content});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewPager, 3);
        VIEW_IDS.put(R.id.dotsLayout, 4);
        VIEW_IDS.put(R.id.dot1, 5);
        VIEW_IDS.put(R.id.dot2, 6);
        VIEW_IDS.put(R.id.dot3, 7);
        VIEW_IDS.put(R.id.dot4, 8);
        VIEW_IDS.put(R.id.layout_buttons, 9);
        VIEW_IDS.put(R.id.btn_video, 10);
        VIEW_IDS.put(R.id.btn_audio, 11);
        VIEW_IDS.put(R.id.guide_h2, 12);
        VIEW_IDS.put(R.id.newAdsPlaceholder, 13);
    }

    public long dirtyFlags;

    @Override
    public void applyBindings() {
        synchronized (this) {
            dirtyFlags = 0;

        }
        // Runs the included binding's pending work in the same pass, after this binding's flag is
        // reset.
        executeBindingsOn(choiceContent);
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included layout count as pending for this one.
        if (choiceContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;

        }
        // Invalidating the child before requesting the rebind makes the next pass rebind both
        // layouts.
        choiceContent.invalidateAll();
        requestRebind();
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout adsPlaceholder, LinearLayout dotsLayout, LinearLayout dotsLayout1, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, NoAdsDialogBaseBinding choiceContent, ConstraintLayout layoutButtons, FrameLayout newAdsPlaceholder, ViewPager2 viewPager) {
        super(bindingComponent, root, adsPlaceholder, dotsLayout, dotsLayout1, dot1, dot2, dot3, dot4, choiceContent, layoutButtons, newAdsPlaceholder, viewPager);
    }

}
