/*
 * Search filter choices, including NO_FILTER, exposed as a Kotlin EnumEntries list.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Filter {
    SONGS,
    ARTISTS,
    ALBUMS,
    ALBUM_ARTISTS,
    PLAYLISTS,
    NO_FILTER;
    
    private static final EnumEntries<Filter> ENTRIES;

    static {
        // Built once from values(), so getEntries keeps declaration order.
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries<Filter> getEntries() {
        return ENTRIES;
    }
}
