/*
 * Holds the song details screen's views as public final fields, set once by the protected
 * constructor after the root goes to base.ViewBinding. It also has a mutable song field that the
 * constructor never touches, so it stays null until a caller assigns one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song;

import base.ViewBinding;

/** The views of fragment_song_details.xml and the song they show. */
public abstract class SongDetailsHolderBinding extends ViewBinding {
    public final AppCompatImageView backButton;
    public final ImageView coverImage;
    public final TextView pathText;
    public final TextView artistText;
    public final TextView titleText;
    public final TextView sizeText;
    public final TextView durationText;
    public final TextView albumText;

    /** Read on the next rebind; a screen that sets it calls invalidateAll(). */
    public Song song;

    /**
     * The six TextView parameters follow a fixed order (path, artist, title, size, duration,
     * album), so swapping two compiles but puts a value in the wrong view.
     */
    protected SongDetailsHolderBinding(Object bindingComponent, View root, AppCompatImageView backButton, ImageView coverImage, TextView pathText, TextView artistText, TextView titleText, TextView sizeText, TextView durationText, TextView albumText) {
        super(root, 0, bindingComponent);
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.pathText = pathText;
        this.artistText = artistText;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.durationText = durationText;
        this.albumText = albumText;
    }
}
