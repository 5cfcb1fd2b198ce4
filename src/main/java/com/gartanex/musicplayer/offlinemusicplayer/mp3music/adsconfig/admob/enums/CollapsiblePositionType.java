/*
 * Lists the placements a collapsible ad can take, including none.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums;

public enum CollapsiblePositionType {
    top,
    bottom,
    none
}
