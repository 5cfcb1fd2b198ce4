/*
 * Lists four consent states: required, not required, obtained and unknown.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.consent.enums;

public enum CMPStatus {
    REQUIRED, NOT_REQUIRED, OBTAINED, UNKNOWN
}
