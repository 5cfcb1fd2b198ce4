package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums;

import kotlin.enums.a_2;

public enum SortingOrder {
    DESC,
    ASC;
    
    private static final ci.a_2 ENTRIES;

    static {
        // Declaration order sets the ordinals: DESC is 0 and ASC is 1.
        ENTRIES = a_2.a(values());
    }

    public static ci.a_2 getEntries() {
        return ENTRIES;
    }
}
