/*
 * Precomputes a table from CrossFadePlayer.CurrentPlayer ordinals to the fixed numbers 1, 2 and 3.
 * Switches can then key on those numbers whatever order the enum declares its constants in. Each
 * entry is filled in its own try, so a constant missing at runtime leaves its slot at 0 and the
 * other entries are still filled.
 */
package app.media;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.CrossFadePlayer;

public abstract class CrossFadePlayerSwitchMap {
    public static final int[] $SwitchMap$com$mp3player$musicplayer$offlinemusicplayer$mp3music$audios$helpers$services$CrossFadePlayer$CurrentPlayer;

    static {
        int[] is = new int[CrossFadePlayer.CurrentPlayer.values().length];
        try {
            is[CrossFadePlayer.CurrentPlayer.PLAYER_ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CrossFadePlayer.CurrentPlayer.PLAYER_TWO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CrossFadePlayer.CurrentPlayer.NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mp3player$musicplayer$offlinemusicplayer$mp3music$audios$helpers$services$CrossFadePlayer$CurrentPlayer = is;
    }
}
