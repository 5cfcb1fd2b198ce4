/*
 * Holds the views of the all-videos screen as final fields that a concrete subclass supplies
 * through the constructor. The constructor sets each field once, so the fields never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import base.ViewBinding;

/** The views of fragment_all_videos.xml that its binding hands on, as fields its screen reads. */
public abstract class AllVideosLayoutBinding extends ViewBinding {
    public final ImageView addMoreCakeVideos;
    public final ImageView cancelButton;
    /**
     * A ConstraintLayout Group: setting its visibility shows or hides every view it references
     * together.
     */
    public final Group controlLayout;
    public final ImageView ivLayoutType;
    public final ImageView ivSortingVideos;
    /**
     * Progress indicator kept beside the list and the empty-state text.
     */
    public final ProgressBar pbLoadingVideos;
    public final TextView pressAfterText;
    public final TextView pressText;
    /**
     * The list of videos.
     */
    public final RecyclerView recyclerViewVideo;
    public final ConstraintLayout backgroundLayout;
    public final TextView tvCountVideos;
    /**
     * Text for the case when no video is found.
     */
    public final TextView tvNoVideoFound;

    /**
     * Every view arrives already found, so this constructor only stores them and does no lookup
     * itself.
     */
    protected AllVideosLayoutBinding(Object bindingComponent, View root, ImageView addMoreCakeVideos, ImageView cancelButton, Group controlLayout, ImageView ivLayoutType, ImageView ivSortingVideos, ProgressBar pbLoadingVideos, TextView pressAfterText, TextView pressText, RecyclerView recyclerViewVideo, ConstraintLayout backgroundLayout, TextView tvCountVideos, TextView tvNoVideoFound) {
        // Zero is passed where BaseBinding names the argument localFieldCount; the two slider
        // bindings pass 1 instead.
        super(root, 0, bindingComponent);
        this.addMoreCakeVideos = addMoreCakeVideos;
        this.cancelButton = cancelButton;
        this.controlLayout = controlLayout;
        this.ivLayoutType = ivLayoutType;
        this.ivSortingVideos = ivSortingVideos;
        this.pbLoadingVideos = pbLoadingVideos;
        this.pressAfterText = pressAfterText;
        this.pressText = pressText;
        this.recyclerViewVideo = recyclerViewVideo;
        this.backgroundLayout = backgroundLayout;
        this.tvCountVideos = tvCountVideos;
        this.tvNoVideoFound = tvNoVideoFound;
    }
}
