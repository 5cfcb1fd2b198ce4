package app.listeners2

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.ui.PlayerView
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.textfield.TextInputEditText
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobExitNativeAds
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.SearchFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.ThemeFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import app.databinding.ExoControllerBinding
import app.database.DatabaseConfig
import app.database.SupportSqliteHelper
import app.database.SupportSqliteOpenHelperFactory
import app.handlers.AdFlowAction
import app.analytics.PlaybackEventTime
import app.analytics.PlaybackStatsTracker
import app.compat.ContextHelper
import app.contentinfo.ContentInfoBuilderApi31
import app.extractor.SampleTimeListener
import app.extractor.TrackInfo
import app.extractor.SampleTimeUtil
import app.mp4.Mp4BoxFactory
import org.jcodec.containers.mp4.IBoxFactory
import org.jcodec.containers.mp4.boxes.Box
import org.jcodec.containers.mp4.boxes.Header
import org.jcodec.containers.mp4.boxes.UdtaBox
import app.readers.CodecBoxEntry
import app.readers.MediaBoxEntry
import app.seeking.ProgressListener
import app.boxes.BoxParser
import y1.TrackGroupInfo
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel

// One callback class for many listener roles; kind selects the behaviour and target holds the captured object.
class MultiplexListener(val target: Any?, val kind: Int) :
    OnFailureListener,
    AcknowledgePurchaseResponseListener,
    SupportSqliteOpenHelperFactory,
    NativeAd.OnNativeAdLoadedListener,
    IBoxFactory,
    SampleTimeListener,
    ProgressListener,
    g.a_2<Any?>,
    PlayerView.ControllerVisibilityListener,
    ListenerSet.Event<Any> {
    /**
     * The box factory becomes target with kind fixed at 13.
     */
    constructor(boxFactory: Mp4BoxFactory?, parser: BoxParser?) : this(boxFactory, 13)
    constructor(eventTime: PlaybackEventTime?, target: Any?, kind: Int) : this(target, kind)
    /**
     * Kind is always 26 here, whatever value is passed.
     */
    constructor(eventTime: PlaybackEventTime?, target: Any?, value: Long) : this(target, 26)

    override fun create(config: DatabaseConfig): SupportSqliteHelper {
        val context = target as Context
        val name = config.name
        val callback = config.callback
        // An empty name is rejected the same way as a null one.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return y4.f_2(context, name, callback, true, true)
    }
    override fun onSamples(timeUs: Long, data: ParsableByteArray) {
        when (kind) {
            // Kind 8 expects a CodecBoxEntry target. Every other kind expects a MediaBoxEntry and
            // takes the consumeCcData path.
            8 -> SampleTimeUtil.consume(timeUs, data, (target as CodecBoxEntry).outputs)
            else -> SampleTimeUtil.consumeCcData(timeUs, data, (target as MediaBoxEntry).outputs)
        }
    }
    fun commitContent(contentInfo: AdFlowAction, flags: Int, bundle: Bundle?): Boolean {
        val view = target as androidx.appcompat.widget.b0_2
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // Permission is requested only on API 25+ when flag bit 1 is set. If the request fails,
        // nothing is committed and false is returned.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.target as q0.f_2).e()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (contentInfo.target as q0.f_2).c() as Parcelable
            // The caller's bundle is copied before the content-info extra is added, so the
            // caller's Bundle is never modified.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = contentInfo.target as q0.f_2
        val data = ClipData(impl.description, ClipData.Item(impl.d()))
        val builder: androidx.core.view.c_2
        if (sdkInt >= 31) {
            // Both builders get the same ClipData and source value 2. Only the builder type
            // depends on the API level.
            builder = ContentInfoBuilderApi31(data, 2)
        } else {
            val legacyBuilder = androidx.core.view.d_2()
            builder = legacyBuilder
            legacyBuilder.b = data
            legacyBuilder.c = 2
        }
        builder.f(impl.f())
        builder.setExtras(extras)
        return androidx.core.view.z0_2.k(view, builder.build()) == null
    }
    override fun adjustTime(timeUs: Long): Long {
        val info = target as TrackInfo
        // Converts microseconds to a sample index and clamps it to the valid range. At 44100 Hz,
        // 2,500,000 us gives 110250. If totalSamples is 100000, the result is clamped to 99999.
        // Multiplying before dividing keeps sub-second precision.
        return Util.constrainValue(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }
    /**
     * Kind decides both the callback and the cast of target. A mismatched pair throws
     * ClassCastException. Kinds not listed here do nothing.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            16 -> {
                val metadata = target as MediaMetadata
                (listener as Player.Listener).onMediaMetadataChanged(metadata)
            }
            17 -> {
                val attributes = target as AudioAttributes
                (listener as Player.Listener).onAudioAttributesChanged(attributes)
            }
            18 -> {
                val parameters = target as TrackSelectionParameters
                (listener as Player.Listener).onTrackSelectionParametersChanged(parameters)
            }
            19 -> {
                val cueGroup = target as CueGroup
                (listener as Player.Listener).onCues(cueGroup)
            }
            20 -> {
                val holder = target as y1.a0_2
                (listener as Player.Listener).onMediaMetadataChanged(holder.a.P)
            }
            21 -> {
                val metadata = target as Metadata
                (listener as Player.Listener).onMetadata(metadata)
            }
            24 -> {
                val error = target as PlaybackException
                (listener as PlaybackStatsTracker).playerError = error
            }
            25 -> {
                val counters = target as TrackGroupInfo
                val tracker = listener as PlaybackStatsTracker
                // Counters are added to the tracker's running totals rather than replacing them.
                tracker.droppedFrames += counters.droppedBufferCount
                tracker.playedFrames += counters.renderedOutputBufferCount
            }
            else -> { }
        }
    }
    override fun newBox(header: Header): Box = UdtaBox.a(target as IBoxFactory, header)
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val purchase = target as Purchase
        // Response code 0 is BillingResponseCode.OK. Every other code is logged as a failed
        // acknowledgement.
        val state = if (result.responseCode == 0) 1 else 0
        when (state) {
            1 -> Log.d("BillingManager", "checkForAcknowledgements: Payment has been successfully acknowledged for these products: " + purchase.products)
            0 -> {
                Log.e("BillingManager", "checkForAcknowledgements: Payment has been failed to acknowledge for these products: " + purchase.products)
            }
        }
    }
    override fun onActivityResult(result: Any?) {
        when (kind) {
            10 -> {
                val fragment = target as SearchFragment
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. Any other result leaves the search text unchanged.
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    val matches = intent?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    // Only the first recognition result is used. The text is null when there is no
                    // intent or no results list.
                    val text = if (intent == null || matches == null) null else matches[0]
                    val binding = fragment.binding
                    (binding!!.f as TextInputEditText).setText(text)
                }
            }
            12 -> {
                val chooser = target as android.support.v4.media.i_2
                val activityResult = result as ActivityResult
                val activity = (chooser.b as AdFlowAction).target as CropImageActivity
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    // When the returned intent has no data, the Uri held in chooser.e is used. If
                    // both are null, the crop is cancelled.
                    val data: Uri? = intent?.data ?: chooser.e as Uri?
                    if (data == null) {
                        activity.setResultCancel()
                    } else {
                        activity.cropImageUri = data
                        val imageView = activity.cropImageView
                        imageView?.setImageUriAsync(data)
                    }
                } else {
                    activity.setResultCancel()
                }
            }
            14 -> {
                val fragment = target as FragmentFolderVideos
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val video = fragment.selectedVideo
                    if (video != null) {
                        fragment.viewModels.videoViewModel().onVideoActionConfirmed(video)
                    }
                }
            }
            15 -> {
                val fragment = target as FragmentVideos
                val map = result as Map<*, *>
                try {
                    val requiredPermissions = fragment.permissions
                    val viewModels = fragment.viewModels
                    var allGranted = true
                    for (index in requiredPermissions.indices) {
                        // A permission counts only when its map value is exactly true, so a
                        // missing entry counts as denied. An empty permission list leaves
                        // allGranted true.
                        if (map[requiredPermissions[index]] != true) allGranted = false
                    }
                    if (allGranted) {
                        Log.d("android14Perm", "onClickMethod: Granted = $allGranted ")
                        val editor: SharedPreferences.Editor = viewModels.preferencesHelper().preferences.edit()
                        // This preference is written only when every permission was granted.
                        editor.putBoolean("first_time_asking_video_permission", true)
                        editor.apply()
                        fragment.setupViewPager()
                    } else {
                        val sdkInt = Build.VERSION.SDK_INT
                        // On Android 14+, a granted READ_MEDIA_VISUAL_USER_SELECTED (0 is
                        // PERMISSION_GRANTED) flags partial access instead of loading the pager.
                        if (sdkInt >= 34 && ContextHelper.checkSelfPermission(fragment.requireContext(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0) {
                            Log.d("android14Perm", "onClickMethod: setVideosCakeUpdate HitGoneWith = $allGranted ")
                            viewModels.videoViewModel().partialAccessGranted.setValue(true)
                        }
                        Log.d("android14Perm", "onClickMethod: Granted 1 = $allGranted ")
                    }
                } catch (e: Exception) { }
            }
            else -> {
                // Any other kind expects a ThemeFragment target and a Uri result. A null Uri
                // causes no navigation.
                val fragment = target as ThemeFragment
                val uri = result as Uri?
                if (uri != null) {
                    val themeViewModel: ThemeViewModel = fragment.viewModels.themeViewModel()
                    val text = uri.toString()
                    themeViewModel.imageUri.setValue(text)
                    fragment.navigateToAction(R.id.themeFragment, R.id.action_themeFragment_to_fragmentCrop)
                }
            }
        }
    }
    override fun onFailure(e: Exception) {
        val fragment = target as EntranceStartFragment
        fragment.mainHandler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 4))
        EntranceStartFragment.scheduleDelayedNavigation(fragment)
        Log.d("getRemoteConfigValues", "getRemoteConfigValues: $e")
    }
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        (target as AdmobExitNativeAds).nativeAd = nativeAd
    }
    override fun onVisibilityChanged(visibility: Int) {
        val activity = target as VideoPlayerActivity
        // The overlay follows the controller's visibility only in ExoPlayer mode.
        if (activity.useExoPlayer) {
            Log.d("android14Perm", "initListener: ExoController Visibility = $visibility ")
            (activity.requireBinding() as ExoControllerBinding).controlsOverlay.setVisibility(visibility)
        }
    }
}
