/*
 * Binds the audio folders screen. The public constructor maps the root's views into seven slots by
 * viewIndexes. The private one hands slot 2 (iv_layout_type) to FolderListBaseBinding as
 * cancelButton and slot 3 as foldersRecycler, then tags the root and invalidates. After that,
 * hasPendingBindings stays true until executeBindings clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class AudioFoldersBinding extends FolderListBaseBinding {
    /**
     * Id-to-slot table read by mapBindings; each value is the index the private constructor casts.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Overwritten by invalidateAll() before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.tv_count_audios, 1);
        viewIndexes.put(R.id.iv_layout_type, 2);
        viewIndexes.put(R.id.recyclerView_folders, 3);
        viewIndexes.put(R.id.sliding_pannel_frame, 4);
        viewIndexes.put(R.id.pb_loading_audios, 5);
        viewIndexes.put(R.id.tv_no_folder_found, 6);
    }

    public AudioFoldersBinding(View root) {
        this(root, ViewBinding.mapBindings(root, 7, null, viewIndexes));
    }

    private AudioFoldersBinding(View root, Object[] bindings) {
        // The argument order follows the base constructor: cancelButton, foldersRecycler,
        // slidingPannelFrame, title.
        super(null, root, (ImageView) bindings[2], (RecyclerView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[1]);
        ImageView imageView = (ImageView) bindings[2];
        ProgressBar progressBar = (ProgressBar) bindings[5];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        FrameLayout frameLayout = (FrameLayout) bindings[4];
        TextView textView = (TextView) bindings[1];
        TextView noFolderText = (TextView) bindings[6];
        // The slot count is the highest index plus one: 6 + 1 = 7.
        // Slot 1 (tv_count_audios) becomes title in the base, and slot 4 becomes
        // slidingPannelFrame. A cast that does not match the layout throws ClassCastException.
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so the new binding reports pending work until the first
        // executeBindings.
        invalidateAll();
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
            // Only a nonzero value matters to hasPendingBindings; requestRebind then runs outside
            // the lock.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
