/*
 * Holds the SharedPreferences file "retro_recent", opened in private mode (0) from the
 * MusicService, next to a shared static ItemCache built with 16 and a volatile static instance
 * slot visible across threads.
 */
package app.media;

import android.content.SharedPreferences;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import cache.ItemCache;

public final class RecentPreferences {
    public static final ItemCache cache = new ItemCache(16);
    public static volatile RecentPreferences instance;
    public final SharedPreferences preferences;

    public RecentPreferences(MusicService musicService) {
        this.preferences = musicService.getSharedPreferences("retro_recent", 0);
    }
}
