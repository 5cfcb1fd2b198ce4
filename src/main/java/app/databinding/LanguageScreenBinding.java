/*
 * Language screen binding whose constructor takes its views already resolved and passes them
 * straight to LanguageBaseBinding instead of mapping them from the root. The dirty-flag cycle is
 * the usual one: invalidateAll sets 1 and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class LanguageScreenBinding extends LanguageBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at 0 because the constructor never calls invalidateAll, so hasPendingBindings is
     * false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.iv_splash, 1);
        viewIndexes.put(R.id.tv_title_text, 2);
        viewIndexes.put(R.id.tv_message_text, 3);
        viewIndexes.put(R.id.btn_continue, 4);
        viewIndexes.put(R.id.lang_recyclerview, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public LanguageScreenBinding(DataBindingComponent bindingComponent, View root, TextView languageHeader, RecyclerView popupRecycler, androidx.constraintlayout.widget.ConstraintLayout containerView) {
        super(bindingComponent, root, languageHeader, popupRecycler, containerView);
    }
}
