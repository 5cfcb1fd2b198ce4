package screen

import android.app.Activity

/** Detail cards are sized from the window width; a detached screen (no activity) counts as 0. */
fun getScreenWidth(activity: Activity?): Int =
    activity?.resources?.displayMetrics?.widthPixels ?: 0
