/*
 * Handles taps on videos in FragmentFolderVideos. A video tap opens the player at once or first
 * shows an interstitial, and an options tap opens a bottom sheet with details, share and delete.
 * The tap position is kept in pendingPosition, which onAdClosed reads when a shown ad closes.
 * Pacing shares state in e_2: a_5 counts taps, and b gates whether a tap advances it. This class
 * sets b to true only when it shows an ad.
 */
package app.video.actions

import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import app.databinding.AbstractVideoItemBinding
import app.prefs.AppSettings
import app.ads2.AdEventCallback
import app.playback.MusicPlayerRemote
import app.listeners.VideoActionListener

/** Click listener for videos inside FragmentFolderVideos */
class FolderVideoItemListener(
    private val videos: FragmentFolderVideos
) : VideoActionListener, AdEventCallback {

    override fun onVideoClick(position: Int, videoItem: VideoItem) {
        with(videos) {
            // Stored before any ad logic, because the ad path returns early and the player then
            // opens later from onAdClosed.
            pendingPosition = position
            try {
                if (activity != null) {
                    // After a tap that only requested an ad, b is false, so a_5 stays put and the
                    // next tap takes the same branch again until an ad can be shown.
                    if (e_2.b) {
                        e_2.a_5++
                    }
                    val counter = e_2.a_5
                    // First click: show the interstitial if one is ready, otherwise load one and play
                    if (counter == 1) {
                        val isAdLoaded = if (activity != null) {
                            AdRequest.Builder().build()
                            // A ready ad here means e_2.m is non-null.
                            e_2.m != null
                        } else {
                            false
                        }
                        // Shows the ready ad and returns without opening the player; onAdClosed
                        // opens pendingPosition once the ad is dismissed.
                        if (isAdLoaded) {
                            e_2.b = true
                            showInterstitialAdThenNavigate()
                            Log.d("vidCLickInter", "checkVDCounter: Interstitial Inside Counter 2 ShowAd VideoFolder")
                            return
                        }
                        // No ad ready: request one for a later tap (the fragment's
                        // showInterstitialAd only loads) and play immediately, so the tap never
                        // waits on an ad.
                        e_2.b = false
                        showInterstitialAd()
                        openVideoPlayer(pendingPosition)
                        Log.d("vidCLickInter", "checkVDCounter: Interstitial Inside Counter 2 LoadAd VideoFolder")
                        return
                    }
                    // Example with interstitialFrequency 4: after the ad at counter 1, taps 2 to 4
                    // play directly, and counter 5 gives (5 - 1) % 4 == 0, which is the next ad
                    // slot.
                    if (counter > 1 && (counter - 1) % AppSettings.interstitialFrequency == 0) {
                        val isAdLoaded = if (activity != null) {
                            AdRequest.Builder().build()
                            e_2.m != null
                        } else {
                            false
                        }
                        if (isAdLoaded) {
                            e_2.b = true
                            // As in the first-tap case, the ad is shown and the player waits for
                            // onAdClosed.
                            showInterstitialAdThenNavigate()
                            Log.d(
                                "vidCLickInter",
                                "checkVDCounter: Interstitial Inside Every Modulus 3 ShowAd VideoFolder= " + e_2.a_5
                            )
                            return
                        }
                        e_2.b = false
                        showInterstitialAd()
                        openVideoPlayer(pendingPosition)
                        Log.d(
                            "vidCLickInter",
                            "checkVDCounter: Interstitial Inside Every Modulus 3 LoadAd VideoFolder= " + e_2.a_5
                        )
                        return
                    }
                    Log.d(
                        "vidCLickInter",
                        "checkVDCounter: Interstitial Inside Every Simple PlayVideo 3 VideoFolder= $counter"
                    )
                    // Counters between ad slots play without any ad.
                    openVideoPlayer(pendingPosition)
                }
            } catch (e: Exception) {
                // Errors from the ad or navigation calls are only logged, and the tap then ends
                // without opening anything.
                Log.d("AdsInformation", e.message.toString())
            }
        }
    }

    /**
     * Shows the options sheet only while the fragment has a context. The info row uses the
     * three-argument VideoOptionClickListener, which means mode 0 (details). The size and title
     * rows use mode 1 (share) and mode 2 (delete).
     */
    override fun onVideoOptions(videoItem: VideoItem) {
        val context = videos.context
        context?.let { mContext ->
            val bottomSheetDialog = BottomSheetDialog(mContext, R.style.CustomBottomSheetDialog)
            val bottomSheetBinding = DataBindingUtil.inflate<AbstractVideoItemBinding>(LayoutInflater.from(mContext), R.layout.dialog_video_option, null, false)
            bottomSheetDialog.run {
                // Must come before setContentView, after which Android no longer accepts window
                // features.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(true)
                setContentView(bottomSheetBinding.root)
            }
            bottomSheetBinding.apply {
                setVideoItem(videoItem)
                infoText.setOnClickListener(
                    VideoOptionClickListener(videoItem, videos, bottomSheetDialog)
                )
                sizeText.setOnClickListener(
                    VideoOptionClickListener(videos, videoItem, bottomSheetDialog, 1)
                )
                titleText.setOnClickListener(
                    VideoOptionClickListener(videos, videoItem, bottomSheetDialog, 2)
                )
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Finishes an ad-gated tap by opening the video at pendingPosition.
     */
    override fun onAdClosed() {
        videos.openVideoPlayer(videos.pendingPosition)
    }

    override fun onAdClicked() {
    }

    /**
     * On each impression, calls MusicPlayerRemote.onSleepTimerFinished if music is playing.
     */
    override fun onAdImpression() {
        if (MusicPlayerRemote.isPlaying()) {
            MusicPlayerRemote.onSleepTimerFinished()
        }
    }

}
