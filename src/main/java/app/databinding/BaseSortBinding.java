/*
 * Abstract base for the sort sheet binding, holding a title, a subtitle and a list of sort
 * options; the static inflate method builds a concrete binding for the sort layout and returns it
 * typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public abstract class BaseSortBinding extends base.ViewBinding {

    public static final int NO_FLAGS = 0;

    public final RecyclerView sortList;
    public final TextView subtitleView;
    public final TextView titleView;

    public BaseSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, RecyclerView sortList) {
        super(root, NO_FLAGS, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.sortList = sortList;
    }

    /** The song sort sheets' layout, bound through the app's binding mapper. */
    public static BaseSortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as BaseSortBinding, so the binding created for this
        // layout must extend this class or the call fails with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_audio_sorting, root, attachToRoot);
    }
}
