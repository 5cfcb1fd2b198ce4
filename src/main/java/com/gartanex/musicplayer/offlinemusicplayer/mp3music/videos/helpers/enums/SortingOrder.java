/*
 * Two sort directions, DESC then ASC, with an EnumEntries list built once from values() in that
 * order.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortingOrder {
    DESC,
    ASC;
    
    private static final EnumEntries<SortingOrder> ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries<SortingOrder> getEntries() {
        return ENTRIES;
    }
}
