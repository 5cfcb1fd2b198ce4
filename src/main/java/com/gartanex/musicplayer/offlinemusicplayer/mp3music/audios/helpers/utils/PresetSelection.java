package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils;

import ci.EnumEntryList;

/**
 * Constant order fixes each ordinal: CUSTOM is 0, NORMAL is 1, and ROCK is 10.
 */
public enum PresetSelection {
    CUSTOM, NORMAL, CLASSICAL, DANCE, FLAT, FOLK, HEAVY_METAL, HIP_HOP, JAZZ, POP, ROCK;

    /**
     * Built once from values() at class load and shared by every getEntries call.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
