/*
 * Plain holder for the close, search and sort icons, a video list and an empty label of a list
 * screen; it does no binding, tagging or dirty tracking.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListViewsHolder {
    public final ImageView closeIcon;
    public final TextView emptyLabel;
    public final RecyclerView videoList;
    public final ImageView searchIcon;
    public final ImageView sortIcon;

    /**
     * Parameter order differs from field order, so callers must pass views in the sequence written
     * here.
     */
    public ListViewsHolder(
            ConstraintLayout root,
            ImageView closeIcon,
            ImageView searchIcon,
            RecyclerView videoList,
            ImageView sortIcon,
            TextView emptyLabel
    ) {
        this.closeIcon = closeIcon;
        this.searchIcon = searchIcon;
        this.videoList = videoList;
        this.sortIcon = sortIcon;
        this.emptyLabel = emptyLabel;
    }
}
