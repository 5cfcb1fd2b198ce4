package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import v0.b_2;

/**
 * Binding for the language screen. Its views are supplied by the caller.
 */
public final class LanguageScreenBinding extends LanguageBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at 0, so M reports false until N is first called.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.ViewIds.iv_splash, 1);
        viewIndexes.put(R.ViewIds.tv_title_text, 2);
        viewIndexes.put(R.ViewIds.tv_message_text, 3);
        viewIndexes.put(R.ViewIds.btn_continue, 4);
        viewIndexes.put(R.ViewIds.lang_recyclerview, 5);
    }

    @Override
    public final void I() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean M() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void N() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        Q();
    }

    public LanguageScreenBinding(b_2 bindingComponent, View root, TextView languageHeader, RecyclerView popupRecycler, androidx.constraintlayout.widget.ConstraintLayout containerView) {
        // containerView must be a ConstraintLayout, which matches the field type in the base.
        super(bindingComponent, root, languageHeader, popupRecycler, containerView);
    }
}
