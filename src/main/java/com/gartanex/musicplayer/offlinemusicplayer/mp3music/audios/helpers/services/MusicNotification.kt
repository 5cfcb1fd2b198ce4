/*
 * Builds the media notification on PlayingNotification's builder. The init block sets the fixed
 * parts once. setPlaying and setFavorite each record their flag and rebuild every action, so the
 * icons match the player. updateSong replaces the text at once and then fetches the cover through
 * Glide from the song's file path.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.ui.player.AlbumArtTarget
import app.ui.player.PlayingNotification
import audiocover.AudioFileCover
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import functions.ActionCallback

/**
 * The media notification: previous, play/pause, next and the favourite heart, each a start command
 * back to the service; a tap opens the app with the now-playing panel expanded.
 */
class MusicNotification(@JvmField val service: MusicService) : PlayingNotification(service) {
    /**
     * Both flags are kept here because rebuildActions redraws all four buttons from them, not just
     * the one that changed.
     */
    private var playing = false
    private var favorite = false

    init {
        setSmallIcon(R.drawable.ic_icon_music)
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        setShowWhen(false)
        setOnlyAlertOnce(true)
        // Swiping the notification away sends ACTION_QUIT to the service.
        setDeleteIntent(action(MusicService.ACTION_QUIT))
        // getLaunchIntentForPackage can return null, and then no content intent is set.
        service.packageManager.getLaunchIntentForPackage(service.packageName)?.let {
            it.putExtra("expand_panel", true)
            setContentIntent(PendingIntent.getActivity(service, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        // Indices 0, 1 and 2 are previous, play/pause and next, in the order rebuildActions adds
        // them, so the heart shows only when the notification is expanded.
        setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(service.mediaSession?.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )
        rebuildActions()
    }

    /**
     * An explicit intent to MusicService whose action is the command name. FLAG_IMMUTABLE is there
     * because Android 12 requires every PendingIntent to declare its mutability.
     */
    private fun action(name: String): PendingIntent =
        PendingIntent.getService(
            service, name.hashCode(),
            Intent(name).setComponent(ComponentName(service, MusicService::class.java)),
            PendingIntent.FLAG_IMMUTABLE
        )

    private fun rebuildActions() {
        // addAction appends, so the old buttons are cleared first; without this each rebuild would
        // add four more.
        clearActions()
        addAction(R.drawable.ic_skip_previous, "Previous", action(MusicService.ACTION_REWIND))
        addAction(
            if (playing) R.drawable.ic_pause_icon else R.drawable.ic_play_icon,
            if (playing) "Pause" else "Play",
            action(MusicService.ACTION_TOGGLE_PAUSE)
        )
        addAction(R.drawable.ic_skip_next, "Next", action(MusicService.ACTION_SKIP))
        addAction(
            if (favorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border,
            service.getString(R.string.favorites),
            action(MusicService.ACTION_TOGGLE_FAVORITE)
        )
    }

    override fun setPlaying(playing: Boolean) {
        this.playing = playing
        // The notification is ongoing only while playing, so a paused one can be dismissed.
        setOngoing(playing)
        rebuildActions()
    }

    override fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
        rebuildActions()
    }

    override fun updateSong(song: Song, onUpdated: ActionCallback) {
        setContentTitle(song.title)
        setContentText(song.artistName)
        setSubText(song.albumName)
        // AlbumArtTarget sets the cover (or the player image) as the large icon, then calls onUpdated.
        @Suppress("UNCHECKED_CAST")
        Glide.with(service).asBitmap().load(AudioFileCover(song.data)).into(AlbumArtTarget(this, onUpdated) as Target<Bitmap>)
    }
}
