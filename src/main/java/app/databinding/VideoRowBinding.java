/*
 * Binds one video row with the same bit meanings and flow as VideoItemBinding: invalidateAll()
 * sets bit 8 so the first pass attaches click handling and fills the texts, setVideo() sets bit 1
 * to refresh only texts and thumbnail, and position and listener are read by the click methods
 * when tapped. Setters and the pass share the dirty flags under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem;

import app.adapters.BindingAdapters;
import id.ItemClickHandler;
import app.callbacks.ItemClickable;
import app.dispatch.StringFormatter;
import app.dispatch2.SuppliedValue;
import app.listeners.RootClickHandler;
import app.listeners.VideoActionListener;

/**
 * Row binding for one VideoItem, with the same bit layout: 1 = video, 2 = position, 4 = listener,
 * 8 = initial bind from invalidateAll().
 */
public final class VideoRowBinding extends base.ViewBinding implements ItemClickHandler, ItemClickable {

    public Integer position;
    public VideoActionListener listener;
    public VideoItem video;
    public final TextView durationText;
    public final TextView heightText;

    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final SuppliedValue thumbnailClick;
    public long dirtyFlags;

    public final ImageFilterView thumbnailOverlay;
    public final RootClickHandler rootClick;

    public final ImageView thumbnailView;



    public VideoRowBinding(View root) {
        super(root, 0, null);

        // All six slots come from binding tags in the row layout, since no id table is passed.
        Object[] stuff = mapBindings(root, 6, null, null);

        // Slot 5 becomes thumbnailView and gets the click object in the pass; slot 1 becomes
        // thumbnailOverlay and gets the video path.
        ImageView btn = (ImageView) stuff[5];
        ImageFilterView thumbnail = (ImageFilterView) stuff[1];

        TextView durationText = (TextView) stuff[4];
        TextView heightText = (TextView) stuff[2];
        TextView nameText = (TextView) stuff[3];

        // ---- Assign to final fields ----
        this.thumbnailView = btn;
        this.thumbnailOverlay = thumbnail;
        this.durationText = durationText;
        this.heightText = heightText;
        this.nameText = nameText;
        // Overwritten with 8 when the constructor ends with invalidateAll().
        this.dirtyFlags = -1L;

        // Clears the tags mapBindings used, for every bound view.
        this.thumbnailView.setTag(null);
        this.thumbnailOverlay.setTag(null);

        this.rootLayout = (ConstraintLayout) stuff[0];
        this.rootLayout.setTag(null);

        this.durationText.setTag(null);
        this.heightText.setTag(null);
        this.nameText.setTag(null);

        // Tags the root with this binding before invalidateAll() requests the first rebind.
        setRootTag(root);


        // Assigned before invalidateAll(), so a pass that wires clicks on bit 8 never sees them null.
        this.thumbnailClick = new SuppliedValue(this, 2);


        this.rootClick = new RootClickHandler(this);


        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long flags;
        String text;
        VideoItem currentVideo;
        String name, duration, resolution, size;

        // Snapshot and reset in one locked step; bits set after this point are handled by the next
        // pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        currentVideo = this.video;

        String metadata = null;
        resolution = null;

        // Flag 1 marks a changed video, flag 8 the initial bind
        if ((flags & 9L) != 0L) {
            // The locals hold other values than their names say: resolution holds the path, name
            // the height title, duration the video name and text the duration title.
            if (currentVideo != null) {
                resolution = currentVideo.getVideoPath();
                name = currentVideo.getVideoHeightTitle();
                duration = currentVideo.getVideoName();
                text = currentVideo.getVideoDurationTitle();
                size = currentVideo.getVideoSizeTitle();
            } else {
                name = null;
                duration = null;
                text = null;
                size = null;
            }

            // Built from the height title (held in name), the " | " separator and the size title;
            // with a null video both titles are null.
            metadata = StringFormatter.concat(
                    StringFormatter.concat(name, " | "),
                    size
            );
        } else {
            // Only bits 2 or 4 are set here, so no text is read and the UI block below is skipped.
            duration = null;
            text = null;
        }

        // --- Click Binding ---
        if ((flags & 8L) != 0L) {
            // Runs only when bit 8 is set, so click handling is attached once per invalidateAll(),
            // not on each setVideo().
            com.bumptech.glide.c_2.q(this.thumbnailView, this.thumbnailClick);
            this.rootLayout.setOnClickListener(this.rootClick);
        }

        // --- UI Binding ---
        if ((flags & 9L) != 0L) {
            // The overlay gets the path, durationText the height-and-size string, heightText the
            // duration title and nameText the video name.
            com.bumptech.glide.d_2.w(this.thumbnailOverlay, resolution);
            BindingAdapters.setText(this.durationText, metadata);
            BindingAdapters.setText(this.heightText, text);
            BindingAdapters.setText(this.nameText, duration);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with 8, dropping bits 1, 2 and 4; mask 9 still includes bit 8, so the
        // next pass refreshes texts from the current video anyway.
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The field is set before bit 1, so the pass reads the new video; example: flags 0, then
     * setVideo(v) gives 1, and only texts and thumbnail refresh.
     */
    public final void setVideo(VideoItem videoItem) {
        this.video = videoItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Bit 4 matches neither mask the pass tests, so no view changes; the click methods pick up the
     * new listener when tapped.
     */
    public final void setListener(VideoActionListener videoActionListener) {
        this.listener = videoActionListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Bit 2 likewise triggers no view change; onItemClick() reads the new position at tap time.
     */
    public final void setPosition(Integer integer) {
        this.position = integer;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Forwards only the current video to onVideoOptions(); a null listener makes the tap a no-op.
     */
    @Override
    public final void onClick() {
        VideoItem videoItem = this.video;
        Integer integer = this.position;
        VideoActionListener videoActionListener = this.listener;
        if (videoActionListener != null) {
            videoActionListener.onVideoOptions(videoItem);
        }

    }

    /**
     * Forwards the last position, which may be null, and the current video to onVideoClick().
     */
    @Override
    public final void onItemClick() {
        VideoItem videoItem = this.video;
        Integer integer = this.position;
        VideoActionListener videoActionListener = this.listener;
        if (videoActionListener != null) {
            videoActionListener.onVideoClick(integer, videoItem);

        }
    }
}
