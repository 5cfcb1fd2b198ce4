/*
 * Bundles several unrelated behaviours behind one class whose only field, target, is cast to
 * whatever each behaviour needs. The video callbacks need a FragmentSearchVideos, the ad callbacks
 * a MainActivity, open a SupportSQLiteOpenHelper, and getState and setState a MutableStateFlow of
 * AdState. Nothing checks which object target holds, so each instance must be built for one role
 * and only that role's methods called; a wrong or null target makes the cast throw.
 * createDeviceStatus never reads target. The options sheet built here hands each button to
 * VideoOptionsClickListener.
 */
package app.video.actions

import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iab.omid.library.vungle.adsession.DeviceCategory
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import app.ads.AdEventListener
import androidx.sqlite.db.SupportSQLiteOpenHelper as SupportSqliteHelper
import app.databinding.AbstractVideoItemBinding
import app.device.UiModeHolder
import app.dispatch.StringFormatter
import app.listeners.VideoActionListener
import app.omid.DeviceStatusFactory
import ad.outputdevice.OutputDeviceHolder
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import androidx.sqlite.SQLiteDriver as DatabaseDriver
import app.state.AdState
import app.text.StringUtils
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/** CompositeHandler. 3 roles: VideoActionListener, DatabaseDriver, AdEventListener; [target] holds what each role works on. */
class CompositeHandler(
  var target: Any?,
) : VideoActionListener,
  DatabaseDriver,
  AdEventListener {

  /**
   * Picks the target from a kind code: 3 gives an AtomicInteger starting at zero, and 4 gives a
   * state flow starting Idle, which getState and setState require. Any other kind leaves target
   * null until it is assigned.
   */
  constructor(kind: Int) : this(
    when (kind) {
      3 -> AtomicInteger(0)
      4 -> MutableStateFlow<AdState>(AdState.Idle)
      else -> null
    },
  )

  /**
   * Leaves target null, so target must be assigned before any role method runs; otherwise the
   * first cast throws a NullPointerException.
   */
  constructor() : this(null)

  /**
   * Target must be a FragmentSearchVideos. The player plays from all videos, so it receives the
   * tapped video's index there (not its place in the filtered list), with the folder flag false
   * and an empty folder name.
   */
  override fun onVideoClick(position: Int, videoItem: VideoItem) {
    val fragment = target as FragmentSearchVideos
    val intent = Intent(fragment.activity, VideoPlayerActivity::class.java)
    // If videoItem is not in allVideos, indexOf returns -1 and the player receives -1 as the
    // position.
    intent.putExtra("exo_track_position", fragment.helper.videosViewModel().allVideos.indexOf(videoItem))
    intent.putExtra("is_from_exo_folder", false)
    intent.putExtra("exo_folder_name", "")
    fragment.startActivity(intent)
  }

  /**
   * Shows a bottom sheet of actions for one video. infoText opens the details screen (kind 0),
   * sizeText shares the video (kind 1), and titleText deletes it (kind 2). Each listener also
   * dismisses the sheet.
   */
  override fun onVideoOptions(videoItem: VideoItem) {
    val fragment = target as FragmentSearchVideos
    // When the fragment is detached its activity is null and no sheet is shown.
    fragment.activity?.let { activity ->
      val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialog)
      val binding =
        DataBindingUtil.inflate<AbstractVideoItemBinding>(LayoutInflater.from(activity), R.layout.dialog_video_option, null, false) as AbstractVideoItemBinding

      // Android requires window features to be requested before content is set, so this call must
      // stay ahead of setContentView.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      dialog.setCanceledOnTouchOutside(true)
      dialog.setContentView(binding.root)
      binding.setVideoItem(videoItem)

      binding.infoText.setOnClickListener(
        VideoOptionsClickListener(videoItem, fragment, dialog),
      )

      binding.sizeText.setOnClickListener(
        VideoOptionsClickListener(fragment, videoItem, dialog, 1),
      )

      binding.titleText.setOnClickListener(
        VideoOptionsClickListener(fragment, videoItem, dialog, 2),
      )

      dialog.show()
    }
  }

  /**
   * Returns a JSON object whose noOutputDevice flag is true only when the UI mode is television
   * and OutputDeviceHolder reports NOT_DETECTED. For example, a phone in normal mode maps to
   * MOBILE, its status is forced to UNKNOWN, and the flag is false. The view argument is not read.
   */
  fun createDeviceStatus(view: View?): JSONObject {
    val deviceInfo = DeviceStatusFactory.create(0, 0, 0, 0)
      .apply {
        val outputDeviceStatus = OutputDeviceHolder.status
        // When no UiModeManager is held, the category falls back to OTHER, so the flag stays
        // false.
        val deviceCategory = UiModeHolder.uiModeManager?.let {
          when (it.currentModeType) {
            Configuration.UI_MODE_TYPE_NORMAL -> DeviceCategory.MOBILE
            Configuration.UI_MODE_TYPE_TELEVISION -> DeviceCategory.CTV
            else -> DeviceCategory.OTHER
          }
        } ?: DeviceCategory.OTHER

        // The output device status only counts on a connected TV
        val status = if (deviceCategory != DeviceCategory.CTV) {
          OutputDeviceStatus.UNKNOWN
        } else {
          outputDeviceStatus
        }

        var isNoOutputDevice = false
        when (status) {
          OutputDeviceStatus.NOT_DETECTED -> isNoOutputDevice = true
          else -> { /* do nothing */ }
        }

        // If put throws, the error is logged and the object is returned without the noOutputDevice
        // key.
        try {
          this.put("noOutputDevice", isNoOutputDevice)
        } catch (jSONException: JSONException) {
          Log.e("OMIDLIB", "Error with setting output device status", jSONException)
        }
      }
    return deviceInfo
  }

  /**
   * Reports the driver as enabled whatever target holds.
   */
  override val isEnabled: Boolean get() = true

  // --- AdEventListener ---
  override fun onAdLoaded() {
    com.bumptech.glide.e_2.d = false
    Log.d("musicAllNative", "loadExitNativeAd: SonicExit Inside NativeAd ")
    // Target must be a MainActivity. These same steps also run on preload and on failure, so the
    // leave button always comes back whatever the ad outcome. When exitDialogBinding is null, each
    // update is skipped.
    val activity = target as MainActivity
    activity.exitDialogBinding?.btnLeave?.text = activity.resources.getString(R.string.leave_text)
    activity.exitDialogBinding?.btnLeave?.isEnabled = true
    activity.exitDialogBinding?.titleText?.isEnabled = true
  }

  /**
   * Called when the exit native ad has been preloaded.
   */
  override fun onAdPreloaded() {
    com.bumptech.glide.e_2.d = false
    Log.d("musicAllNative", "AdmobExitNativeAds: Inside onPreloaded MainActivity")
    // Target must be a MainActivity; the steps match onAdLoaded.
    val activity = target as MainActivity
    activity.exitDialogBinding?.btnLeave?.text = activity.resources.getString(R.string.leave_text)
    activity.exitDialogBinding?.btnLeave?.isEnabled = true
    activity.exitDialogBinding?.titleText?.isEnabled = true
  }

  override fun onAdOpened() {
    // No action needed
  }

  override fun onAdClosed() {
    // No action needed
  }

  override fun onAdImpression() {
    // No action needed
  }

  /**
   * Called when the ad fails; shows the leave text and enables the buttons.
   *
   * @param adError the error message describing the failure.
   */
  override fun onAdFailedToLoad(adError: String) {
    com.bumptech.glide.e_2.d = false
    // Target must be a MainActivity; adError is not read.
    val activity = target as MainActivity
    activity.exitDialogBinding?.btnLeave?.text = activity.resources.getString(R.string.leave_text)
    activity.exitDialogBinding?.btnLeave?.isEnabled = true
    activity.exitDialogBinding?.titleText?.isEnabled = true
  }

  // --- State flow ---
  fun getState(): AdState = (target as MutableStateFlow<*>).value as AdState

  // Idle and error states always take the new state, a ready state only a newer version, a final state stays
  fun setState(value: AdState) {
    (target as MutableStateFlow<AdState>).update { current ->
      when {
        // update reruns this lambda if the flow changed concurrently, so the rule is applied to
        // the latest value. Example: if current is Ready with version 3, a value with version 4
        // replaces it, while one with version 3 or lower leaves it unchanged.
        current is AdState.Error || current == AdState.Idle -> value
        current is AdState.Ready -> if (value.version > current.version) value else current
        // Once Final is reached, every later call keeps it.
        current is AdState.Final -> current
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }

  // --- DatabaseDriver ---
  override fun open(fileName: String): DatabaseConnection {
    // Target must be the SupportSQLiteOpenHelper whose database this driver opens.
    val delegate = target as SupportSqliteHelper
    val databaseName = delegate.databaseName
    // A null database name marks an in-memory helper; only the name ":memory:" is accepted, and
    // any other name makes require throw IllegalArgumentException.
    if (databaseName == null) {
      require(fileName == ":memory:") {
        StringFormatter.concat(
          "This driver is configured to open an in-memory database but a file-based named '",
          fileName,
          "' was requested.",
        )
      }
    } else if (databaseName != fileName) {
      // When the names differ as written, both pass through the same normalizePath call and must
      // then be equal, or require throws.
      val normalizedOpenName = StringUtils.normalizePath('/', databaseName, databaseName)
      val normalizedArgName = StringUtils.normalizePath('/', fileName, fileName)
      require(normalizedOpenName == normalizedArgName) {
        "This driver is configured to open a database named '${delegate.databaseName}' but '$fileName' was requested."
      }
    }
    // The returned connection wraps the helper's writable database.
    return androidx.room.driver.SupportSQLiteConnection(delegate.writableDatabase)
  }
}
