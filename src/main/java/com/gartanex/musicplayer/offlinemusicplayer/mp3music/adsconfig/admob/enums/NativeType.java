/*
 * Names the layout variants in which a native ad can be shown.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums;

public enum NativeType {
    LARGE,
    LARGE_ADJUSTED,
    LANGUAGE,
    SMALL,
    VIDEO,
    TIMER,
    ENTRANCE,
    EXIT,
    AB_TESTING,
    SLIDER_LIGHT,
    SLIDER_DARK
}
