package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search;

import kotlin.enums.a_2;

public enum Filter {
    SONGS,
    ARTISTS,
    ALBUMS,
    ALBUM_ARTISTS,
    PLAYLISTS,
    NO_FILTER;
    
    private static final ci.a_2 ENTRIES;

    static {
        // Built from values(), so entries follow declaration order, and reordering the constants
        // reorders them.
        ENTRIES = a_2.a(values());
    }

    public static ci.a_2 getEntries() {
        return ENTRIES;
    }
}
