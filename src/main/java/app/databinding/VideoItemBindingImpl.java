/*
 * Binds one video row. Views are mapped by position into the fields of AbstractVideoItemBinding;
 * setVideoItem or invalidateAll marks a bit and requests a rebind, and applyBindings then reads
 * the item and fills the thumbnail, the path-and-size line and the name text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem;

import app.adapters.BindingAdapters;
import app.dispatch.StringFormatter;

public final class VideoItemBindingImpl extends AbstractVideoItemBinding {


    /**
     * Three button ids take positions 4 to 6 of the seven slots the constructor allocates.
     */
    public static final SparseIntArray VIEW_IDS;

    static {

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.btnShare, 4);
        VIEW_IDS.put(R.id.btnDelete, 5);
        VIEW_IDS.put(R.id.btnDetails, 6);
    }

    /**
     * Bit 0x1 is set by setVideoItem and 0x2 by invalidateAll; the initial -1 is replaced by 0x2
     * in the constructor.
     */
    public long dirtyFlags = -1;


    public VideoItemBindingImpl(View root) {
        this(root, mapBindings(root, 7, null, VIEW_IDS));
    }

    // The views of the layout, indexed by their binding position.
    private VideoItemBindingImpl(View root, Object[] views) {
        // Positions 5, 6, 4, 1, 3 and 2 become title, info, size, thumbnail, path and details, in
        // that order.
        super(null, root, (TextView) views[5], (TextView) views[6], (TextView) views[4], (ImageFilterView) views[1], (TextView) views[3], (TextView) views[2]);
        thumbnail.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        pathText.setTag(null);
        detailsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void applyBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        String stringBuilder;
        String thumbnailImage = null;
        String heightIndicator = null;
        String videoTitle = null;
        String pathAndSize = null;
        VideoItem videoItem = this.videoItem;

        if ((dirtyFlags & 0x3) != 0) {

            // With a null item every value stays null and the formatter calls receive null.
            if (videoItem != null) {
                thumbnailImage = videoItem.getVideoPath();
                heightIndicator = videoItem.getVideoHeightTitle();
                videoTitle = videoItem.getVideoName();
                pathAndSize = videoItem.getVideoSizeTitle();
            }
            // pathAndSize becomes the height title joined with the separator and then the size
            // title.
            stringBuilder = StringFormatter.concat(heightIndicator, " | ");
            pathAndSize = StringFormatter.concat(stringBuilder, pathAndSize);
        }
        // Example: setVideoItem gives 0x1, and 0x1 & 0x3 = 1, so the thumbnail path and both texts
        // are applied.
        if ((dirtyFlags & 0x3) != 0) {

            com.bumptech.glide.d_2.w(this.thumbnail, thumbnailImage);
            BindingAdapters.setText(this.pathText, pathAndSize);
            BindingAdapters.setText(this.detailsText, videoTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public void setVideoItem(VideoItem videoItem) {
        // The field is written before the bit is set, so a rebind that sees the bit also sees the
        // new item.
        this.videoItem = videoItem;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyChange();
        requestRebind();
    }

}
