package app.listeners2

import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.ui.PlayerView
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.textfield.TextInputEditText
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobExitNativeAds
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.SearchFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.ThemeFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import app.databinding.ExoControllerBinding
import app.compat.ContextHelper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel

// One callback class for many listener roles; kind selects the behaviour and target holds the captured object.
// The shrinker also merged in roles of the libraries the app ships (media3 listener events and
// extractors, the sqlite open-helper factory, a jcodec box factory, the IME content commit, the
// cropper's chooser result) and the older EntranceStartFragment's remote-config failure (that
// splash stays out); the served libraries keep their own, so only the app's roles are built.
// O is the result type of the launcher it is registered with; each kind casts it to its own.
class MultiplexListener<O>(val target: Any?, val kind: Int) :
    AcknowledgePurchaseResponseListener,
    NativeAd.OnNativeAdLoadedListener,
    ActivityResultCallback<O>,
    PlayerView.ControllerVisibilityListener {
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
    override fun onActivityResult(result: O) {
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
            14 -> {
                val fragment = target as FragmentFolderVideos
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val video = fragment.selectedVideo
                    if (video != null) {
                        fragment.helper.videosViewModel().onVideoActionConfirmed(video)
                    }
                }
            }
            15 -> {
                val fragment = target as FragmentVideos
                val map = result as Map<*, *>
                try {
                    val requiredPermissions = fragment.permissions
                    val viewModels = fragment.helper
                    var allGranted = true
                    for (index in requiredPermissions.indices) {
                        // A permission counts only when its map value is exactly true, so a
                        // missing entry counts as denied. An empty permission list leaves
                        // allGranted true.
                        if (map[requiredPermissions[index]] != true) allGranted = false
                    }
                    if (allGranted) {
                        Log.d("android14Perm", "onClickMethod: Granted = $allGranted ")
                        val editor: SharedPreferences.Editor = viewModels.getSettings().sharedPreferences.edit()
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
                            viewModels.videosViewModel().partialAccessGranted.setValue(true)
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
                    val themeViewModel: ThemeViewModel = fragment.helper.themeViewModel()
                    val text = uri.toString()
                    themeViewModel.imageUri.setValue(text)
                    fragment.navigateToAction(R.id.themeFragment, R.id.action_themeFragment_to_fragmentCrop)
                }
            }
        }
    }
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        (target as AdmobExitNativeAds).nativeAd = nativeAd
    }
    override fun onVisibilityChanged(visibility: Int) {
        val activity = target as VideoPlayerActivity
        // The overlay follows the controller's visibility only in ExoPlayer mode.
        if (activity.useExoPlayer) {
            Log.d("android14Perm", "initListener: ExoController Visibility = $visibility ")
            (activity.binding as ExoControllerBinding).controlsOverlay.setVisibility(visibility)
        }
    }
}
