package app.tabs;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    /**
     * The page count below is fixed at 2, so TAB_TITLES needs at least two entries.
     */
    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /** The videos tab's pages: all videos first, then the folders. */
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new FragmentAllVideos() : new FragmentFolders();
    }

    // below method is used for returning tab layout count.
    @Override
    public int getCount() {
        return 2;
    }


    // below method is used for returning tab title.
    @Override
    public CharSequence getPageTitle(int position) {
        // Without a context, resources or a string, the title falls back to "Videos".
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                // A position outside TAB_TITLES throws an ArrayIndexOutOfBoundsException.
                String str = resources.getString(TabTitles.TAB_TITLES[position]);
                if (str != null) {
                    return str;
                }
            }
        }
        return "Videos";
    }
}
