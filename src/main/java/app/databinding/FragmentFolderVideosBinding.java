/*
 * Holds the folder videos screen's nine views as public final fields, filled once by the protected
 * constructor after the root goes to base.ViewBinding. The screen reads them directly;
 * ActionDispatcher, for example, resubmits the folder's list and rewrites tvCountVideos through
 * this binding when the library changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;

import base.ViewBinding;

/** The views of fragment_folder_videos.xml that its binding hands on, as fields its screen reads. */
public abstract class FragmentFolderVideosBinding extends ViewBinding {
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnSearch;
    /**
     * This is a ConstraintLayout Group, not a container: changing its visibility changes the
     * visibility of every view it references at once.
     */
    public final Group controlLayout;
    public final ImageView ivLayoutType;
    public final ImageView ivSortingVideos;
    public final RecyclerView recyclerViewVideo;
    /**
     * After a library change ActionDispatcher sets this to the folder name and the count, e.g.
     * "Camera (12)" for twelve videos.
     */
    public final TextView tvCountVideos;
    public final TextView tvNoVideoFound;
    public final MaterialTextView tvTitle;

    protected FragmentFolderVideosBinding(Object bindingComponent, View root, AppCompatImageView btnBack, AppCompatImageView btnSearch, Group controlLayout, ImageView ivLayoutType, ImageView ivSortingVideos, RecyclerView recyclerViewVideo, TextView tvCountVideos, TextView tvNoVideoFound, MaterialTextView tvTitle) {
        super(root, 0, bindingComponent);
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.controlLayout = controlLayout;
        this.ivLayoutType = ivLayoutType;
        this.ivSortingVideos = ivSortingVideos;
        this.recyclerViewVideo = recyclerViewVideo;
        this.tvCountVideos = tvCountVideos;
        this.tvNoVideoFound = tvNoVideoFound;
        this.tvTitle = tvTitle;
    }
}
