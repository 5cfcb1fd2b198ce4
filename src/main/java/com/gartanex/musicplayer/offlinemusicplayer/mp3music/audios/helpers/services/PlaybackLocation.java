package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services;

import ci.EnumEntryList;

/**
 * Constant order fixes each ordinal, so LOCAL is 0 and REMOTE is 1.
 */
public enum PlaybackLocation {
    LOCAL, REMOTE;

    /**
     * Built once from values() at class load, so getEntries returns the same instance on every
     * call.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
