/*
 * Tells a GridLayoutManager how many spans each position takes, choosing the rule by mode: mode 0
 * reads view types from an albums screen's adapter, and any other mode reads them from a theme
 * screen's adapter. The fragment is cast on every call, so the mode must match the fragment type
 * passed in, or a ClassCastException follows.
 */
package app.album.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.fragment.app.Fragment;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumsFragment;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.ThemeFragment;

import adapters.AlbumAdapter;
import theme.ThemeAdapter;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final Fragment fragment;

    public SpanSizeLookup(Fragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        int value;
        Integer viewType;
        switch (mode) {
            case 0: {
                // A missing adapter gives a null view type, which falls through to the default
                // width of 1.
                AlbumAdapter adapter = (AlbumAdapter)((AlbumsFragment)this.fragment).getAdapter();
                if (adapter != null) {
                    viewType = adapter.getItemViewType(position);
                } else {
                    viewType = null;
                }
                if (viewType != null && (value = viewType.intValue()) == 2) {
                    return 2;
                }
                return 1;
            }
            default: 
        }
        ThemeAdapter themeAdapter = ((ThemeFragment)this.fragment).getThemeAdapter();
        if (themeAdapter != null) {
            viewType = themeAdapter.getItemViewType(position);
        } else {
            viewType = null;
        }
        // Theme view types map 0 to 12 spans, 1 to 3 and 2 to 4, while a null or any other type
        // also takes 12; for example, a position of type 1 returns 3.
        if (viewType == null || (value = viewType.intValue()) != 0) {
            if (viewType == null || (value = viewType.intValue()) != 1) {
                if (viewType != null && (value = viewType.intValue()) == 2) {
                    value = 4;
                } else {
                    value = 12;
                }
            } else {
                value = 3;
            }
        } else {
            value = 12;
        }
        return value;
    }
}
