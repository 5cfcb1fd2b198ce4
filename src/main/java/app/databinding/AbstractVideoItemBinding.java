/*
 * Keeps a video row's six text and image views as final fields and the bound VideoItem as a
 * mutable one; VideoItemBindingImpl fills the views from mapped positions and implements
 * setVideoItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem;

import app.binding.BaseBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractVideoItemBinding extends BaseBinding {


    /**
     * Set it through setVideoItem so a rebind is scheduled; in VideoItemBindingImpl a direct write
     * is not applied until invalidateAll is next called.
     */
    public VideoItem videoItem;


    public final TextView titleText;


    public final TextView infoText;


    public final TextView sizeText;


    public final ImageFilterView thumbnail;


    public final TextView pathText;


    public final TextView detailsText;



    public AbstractVideoItemBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView infoText, TextView sizeText, ImageFilterView thumbnail, TextView pathText, TextView detailsText) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.infoText = infoText;
        this.sizeText = sizeText;
        this.thumbnail = thumbnail;
        this.pathText = pathText;
        this.detailsText = detailsText;
    }

    public abstract void setVideoItem(VideoItem videoItem);
}
