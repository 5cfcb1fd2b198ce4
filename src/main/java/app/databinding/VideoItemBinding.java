/*
 * Binds one video row: the constructor resolves six tagged views, creates the two click objects
 * and calls invalidateAll(), whose bit 8 makes the first pass attach click handling and fill the
 * texts. After that, setVideo() sets bit 1, so only texts and thumbnail refresh; bits 2 and 4 from
 * setPosition() and setListener() change no view, because the click methods read position,
 * listener and video when tapped. Setters and the pass update the flags under the instance lock.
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
 * Row binding for one VideoItem. Dirty bits: 1 = video, 2 = position, 4 = listener, 8 = initial
 * bind set by invalidateAll().
 */
public final class VideoItemBinding extends base.ViewBinding implements ItemClickHandler, ItemClickable {

    public Integer position;
    public VideoActionListener listener;
    public VideoItem video;
    public final TextView durationText;
    public final TextView heightText;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final SuppliedValue thumbnailClick;
    public long dirtyFlags;
    public final ImageView thumbnailView;
    public final ImageFilterView thumbnailOverlay;
    public final RootClickHandler rootClick;

    public VideoItemBinding(View root) {
        super(root, 0, null);

        // No id table is given, so all six slots come from binding tags in the row layout.
        Object[] stuff = mapBindings(root, 6, null, null);

        // Slot 5 is the ImageView that is given the click object during the pass; slot 1 is the
        // filter view that is given the video path.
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
        // Overwritten with 8 by the invalidateAll() call at the end of the constructor.
        this.dirtyFlags = -1L;


        // Clears the tags mapBindings relied on, for every bound view.
        this.thumbnailView.setTag(null);
        this.thumbnailOverlay.setTag(null);

        this.rootLayout = (ConstraintLayout) stuff[0];
        this.rootLayout.setTag(null);

        this.durationText.setTag(null);
        this.heightText.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);


        // Both click objects are assigned before invalidateAll(), so they are non-null whenever a pass with
        // bit 8 uses them.
        this.thumbnailClick = new SuppliedValue(this, 2);


        this.rootClick = new RootClickHandler(this);


        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long flags;
        VideoItem currentVideo;
        String name, duration, resolution, size;

        // Snapshot and reset happen in one locked step; bits a setter adds after this wait for the
        // next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        currentVideo = this.video;

        String metadata = null;
        String textViewAppPath = null;

        // Flag 1 marks a changed video, flag 8 the initial bind
        if ((flags & 9L) != 0L) {
            // A null video sets every text and the path to null.
            if (currentVideo != null) {
                textViewAppPath = currentVideo.getVideoPath();
                resolution = currentVideo.getVideoHeightTitle();
                name = currentVideo.getVideoName();
                duration = currentVideo.getVideoDurationTitle();
                size = currentVideo.getVideoSizeTitle();
            } else {
                resolution = null;
                name = null;
                duration = null;
                size = null;
            }

            // Built from the height title, the " | " separator and the size title through two
            // StringFormatter.concat calls; with a null video both titles are null.
            metadata = StringFormatter.concat(
                    StringFormatter.concat(resolution, " | "),
                    size
            );
        } else {
            // Only bits 2 or 4 are set here, so nothing is computed and the UI block below is
            // skipped too.
            name = null;
            duration = null;
            resolution = null;
        }

        // --- Click Binding ---
        if ((flags & 8L) != 0L) {
            // Runs only on bit 8, so listeners are attached once per invalidateAll() and not on every video
            // change.
            com.bumptech.glide.c_2.q(this.thumbnailView, this.thumbnailClick);
            this.rootLayout.setOnClickListener(this.rootClick);
        }

        // --- UI Binding ---
        if ((flags & 9L) != 0L) {
            com.bumptech.glide.d_2.w(this.thumbnailOverlay, textViewAppPath);
            // durationText receives the height-and-size string, heightText the duration title and
            // nameText the video name.
            BindingAdapters.setText(this.durationText, metadata);
            BindingAdapters.setText(this.heightText, duration);
            BindingAdapters.setText(this.nameText, name);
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
        // Replaces the flags with 8, dropping bits 1, 2 and 4; nothing is lost, because mask 9
        // also covers bit 8, so the next pass still refreshes texts from the current video.
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The field is written before the bit, so a pass that sees bit 1 reads the new video; example:
     * flags 0, then setVideo(v) gives 1, and the pass refreshes the texts without reattaching
     * clicks.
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
     * Bit 4 matches neither mask 9 nor mask 8, so the pass changes no view; the new listener takes
     * effect because the click methods read this field.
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
     * As with setListener(), bit 2 causes no view change; onItemClick() reads the new position
     * when tapped.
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
     * Reads the fields at tap time and forwards only the video to onVideoOptions(); with a null
     * listener the tap does nothing.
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
     * Forwards the position last given to setPosition(), which may be null, together with the
     * video to onVideoClick().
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
