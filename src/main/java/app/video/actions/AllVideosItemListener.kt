/*
 * Handles taps in FragmentAllVideos' list. A video tap either opens the player at once or goes
 * through an interstitial first, and an options tap opens a bottom sheet of per-video actions. The
 * tapped position is parked in the fragment's gridSpanCount so that onAdClosed can open it once a
 * shown ad is dismissed. Ad pacing runs on shared state in e_2: a_5 is the tap counter, and b
 * controls whether a tap advances it. This class sets b to true only when it shows an ad.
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
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import app.databinding.AbstractVideoItemBinding
import app.prefs.AppSettings
import app.ads2.AdEventCallback
import app.playback.MusicPlayerRemote
import app.listeners.VideoActionListener

class AllVideosItemListener(
    private val videos: FragmentAllVideos
) : VideoActionListener, AdEventCallback {

    override fun onVideoClick(position: Int, videoItem: VideoItem) {
        with(videos) {
            gridSpanCount = position
            try {
                if (activity != null) {
                    // After a tap that only loaded an ad, b is false, so the counter holds and the
                    // next tap re-enters the same branch. Example with interstitialFrequency 3: an
                    // ad shows at 1, taps 2 and 3 play directly, and tap 4 hits the modulo branch;
                    // if no ad is ready at 4, b turns false and every later tap retries at 4.
                    if (e_2.b) {
                        e_2.a_5++
                    }
                    val counter = e_2.a_5
                    // First click: show the interstitial if one is ready, otherwise load one and play
                    if (counter == 1) {
                        // An ad counts as ready only when e_2.m is non-null.
                        val isAdLoaded = if (activity != null) {
                            AdRequest.Builder().build()
                            e_2.m != null
                        } else {
                            false
                        }
                        if (isAdLoaded) {
                            e_2.b = true
                            showInterstitialAd()
                            Log.d("vidCLickInter", "checkVDCounter: Interstitial Inside Counter 2 ShowAd")
                            return
                        }
                        e_2.b = false
                        loadInterstitialAd()
                        // Plays right away instead of waiting for the ad that loadInterstitialAd
                        // requests.
                        openVideoPlayer(gridSpanCount)
                        Log.d("vidCLickInter", "checkVDCounter: Interstitial Inside Counter 2 LoadAd")
                        return
                    }
                    // Subtracting 1 lines the cycle up with the first ad at counter 1, so ads fall
                    // on 1, 1+f, 1+2f and so on.
                    if (counter > 1 && (counter - 1) % AppSettings.interstitialFrequency == 0) {
                        val isAdLoaded = if (activity != null) {
                            AdRequest.Builder().build()
                            e_2.m != null
                        } else {
                            false
                        }
                        if (isAdLoaded) {
                            e_2.b = true
                            showInterstitialAd()
                            Log.d(
                                "vidCLickInter",
                                "checkVDCounter: Interstitial Inside Every Modulus 3 ShowAd = " + e_2.a_5
                            )
                            return
                        }
                        e_2.b = false
                        loadInterstitialAd()
                        openVideoPlayer(gridSpanCount)
                        Log.d(
                            "vidCLickInter",
                            "checkVDCounter: Interstitial Inside Every Modulus 3 LoadAd = " + e_2.a_5
                        )
                        return
                    }
                    Log.d("vidCLickInter", "checkVDCounter: Interstitial Inside Every Simple PlayVideo 3 = $counter")
                    openVideoPlayer(gridSpanCount)
                }
            } catch (e: Exception) {
                // Any exception from the ad or player calls is logged and swallowed, so that tap
                // opens nothing.
                Log.d("AdsInformation", e.message.toString())
            }
        }
    }

    /**
     * Builds a bottom sheet for one video, and nothing appears when the fragment has no activity.
     * Each of the three rows gets a VideoItemActionListener with its own mode; the info row uses
     * the three-argument form.
     */
    override fun onVideoOptions(videoItem: VideoItem) {
        val context = videos.activity
        context?.let { mContext ->
            val bottomSheetDialog = BottomSheetDialog(mContext, R.style.CustomBottomSheetDialog)
            val bottomSheetBinding = DataBindingUtil.inflate<AbstractVideoItemBinding>(LayoutInflater.from(mContext), R.layout.dialog_video_option, null, false)
            bottomSheetDialog.run {
                // requestWindowFeature has to run before setContentView, because Android rejects
                // window features once content is set.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(true)
                setContentView(bottomSheetBinding.root)
            }
            bottomSheetBinding.apply {
                setVideoItem(videoItem)
                infoText.setOnClickListener(
                    VideoItemActionListener(
                        videoItem, videos, bottomSheetDialog
                    )
                )
                sizeText.setOnClickListener(
                    VideoItemActionListener(
                        videos, videoItem, bottomSheetDialog, 1
                    )
                )
                titleText.setOnClickListener(
                    VideoItemActionListener(
                        videos, videoItem, bottomSheetDialog, 2
                    )
                )
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Completes a tap that showed an ad by opening the position saved in gridSpanCount.
     */
    override fun onAdClosed() {
        videos.openVideoPlayer(videos.gridSpanCount)
    }

    override fun onAdClicked() {
    }

    /**
     * Calls onSleepTimerFinished on MusicPlayerRemote when an ad impression arrives while music is
     * playing.
     */
    override fun onAdImpression() {
        if (MusicPlayerRemote.isPlaying()) {
            MusicPlayerRemote.onSleepTimerFinished()
        }
    }

}
