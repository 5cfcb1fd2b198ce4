/*
 * Holds the equalizer screen's views as twenty-two public final fields: three Knob controls, five
 * VerticalSeekBars, eleven TextViews, and one image button, one switch and one RecyclerView. The
 * protected constructor first hands the root to base.ViewBinding and then stores each view
 * argument as given, so the fields are fixed once it returns. The class is abstract, so it is only
 * ever created through a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.VerticalSeekBar;
import it.beppi.knoblibrary.Knob;

import base.ViewBinding;

/** The views of fragment_equalizer.xml that its binding hands on, as fields its screen reads. */
public abstract class EqualizerBaseBinding extends ViewBinding {
    /**
     * bassSeekbar, loudnessSeekbar and virtualizerSeekbar are all Knobs, so swapping two of them
     * by position still compiles but wires the wrong control.
     */
    public final Knob bassSeekbar;
    public final AppCompatImageView btnBack;
    public final SwitchCompat equalizerSwitch;
    public final Knob loudnessSeekbar;
    public final RecyclerView recyclePreset;
    public final VerticalSeekBar seekbarCons1;
    public final VerticalSeekBar seekbarCons2;
    public final VerticalSeekBar seekbarCons3;
    public final VerticalSeekBar seekbarCons4;
    public final VerticalSeekBar seekbarCons5;
    /**
     * These fields and their parameters follow the alphabetical order of the spelled numbers:
     * Five, Four, One, Three, Two.
     */
    public final TextView tvFreqFive;
    public final TextView tvFreqFour;
    public final TextView tvFreqOne;
    public final TextView tvFreqThree;
    public final TextView tvFreqTwo;
    public final TextView tvReset;
    public final TextView tvSeekbar1;
    public final TextView tvSeekbar2;
    public final TextView tvSeekbar3;
    public final TextView tvSeekbar4;
    public final TextView tvSeekbar5;
    public final Knob virtualizerSeekbar;

    /**
     * No argument is checked for null, and eleven TextViews sit among the parameters, so a caller
     * must pass them in exactly this order.
     */
    protected EqualizerBaseBinding(Object bindingComponent, View root, Knob bassSeekbar, AppCompatImageView btnBack, SwitchCompat equalizerSwitch, Knob loudnessSeekbar, RecyclerView recyclePreset, VerticalSeekBar seekbarCons1, VerticalSeekBar seekbarCons2, VerticalSeekBar seekbarCons3, VerticalSeekBar seekbarCons4, VerticalSeekBar seekbarCons5, TextView tvFreqFive, TextView tvFreqFour, TextView tvFreqOne, TextView tvFreqThree, TextView tvFreqTwo, TextView tvReset, TextView tvSeekbar1, TextView tvSeekbar2, TextView tvSeekbar3, TextView tvSeekbar4, TextView tvSeekbar5, Knob virtualizerSeekbar) {
        // Java runs super first, so every field here is still null while the superclass
        // constructor runs.
        super(root, 0, bindingComponent);
        this.bassSeekbar = bassSeekbar;
        this.btnBack = btnBack;
        this.equalizerSwitch = equalizerSwitch;
        this.loudnessSeekbar = loudnessSeekbar;
        this.recyclePreset = recyclePreset;
        this.seekbarCons1 = seekbarCons1;
        this.seekbarCons2 = seekbarCons2;
        this.seekbarCons3 = seekbarCons3;
        this.seekbarCons4 = seekbarCons4;
        this.seekbarCons5 = seekbarCons5;
        this.tvFreqFive = tvFreqFive;
        this.tvFreqFour = tvFreqFour;
        this.tvFreqOne = tvFreqOne;
        this.tvFreqThree = tvFreqThree;
        this.tvFreqTwo = tvFreqTwo;
        this.tvReset = tvReset;
        this.tvSeekbar1 = tvSeekbar1;
        this.tvSeekbar2 = tvSeekbar2;
        this.tvSeekbar3 = tvSeekbar3;
        this.tvSeekbar4 = tvSeekbar4;
        this.tvSeekbar5 = tvSeekbar5;
        this.virtualizerSeekbar = virtualizerSeekbar;
    }
}
