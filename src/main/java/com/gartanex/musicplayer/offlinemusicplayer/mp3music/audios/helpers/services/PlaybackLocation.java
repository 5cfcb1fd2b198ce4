/*
 * Names the two places playback can run, LOCAL or REMOTE, and exposes them through an EnumEntries
 * list that is built once from values() when the class loads.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackLocation {
    LOCAL, REMOTE;

    private static final EnumEntries<PlaybackLocation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlaybackLocation> getEntries() {
        return $ENTRIES;
    }
}
