/*
 * Wraps an already inflated root view. The public constructor passes the root, a size of 37 and
 * the static viewIndices table to ViewBinding.mapBindings, and the private constructor casts
 * chosen slots of the returned array into the parent's fields. After clearing the root's tag and
 * calling setRootTag, the constructor ends with invalidateAll(). There are no data expressions, so
 * executeBindings() only clears dirtyFlags and hasPendingBindings() tests whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

public final class MainBinding extends MainBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * All bits are set at start, so hasPendingBindings() reports pending work until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    public MainBinding(View rootView) {
        // 37 is one more than the highest slot in viewIndices (36), so every index from 0 to 36
        // read below lies inside the array. Adding an id with a higher slot needs a larger count
        // here.
        this(rootView, ViewBinding.mapBindings(rootView, 37, null, viewIndices));
    }

    private MainBinding(View rootView, Object[] bindings) {
        // Each index must match the slot given to that id in viewIndices; for example, btn_back is
        // put at 2 and read here as bindings[2]. A cast throws ClassCastException if the slot
        // holds a view of another type. Slot 0 has no table entry and is read below as the root.
        super(
                /* component = */ null,
                /* root = */ rootView,
                /* blurSlider = */              (Slider) bindings[36],
                /* btnBack = */                 (AppCompatImageView) bindings[2],
                /* btnSave = */                 (MaterialButton) bindings[4],
                /* imgMainBg = */               (ImageView) bindings[5],
                /* opacitySlider = */           (Slider) bindings[35],
                /* songSelector = */            (View) bindings[12],
                /* songsRecycler = */           (RecyclerView) bindings[22],
                /* viewBorder = */              (View) bindings[17]
        );

        // --- layout root
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        setRootTag(rootView);

        // invalidateAll() overwrites the initial -1 with 1, so hasPendingBindings() stays true
        // until the first executeBindings() pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No data bindings
        synchronized (this) {
            // Resetting to 0 is the whole pass; no view is touched, whatever bits were set.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Always 1, so repeated calls before a pass leave the same value.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // ================== SparseIntArray definitions ==================
    static {
        // Slots 1 through 36 are each used once. Besides slot 0, the constructor reads eight of
        // them: 2, 4, 5, 12, 17, 22, 35 and 36.
        viewIndices.put(R.id.toolbar_layout, 1);
        viewIndices.put(R.id.btn_back, 2);
        viewIndices.put(R.id.title, 3);
        viewIndices.put(R.id.btn_save, 4);
        viewIndices.put(R.id.img_main_bg, 5);
        viewIndices.put(R.id.toolbar, 6);
        viewIndices.put(R.id.img_logo, 7);
        viewIndices.put(R.id.tv_title, 8);
        viewIndices.put(R.id.img_search, 9);
        viewIndices.put(R.id.tab_layout, 10);
        viewIndices.put(R.id.tv_home, 11);
        viewIndices.put(R.id.song_selector, 12);
        viewIndices.put(R.id.tv_toolbar_playlist, 13);
        viewIndices.put(R.id.tv_toolbar_folder, 14);
        viewIndices.put(R.id.tv_toolbar_artist, 15);
        viewIndices.put(R.id.tv_toolbar_album, 16);
        viewIndices.put(R.id.view_border, 17);
        viewIndices.put(R.id.all_songs_layout, 18);
        viewIndices.put(R.id.tv_all_songs, 19);
        viewIndices.put(R.id.icon_sorting, 20);
        viewIndices.put(R.id.icon_shuffle, 21);
        viewIndices.put(R.id.songsRecycler, 22);

        viewIndices.put(R.id.player_layout, 23);

        viewIndices.put(R.id.image_player, 24);
        viewIndices.put(R.id.tv_title_player, 25);
        viewIndices.put(R.id.img_favorite, 26);
        viewIndices.put(R.id.img_pause, 27);

        viewIndices.put(R.id.bottomLayout, 28);
        viewIndices.put(R.id.bottomLayoutBg, 29);
        viewIndices.put(R.id.tv_bottom_one, 30);
        viewIndices.put(R.id.tv_bottom_two, 31);
        viewIndices.put(R.id.tv_bottom_three, 32);
        viewIndices.put(R.id.tv_bottom_four, 33);

        viewIndices.put(R.id.bottom_layout, 34);
        viewIndices.put(R.id.opacitySlider, 35);
        viewIndices.put(R.id.blurSlider, 36);
    }
}
