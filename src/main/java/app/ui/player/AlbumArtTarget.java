/*
 * Glide target that loads album art at 224 by 224 pixels into a MusicNotification's large icon. If
 * the load fails or is cleared, the icon falls back to the bundled player_image drawable. Each of
 * the three outcomes ends by invoking the callback.
 */
package app.ui.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicNotification;

import functions.ActionCallback;

public final class AlbumArtTarget extends CustomTarget<Object> {
    public final MusicNotification view;

    public AlbumArtTarget(MusicNotification notification, ActionCallback callback) {
        super(224, 224);
        this.view = notification;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        MusicNotification target = this.view;
        // The fallback is decoded from the service's resources on each call; no bitmap is kept.
        Bitmap fallback = BitmapFactory.decodeResource(target.service.getResources(), R.drawable.player_image);
        target.setLargeIcon(fallback);
        this.callback.invoke();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        MusicNotification target = this.view;
        Bitmap fallback = BitmapFactory.decodeResource(target.service.getResources(), R.drawable.player_image);
        target.setLargeIcon(fallback);
        this.callback.invoke();
    }

    public final ActionCallback callback;

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast requires the request to load a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap)resource;
        this.view.setLargeIcon(bitmap);
        this.callback.invoke();
    }
}
