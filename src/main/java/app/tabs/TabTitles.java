/*
 * Title resource ids indexed by tab position, which the tab adapter looks up by page index.
 */
package app.tabs;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public abstract class TabTitles {
    public final static Integer[] TAB_TITLES = new Integer[]{
            R.string.tab_videos,  // Videos
            R.string.tab_folders  // Folders
    };
}
