package app.tabs;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.g1_2;
import androidx.fragment.app.l1_2;

public final class TabPagerAdapter extends l1_2 {
    public final Context context;

    /**
     * The page count below is fixed at 2, so TAB_TITLES needs at least two entries.
     */
    public TabPagerAdapter(Context context, g1_2 fm) {
        super(fm);
        this.context = context;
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
