/*
 * Holds the video details screen's views as public final fields, filled once by the protected
 * constructor after the root goes to base.ViewBinding. videoItem is the only mutable member, and
 * the constructor leaves it null until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem;

import base.ViewBinding;

/** The views of fragment_video_details.xml and the video they show. */
public abstract class VideoDetailsHolderBinding extends ViewBinding {
    public final AppCompatImageView btnBack;
    public final ImageView thumbnail;
    public final TextView dateModifiedText;
    public final TextView durationText;
    public final TextView mimeTypeText;
    public final TextView nameText;
    public final TextView pathText;
    public final TextView resolutionText;
    public final TextView sizeText;

    /** Read on the next rebind; a screen that sets it calls invalidateAll(). */
    public VideoItem videoItem;

    /**
     * The seven TextView parameters run alphabetically from dateModifiedText to sizeText, matching
     * the fields. Swapping two still compiles but shows a value in the wrong view.
     */
    protected VideoDetailsHolderBinding(Object bindingComponent, View root, AppCompatImageView btnBack, ImageView thumbnail, TextView dateModifiedText, TextView durationText, TextView mimeTypeText, TextView nameText, TextView pathText, TextView resolutionText, TextView sizeText) {
        super(root, 0, bindingComponent);
        this.btnBack = btnBack;
        this.thumbnail = thumbnail;
        this.dateModifiedText = dateModifiedText;
        this.durationText = durationText;
        this.mimeTypeText = mimeTypeText;
        this.nameText = nameText;
        this.pathText = pathText;
        this.resolutionText = resolutionText;
        this.sizeText = sizeText;
    }
}
