/*
 * Binds one FeatureModel's feature string into a single text view. invalidateAll sets bit 0x2 and
 * requests a rebind; applyBindings copies and clears the flags under the lock, then writes the
 * text when bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.FeatureModel;

import app.adapters.BindingAdapters;
import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

public final class FeatureItemBindingImpl extends BaseBinding {


    /**
     * Assigning it sets no bit; the text follows only after invalidateAll.
     */
    public FeatureModel featureModel;


    public long dirtyFlags;


    public final TextView featureText;


    /**
     * The flags start at 0 and the constructor does not invalidate, so nothing is bound until
     * invalidateAll.
     */
    public FeatureItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView featureText) {
        super(root, 0, bindingComponent);
        this.featureText = featureText;

    }

    @Override
    public void applyBindings() {
        long dirtyFlags;
        String feature = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeatureModel featureModel = this.featureModel;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the text is
        // rebound.
        if ((dirtyFlags & 0x3) != 0) {

            // A null model binds a null feature to the text.
            if (featureModel != null) {
                feature = featureModel.getFeature();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            BindingAdapters.setText(this.featureText, feature);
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
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

}
