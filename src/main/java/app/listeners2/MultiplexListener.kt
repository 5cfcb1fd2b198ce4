/*
 * Routes many unrelated Android and library callbacks through one class. The kind integer picks
 * the branch inside methods that serve more than one role, and target is cast to whatever object
 * that branch needs. A caller must pair each kind with a target of the matching type, or the cast
 * throws ClassCastException when the callback fires. Methods with a single role, such as create,
 * newBox, adjustTime and commitContent, ignore kind and only cast target. The secondary
 * constructors fix or forward kind and drop their remaining arguments.
 */
package app.listeners2

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.TrackOutput
import androidx.media3.ui.PlayerView
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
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
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.handlers.AdFlowAction
import app.compat.ContextHelper
import org.jcodec.containers.mp4.IBoxFactory
import org.jcodec.containers.mp4.boxes.Box
import org.jcodec.containers.mp4.boxes.Header
import org.jcodec.containers.mp4.boxes.UdtaBox
import org.jcodec.containers.mp4.boxes.UdtaMetaBox
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel

// One callback class for many listener roles; kind selects the behaviour and target holds the captured object.
// The roles without a public counterpart (media3's playback stats tracker) are not kept here;
// FLAC's seek converter is media3's protected interface, so adjustTime stays a plain member.
class MultiplexListener(val target: Any?, val kind: Int) :
    OnFailureListener,
    AcknowledgePurchaseResponseListener,
    SupportSQLiteOpenHelper.Factory,
    NativeAd.OnNativeAdLoadedListener,
    IBoxFactory,
    ReorderingBufferQueue.OutputConsumer,
    ActivityResultCallback<Any?>,
    PlayerView.ControllerVisibilityListener,
    ListenerSet.Event<Any> {
    /**
     * The parser is dropped and kind is set to 13. newBox never reads kind, so this form works
     * only because boxFactory becomes target.
     */
    constructor(boxFactory: IBoxFactory?, parser: UdtaBox?) : this(boxFactory, 13)
    constructor(eventTime: AnalyticsListener.EventTime?, target: Any?, kind: Int) : this(target, kind)
    /**
     * The long value is discarded and kind is set to 26. invoke does nothing for that kind, and
     * consume falls to consumeCcData.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, target: Any?, value: Long) : this(target, 26)

    /**
     * The helper is built with the Context held in target, not config.context. It reuses the name
     * and callback and passes two true flags: use the no-backup directory and allow data loss on
     * recovery.
     */
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val name = config.name
        val callback = config.callback
        // A null or empty name throws before any helper is created, because a file in the
        // no-backup directory needs a name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true))
    }
    // The targets are the caption tracks of media3's SEI and user-data readers.
    @Suppress("UNCHECKED_CAST")
    override fun consume(timeUs: Long, data: ParsableByteArray) {
        when (kind) {
            // Kind 8 parses SEI payloads with CeaUtil.consume. Every other kind treats the bytes
            // as raw cc_data. In both cases target must be the Array<TrackOutput> that receives
            // the captions.
            8 -> CeaUtil.consume(timeUs, data, target as Array<TrackOutput>)
            else -> CeaUtil.consumeCcData(timeUs, data, target as Array<TrackOutput>)
        }
    }
    /**
     * Hands content committed by an input method to the view held in target. It returns true only
     * when ViewCompat.performReceiveContent returns null, which means the view consumed all of it.
     */
    fun commitContent(contentInfo: AdFlowAction, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // Flag bit 1 asks for read-URI permission, and it is honoured only on API 25 and above. If
        // requestPermission throws, the method returns false before building anything.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.target as InputContentInfoCompat).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (contentInfo.target as InputContentInfoCompat).unwrap() as Parcelable
            // The extras are copied into a new Bundle, so the caller's bundle never gains the
            // content-info entry.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = contentInfo.target as InputContentInfoCompat
        val data = ClipData(impl.description, ClipData.Item(impl.contentUri))
        // The builder picks its API 31 or legacy form itself; source 2 is the input method.
        val builder = ContentInfoCompat.Builder(data, 2)
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }
    fun adjustTime(timeUs: Long): Long {
        val info = target as FlacStreamMetadata
        // Converts microseconds to a sample index, clamped to the range 0 to totalSamples − 1. At
        // 44100 Hz, 2,000,000 µs gives 88200; if totalSamples is 50000, the result is clamped to
        // 49999. Multiplying before dividing keeps sub-second precision.
        return Util.constrainValue(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }
    /**
     * This is the ListenerSet dispatch. Kinds 16 to 21 each pass target to one Player.Listener
     * callback. Kind 20 reads mediaMetadata from the Player at dispatch time rather than from a
     * captured snapshot. Any other kind is a no-op.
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
                val holder = target as Player
                (listener as Player.Listener).onMediaMetadataChanged(holder.mediaMetadata)
            }
            21 -> {
                val metadata = target as Metadata
                (listener as Player.Listener).onMetadata(metadata)
            }
            else -> { }
        }
    }
    // jcodec's udta factory: a meta box gets this factory for its children, other boxes go to it.
    override fun newBox(header: Header): Box = if (header.fourcc == UdtaMetaBox.fourcc()) {
        UdtaMetaBox(header).also { it.setFactory(target as IBoxFactory) }
    } else {
        (target as IBoxFactory).newBox(header)
    }
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val purchase = target as Purchase
        // Response code 0 is the billing OK code; any other code counts as a failure. The purchase
        // is used only for its product list in the log.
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
                // Here −1 is Activity.RESULT_OK; a cancelled recognition leaves the field
                // untouched.
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    val matches = intent?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    // The first recognition match is used. A missing intent or results list yields
                    // null, so setText clears the field.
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
                    // When the result intent carries no data Uri, the Uri held in e is used
                    // instead.
                    val data: Uri? = intent?.data ?: chooser.e as Uri?
                    if (data == null) {
                        // With no Uri from either source, the crop activity returns a cancelled
                        // result.
                        activity.setResultCancel()
                    } else {
                        // The activity keeps its image Uri and view private; the view is found by id.
                        val imageView = activity.findViewById<CropImageView>(com.canhub.cropper.R.id.cropImageView)
                        imageView?.setImageUriAsync(data)
                    }
                } else {
                    // Any result code other than OK also cancels the crop activity.
                    activity.setResultCancel()
                }
            }
            14 -> {
                val fragment = target as FragmentFolderVideos
                val activityResult = result as ActivityResult
                // The video action is confirmed only when the result is OK and the fragment still
                // has a selected video.
                if (activityResult.resultCode == -1) {
                    val video = fragment.selectedVideo
                    if (video != null) {
                        fragment.helper.videosViewModel().onVideoActionConfirmed(video)
                    }
                }
            }
            15 -> {
                val fragment = target as FragmentVideos
                // The result is a map from permission name to granted Boolean.
                val map = result as Map<*, *>
                try {
                    val requiredPermissions = fragment.permissions
                    val viewModels = fragment.helper
                    var allGranted = true
                    for (index in requiredPermissions.indices) {
                        // A permission missing from the map counts as denied. For example,
                        // required [A, B] with {A: true} leaves allGranted false.
                        if (map[requiredPermissions[index]] != true) allGranted = false
                    }
                    if (allGranted) {
                        Log.d("android14Perm", "onClickMethod: Granted = $allGranted ")
                        // When everything is granted, a preference records the grant before
                        // setupViewPager builds the pages.
                        val editor: SharedPreferences.Editor = viewModels.getSettings().sharedPreferences.edit()
                        editor.putBoolean("first_time_asking_video_permission", true)
                        editor.apply()
                        fragment.setupViewPager()
                    } else {
                        val sdkInt = Build.VERSION.SDK_INT
                        // On API 34 and above, a result of 0 (PERMISSION_GRANTED) for the
                        // user-selected visual media permission means the user chose partial
                        // access. The view model is told so, even though the full set was denied.
                        if (sdkInt >= 34 && ContextHelper.checkSelfPermission(fragment.requireContext(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0) {
                            Log.d("android14Perm", "onClickMethod: setVideosCakeUpdate HitGoneWith = $allGranted ")
                            viewModels.videosViewModel().partialAccessGranted.setValue(true)
                        }
                        Log.d("android14Perm", "onClickMethod: Granted 1 = $allGranted ")
                    }
                } catch (e: Exception) {
                    // Any exception while handling the result is logged and swallowed, so the
                    // permission callback never crashes the fragment.
                    Log.e("android14Perm", "onClickMethod: permission result could not be handled", e)
                }
            }
            else -> {
                // Every kind without its own branch lands here, including 13 and 26, so target
                // must be a ThemeFragment and result a nullable Uri.
                val fragment = target as ThemeFragment
                val uri = result as Uri?
                if (uri != null) {
                    val themeViewModel: ThemeViewModel = fragment.helper.themeViewModel()
                    val text = uri.toString()
                    themeViewModel.imageUri.setValue(text)
                    fragment.navigateToAction(R.id.themeFragment, R.id.action_themeFragment_to_fragmentCrop)
                }
            }
        }
    }
    override fun onFailure(e: Exception) {
        val fragment = target as EntranceStartFragment
        // Removing the pending navigateRunnable first keeps a run already posted to mainHandler
        // from firing on its old delay.
        fragment.mainHandler.removeCallbacks(fragment.navigateRunnable)
        EntranceStartFragment.scheduleDelayedNavigation(fragment)
        Log.d("getRemoteConfigValues", "getRemoteConfigValues: $e")
    }
    /**
     * Each loaded ad replaces any earlier reference held by AdmobExitNativeAds.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        (target as AdmobExitNativeAds).nativeAd = nativeAd
    }
    override fun onVisibilityChanged(visibility: Int) {
        val activity = target as VideoPlayerActivity
        // The overlay follows the controller only when ExoPlayer is in use. The View visibility
        // constant is passed through unchanged.
        if (activity.useExoPlayer) {
            Log.d("android14Perm", "initListener: ExoController Visibility = $visibility ")
            (activity.requireBinding() as ExoControllerBinding).controlsOverlay.setVisibility(visibility)
        }
    }
}
