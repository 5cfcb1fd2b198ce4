/*
 * Binds an equalizer screen layout that has no bound variables. A static table places 43 layout
 * IDs in slots 1 to 43, and the public constructor has the base class fill a 44-slot array from
 * the root view. The private constructor then casts each slot to its view type and passes the
 * slots that have fields up to EqualizerBaseBinding. The flags start at -1, the constructor's
 * invalidateAll() sets them to 2, and hasPendingBindings() stays true until executeBindings()
 * resets them to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.VerticalSeekBar;

import it.beppi.knoblibrary.Knob;
import base.ViewBinding;

public final class EqualizerBinding extends EqualizerBaseBinding {

    /**
     * Each layout ID gets its own slot, numbered from 1 to 43 with no gaps or repeats; slot 0 is
     * left out of the table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.equalizer_switch, 3);
        sViewsWithIds.put(R.id.recycle_preset, 4);
        sViewsWithIds.put(R.id.m1, 5);
        sViewsWithIds.put(R.id.e1, 6);
        sViewsWithIds.put(R.id.g_g_1, 7);
        sViewsWithIds.put(R.id.tv_seekbar1, 8);
        sViewsWithIds.put(R.id.g_g_2, 9);
        sViewsWithIds.put(R.id.tv_seekbar2, 10);
        sViewsWithIds.put(R.id.g_g_3, 11);
        sViewsWithIds.put(R.id.tv_seekbar3, 12);
        sViewsWithIds.put(R.id.g_g_4, 13);
        sViewsWithIds.put(R.id.tv_seekbar4, 14);
        sViewsWithIds.put(R.id.g_g_5, 15);
        sViewsWithIds.put(R.id.tv_seekbar5, 16);
        sViewsWithIds.put(R.id.c1, 17);
        sViewsWithIds.put(R.id.g_1, 18);
        sViewsWithIds.put(R.id.seekbar_cons_1, 19);
        sViewsWithIds.put(R.id.tv_freq_one, 20);
        sViewsWithIds.put(R.id.g_2, 21);
        sViewsWithIds.put(R.id.seekbar_cons_2, 22);
        sViewsWithIds.put(R.id.tv_freq_two, 23);
        sViewsWithIds.put(R.id.g_3, 24);
        sViewsWithIds.put(R.id.seekbar_cons_3, 25);
        sViewsWithIds.put(R.id.tv_freq_three, 26);
        sViewsWithIds.put(R.id.g_4, 27);
        sViewsWithIds.put(R.id.seekbar_cons_4, 28);
        sViewsWithIds.put(R.id.tv_freq_four, 29);
        sViewsWithIds.put(R.id.g_5, 30);
        sViewsWithIds.put(R.id.seekbar_cons_5, 31);
        sViewsWithIds.put(R.id.tv_freq_five, 32);
        sViewsWithIds.put(R.id.guideline_h1, 33);
        sViewsWithIds.put(R.id.layout_enhancer, 34);
        sViewsWithIds.put(R.id.tv_enhancer, 35);
        sViewsWithIds.put(R.id.tv_reset, 36);
        sViewsWithIds.put(R.id.layout_booster, 37);
        sViewsWithIds.put(R.id.bass_seekbar, 38);
        sViewsWithIds.put(R.id.loudness_seekbar, 39);
        sViewsWithIds.put(R.id.virtualizer_seekbar, 40);
        sViewsWithIds.put(R.id.tv_bass, 41);
        sViewsWithIds.put(R.id.tv_loud, 42);
        sViewsWithIds.put(R.id.tv_virtualizer, 43);
    }

    /**
     * -1 marks everything pending until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public EqualizerBinding(View root) {
        // 44 is one more than the highest slot in the table, so slot 0 and slots 1 to 43 all fit.
        this(root, ViewBinding.mapBindings(root, 44, null, sViewsWithIds));
    }

    private EqualizerBinding(View root, Object[] bindings) {
        // The arguments are not in slot order: the Knob from slot 38 comes first, then slots 1, 3
        // and 39, and the frequency labels arrive as 32, 29, 20, 26, 23. Moving a slot here hands
        // a view to the wrong field, and a view of the wrong type fails its cast with
        // ClassCastException during construction.
        super(null, root,
                (Knob) bindings[38],
                (AppCompatImageView) bindings[1],
                (SwitchCompat) bindings[3],
                (Knob) bindings[39],
                (RecyclerView) bindings[4],
                (VerticalSeekBar) bindings[19],
                (VerticalSeekBar) bindings[22],
                (VerticalSeekBar) bindings[25],
                (VerticalSeekBar) bindings[28],
                (VerticalSeekBar) bindings[31],
                (TextView) bindings[32],
                (TextView) bindings[29],
                (TextView) bindings[20],
                (TextView) bindings[26],
                (TextView) bindings[23],
                (TextView) bindings[36],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (Knob) bindings[40]);
        // Views without fields; the casts check the layout's view types.
        ConstraintLayout c1 = (ConstraintLayout) bindings[17];
        ConstraintLayout e1 = (ConstraintLayout) bindings[6];
        Guideline g1 = (Guideline) bindings[18];
        Guideline g2 = (Guideline) bindings[21];
        Guideline g3 = (Guideline) bindings[24];
        Guideline g4 = (Guideline) bindings[27];
        Guideline g5 = (Guideline) bindings[30];
        Guideline ggOne = (Guideline) bindings[7];
        Guideline ggTwo = (Guideline) bindings[9];
        Guideline ggThree = (Guideline) bindings[11];
        Guideline ggFour = (Guideline) bindings[13];
        Guideline ggFive = (Guideline) bindings[15];
        Guideline guidelineH1 = (Guideline) bindings[33];
        ConstraintLayout layoutBooster = (ConstraintLayout) bindings[37];
        ConstraintLayout layoutEnhancer = (ConstraintLayout) bindings[34];
        ConstraintLayout m1 = (ConstraintLayout) bindings[5];
        TextView tvBass = (TextView) bindings[41];
        TextView tvEnhancer = (TextView) bindings[35];
        TextView tvLoud = (TextView) bindings[42];
        TextView tvTitle = (TextView) bindings[2];
        TextView tvVirtualizer = (TextView) bindings[43];
        // Slot 0 is the one slot not in the table; its tag is cleared to null before
        // setRootTag(root) runs.
        ConstraintLayout parentLayout = (ConstraintLayout) bindings[0];
        parentLayout.setTag(null);
        setRootTag(root);
        // Runs after every field above is assigned, so the rebind it requests never meets an unset
        // view.
        invalidateAll();
    }

    /**
     * With no bound values, a pass only zeroes the flags, after which hasPendingBindings() returns
     * false until invalidateAll() runs again.
     */
    @Override public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }

    }
    /**
     * The read takes the same lock as the writes in executeBindings() and invalidateAll(), so the
     * 64-bit value is never seen half written; any non-zero value, including the initial -1,
     * counts as pending.
     */
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // Uses bit 2 where most bindings here use 1. executeBindings() clears every bit either way.
            mDirtyFlags = 2;
        }

        // Called outside the lock, after the flag is stored, so the pass that follows finds work
        // pending.
        requestRebind();

    }

}
