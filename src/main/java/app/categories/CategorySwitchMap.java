/*
 * Builds a static array indexed by Category ordinal: Albums gives 1, Artists 2, Playlists 3, and
 * every other ordinal stays 0.
 */
package app.categories;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CategoryInfo;

public abstract class CategorySwitchMap {
    public static final int[] $SwitchMap$com$mp3player$musicplayer$offlinemusicplayer$mp3music$audios$helpers$models$CategoryInfo$Category;

    // Maps category ordinals to switch case indexes.
    static {
        int[] ordinals = new int[CategoryInfo.Category.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError and skips only that entry.
        try {
            ordinals[CategoryInfo.Category.Albums.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CategoryInfo.Category.Artists.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CategoryInfo.Category.Playlists.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mp3player$musicplayer$offlinemusicplayer$mp3music$audios$helpers$models$CategoryInfo$Category = ordinals;
    }
}
