package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments;

import ci.EnumEntryList;

/**
 * Constant order fixes each ordinal, from Songs at 0 to Folders at 4.
 */
public enum ReloadType {
    Songs, Albums, Artists, Playlists, Folders;

    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
