/*
 * Names the five library sections that can be reloaded, Songs through Folders, and exposes them
 * through an EnumEntries list built once when the class loads.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReloadType {
    Songs, Albums, Artists, Playlists, Folders;

    private static final EnumEntries<ReloadType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReloadType> getEntries() {
        return $ENTRIES;
    }
}
