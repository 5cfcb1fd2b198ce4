/*
 * Binds the choice screen, which includes the choice_content layout. mapBindings fills nine slots,
 * using includedLayouts to put the included binding in slot 2 and viewIndexes for slots 3 to 8.
 * The constructor passes slots 1, 8, 7, 2 and 6 to ChoiceBaseBinding and registers the included
 * binding with setContainedBinding, then tags and invalidates. Each dirty-flag method also acts on
 * the included binding, so the two are rebound and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class ChoiceScreenBinding extends ChoiceBaseBinding {
    /**
     * Nine slots in all; the include is declared on slot 0, the root, and its binding goes into
     * slot 2.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        // The arrays run in parallel: for each include, the layout tag name, the target slot and
        // the layout resource.
        includedLayouts.setIncludes(0, new String[]{"choice_content"}, new int[]{2}, new int[]{R.layout.choice_content});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.loading_animation, 3);
        viewIndexes.put(R.id.guide_h2, 4);
        viewIndexes.put(R.id.guide_h1, 5);
        viewIndexes.put(R.id.layout_but, 6);
        viewIndexes.put(R.id.btn_video, 7);
        viewIndexes.put(R.id.btn_audio, 8);
    }

    public ChoiceScreenBinding(View root) {
        this(root, ViewBinding.mapBindings(root, 9, includedLayouts, viewIndexes));
    }

    private ChoiceScreenBinding(View root, Object[] bindings) {
        // rootLayout receives slot 6 (layout_but), not the root in slot 0.
        super(null, root, (FrameLayout) bindings[1], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (NoAdsDialogBaseBinding) bindings[2], (ConstraintLayout) bindings[6]);
        LinearLayout btnAudio = (LinearLayout) bindings[8];
        LinearLayout btnVideo = (LinearLayout) bindings[7];
        Guideline guideH1 = (Guideline) bindings[5];
        Guideline guideH2 = (Guideline) bindings[4];
        ConstraintLayout layoutBut = (ConstraintLayout) bindings[6];
        LottieAnimationView loadingAnimation = (LottieAnimationView) bindings[3];
        FrameLayout adsPlaceHolder = (FrameLayout) bindings[1];
        this.adsPlaceHolder.setTag(null);
        // Link the included choice_content binding to this one.
        ViewBinding included = this.layout;
        if (included != null) {
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // layout is used here without a null check, so it must be set before executeBindings, hasPendingBindings or invalidateAll runs.
        executeBindingsOn(layout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first under the lock; the included binding is
            // asked outside it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layout.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Marks the included binding dirty too, so hasPendingBindings turns true through either
        // check.
        layout.invalidateAll();
        requestRebind();
    }
}
