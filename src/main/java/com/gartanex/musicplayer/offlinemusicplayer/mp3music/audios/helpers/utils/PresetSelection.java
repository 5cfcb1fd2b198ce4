/*
 * Lists the selectable presets, with CUSTOM first, then NORMAL, FLAT and the genre names. It
 * exposes them through an EnumEntries list built once from values() when the class loads, so
 * getEntries returns the same list on every call.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PresetSelection {
    CUSTOM, NORMAL, CLASSICAL, DANCE, FLAT, FOLK, HEAVY_METAL, HIP_HOP, JAZZ, POP, ROCK;

    private static final EnumEntries<PresetSelection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PresetSelection> getEntries() {
        return $ENTRIES;
    }
}
