/*
 * Routes one click to one of several screens or dialogs, chosen by kind, and mostly closes,
 * reloads or navigates. The longest path, kind 7, collapses the player. Then, only while a network
 * is up, it counts collapses in shared preferences and every so often builds a rating dialog. In
 * that dialog the rating bar and submit button share one FloatRef through RatingChangeListener and
 * RateDialogButtonListener. Because the counter lives in preferences, the cycle carries over
 * between launches.
 */
package app.dispatch2

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteControllerDialog as d_2
import app.databinding.HomeBaseBinding
import app.databinding.RatingDialogBaseBinding2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeleteSongsDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard.DashboardFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.AbsRecyclerViewAudioFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioSongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.tasks3.ColorUtils
import kotlin.jvm.internal.Ref.FloatRef

/**
 * One listener class serves several click targets. kind picks the branch, and target must be the
 * type that branch casts to, or the click throws ClassCastException.
 *
 * Kind 1 (a media-route dialog's close) is a library handler the shrinker merged in; the app never builds it. The date
 * picker's header toggle (kind 3, a lambda of Material's own) and an icon forwarder (kind 8), whose
 * host class is not in the tree, are not built.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BaseActivity2).onActionButtonClick()
            1 -> (target as d_2).dismiss()
            2 -> (target as DeleteSongsDialog).dismiss()
            // Stops the offer banner's running animation first, then hides it with GONE so it no
            // longer takes up layout space.
            4 -> {
                val fragment: BaseFragment<*> = target as DashboardFragment
                val binding = fragment.binding as HomeBaseBinding
                binding.offerTimeLayout.clearAnimation()
                binding.offerTimeLayout.visibility = View.GONE
            }
            // Asks the list fragment to reload its data.
            5 -> (target as AbsRecyclerViewAudioFragment<*, *>).onReloadRequested()
            // Pops the folder screen off the back stack through the fragment's NavController.
            6 -> (target as FolderAudioSongsFragment).findNavController().navigateUp()
            7 -> {
                val fragment: AbsMusicServiceFragment = target as PlayerFragment
                Log.d("offerDialog", "onBackPressed: Collapsed 2")
                // The player collapses before the network check, so it collapses even offline;
                // only the rating logic below depends on connectivity.
                fragment.mainActivity.onPlayerCollapsed()

                val activity = fragment.mainActivity
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // caps is null when there is no active network or its capabilities cannot be read.
                // That case, or a network with none of the four listed transports, returns here
                // without touching the counter, so offline collapses are never counted.
                val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                if (caps == null ||
                    !(caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                ) return

                // checkPrefs and prefs below are the same SharedPreferences object, read through
                // two names.
                val appPreferences = activity.preferencesHolder.getPreferences()
                val checkPrefs: SharedPreferences = appPreferences.sharedPreferences
                val prefs: SharedPreferences = appPreferences.sharedPreferences
                // The rating dialog is shown when the counter is 0; the counter wraps back to 0 after 5
                if (checkPrefs.getInt("counterInAppReview", 0) == 0) {
                    // The dialog is built fresh on each qualifying collapse, so no dialog state is
                    // kept between showings.
                    val rateDialog = Dialog(activity)
                    // Inflated with no parent and without attaching; the dialog takes the root
                    // view later through setContentView.
                    val inflated = DataBindingUtil.inflate<RatingDialogBaseBinding2>(LayoutInflater.from(activity), R.layout.dialog_setting_rating, null, false)
                    val ratingBinding = inflated as RatingDialogBaseBinding2
                    val layout: ConstraintLayout = ratingBinding.rootLayout
                    rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The no-title feature must be requested before setContentView, because
                    // Android rejects window feature requests once content has been added.
                    rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    rateDialog.setCanceledOnTouchOutside(true)
                    rateDialog.setContentView(ratingBinding.root)
                    layout.requestLayout()
                    // Sizes the card from the screen. On a 1080 by 2400 pixel screen it becomes
                    // 918 wide (1080 × 0.85) and 1152 tall (2400 × 0.48), truncated by toInt.
                    layout.layoutParams.width = (ColorUtils.getScreenWidth(activity) * 0.85).toInt()
                    layout.layoutParams.height = (ColorUtils.getScreenHeight(activity) * 0.48).toInt()

                    // Starts at 0.0, so a click on the button before any rating change does
                    // nothing. The rating listener writes into this same ref and the button
                    // listener reads it.
                    val ref = FloatRef()
                    ratingBinding.ratingBar.onRatingBarChangeListener = RatingChangeListener(ref, ratingBinding, activity, 0)
                    ratingBinding.titleView.setOnClickListener(RateDialogButtonListener(ref, activity, rateDialog, 0))
                    rateDialog.show()

                    // The counter is bumped after the dialog is shown, moving from 0 to 1, so the
                    // next five online collapses skip the dialog.
                    val count = prefs.getInt("counterInAppReview", 0) + 1
                    val editor = prefs.edit()
                    editor.putInt("counterInAppReview", count)
                    editor.apply()
                } else {
                    val count = prefs.getInt("counterInAppReview", 0) + 1
                    var editor = prefs.edit()
                    editor.putInt("counterInAppReview", count)
                    editor.apply()
                    // apply updates the in-memory preferences at once, so this read already sees
                    // the new value. Worked cycle: collapses 2 to 5 store 2 to 5, collapse 6
                    // stores 6, which is over 5 and is reset to 0, so collapse 7 shows the dialog
                    // again.
                    if (prefs.getInt("counterInAppReview", 0) > 5) {
                        editor = prefs.edit()
                        editor.putInt("counterInAppReview", 0)
                        editor.apply()
                    }
                }
            }
            else -> (target as FragmentSearchVideos).closeScreen(R.id.fragmentSearchVideos)
        }
    }
}
