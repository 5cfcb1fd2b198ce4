/*
 * Holds the video search screen's eight views as public final fields, set once by the protected
 * constructor after the root is passed to base.ViewBinding. The fields and parameters share one
 * fixed order that is not alphabetical.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import base.ViewBinding;

/** The views of fragment_search_videos.xml that its binding hands on, as fields its screen reads. */
public abstract class FragmentSearchVideosBinding extends ViewBinding {
    public final MaterialButton voiceSearch;
    public final AppCompatImageView searchIcon;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchView;
    public final ConstraintLayout layoutSearch;
    public final TextView tvNoVideoFound;
    public final AppCompatImageView clearText;

    /**
     * searchIcon and clearText share a type and sit second and last among the views, so a caller
     * that swaps them still compiles but binds the icon as the clear control.
     */
    protected FragmentSearchVideosBinding(Object bindingComponent, View root, MaterialButton voiceSearch, AppCompatImageView searchIcon, FrameLayout frameLayout, RecyclerView recyclerView, TextInputEditText searchView, ConstraintLayout layoutSearch, TextView tvNoVideoFound, AppCompatImageView clearText) {
        super(root, 0, bindingComponent);
        this.voiceSearch = voiceSearch;
        this.searchIcon = searchIcon;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.layoutSearch = layoutSearch;
        this.tvNoVideoFound = tvNoVideoFound;
        this.clearText = clearText;
    }
}
