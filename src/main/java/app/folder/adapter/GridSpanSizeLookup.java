/*
 * Gives grid span sizes for four list screens. mode chooses which class the stored Fragment is
 * cast to and which layout preference is read. A position whose adapter view type is 2 spans
 * several columns only while the matching layout type is 0; every other position spans 1.
 */
package app.folder.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.fragment.app.Fragment;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders;

import settings.SearchViewModel;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Fragment fragment;
    public final SearchViewModel layoutPrefs;
    public final int mode;

    public GridSpanSizeLookup(Fragment fragment, SearchViewModel searchViewModel, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.layoutPrefs = searchViewModel;
    }

    @Override
    public final int getSpanSize(int position) {
        // For example, in mode 1 a position of view type 2 gets 2 when the all-videos layout is 0
        // and 1 when it is 1. Modes 0 and 3 give 3 in that case and both read the folder layout
        // type. A fragment of the wrong class for its mode throws ClassCastException.
        switch (this.mode) {
            case 0:
                return ((FolderAdapter) ((FolderAudioFragment) this.fragment).getFolderAdapter().getValue()).getItemViewType(position) == 2 && this.layoutPrefs.getFolderLayoutType() == 0 ? 3 : 1;
            case 1:
                return ((FragmentAllVideos) this.fragment).getAdapter().getItemViewType(position) == 2 && this.layoutPrefs.getAllVideosLayoutType() == 0 ? 2 : 1;
            case 2:
                return ((FragmentFolderVideos) this.fragment).getAdapter().getItemViewType(position) == 2 && this.layoutPrefs.getFolderVideosLayoutType() == 0 ? 2 : 1;
            default:
                return ((FragmentFolders) this.fragment).getAdapter().getItemViewType(position) == 2 && this.layoutPrefs.getFolderLayoutType() == 0 ? 3 : 1;
        }
    }
}
