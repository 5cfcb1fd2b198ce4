/*
 * Keeps the selection screen's ten views as public final fields. The protected constructor fills
 * them once from its arguments, after handing the root to base.ViewBinding, and checks none of
 * them. Because the class is abstract, it is built only through a subclass, and the screen then
 * reads the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import base.ViewBinding;

/** The views of fragment_aduio_selection.xml that its binding hands on, as fields its screen reads. */
public abstract class FragmentAudioSelectionBinding extends ViewBinding {
    public final TextView btnAddPlaylist;
    public final MaterialButton btnBack;
    public final TextView btnDelete;
    public final TextView btnPlayNext;
    public final MaterialButton btnSelectAll;
    public final MaterialButton btnSorting;
    public final ConstraintLayout firstLayout;
    public final TextInputEditText searchView;
    public final RecyclerView songRecycler;
    public final TextView tvSelectedSongs;

    /**
     * Four TextView and three MaterialButton parameters are mixed in alphabetical order, so
     * swapping two of the same type still compiles but binds the wrong view.
     */
    protected FragmentAudioSelectionBinding(Object bindingComponent, View root, TextView btnAddPlaylist, MaterialButton btnBack, TextView btnDelete, TextView btnPlayNext, MaterialButton btnSelectAll, MaterialButton btnSorting, ConstraintLayout firstLayout, TextInputEditText searchView, RecyclerView songRecycler, TextView tvSelectedSongs) {
        super(root, 0, bindingComponent);
        this.btnAddPlaylist = btnAddPlaylist;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnPlayNext = btnPlayNext;
        this.btnSelectAll = btnSelectAll;
        this.btnSorting = btnSorting;
        this.firstLayout = firstLayout;
        this.searchView = searchView;
        this.songRecycler = songRecycler;
        this.tvSelectedSongs = tvSelectedSongs;
    }
}
