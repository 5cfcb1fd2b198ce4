/*
 * One ad listener serves four roles, chosen by mode: 0, 1 and 2 drive the album, artist and songs
 * native slots, and 3 relays SDK events to a MediationNativeListener for an AbstractAdViewAdapter.
 * The three slot modes share state. On load, each copies its own e_2 field (h, i or j) into
 * whichever of the other two is null, renders through its helper and raises the two AdStateHolder
 * flags whose names include its slot. On failure it nulls its own field and lowers those same two
 * flags. Mode 3 forwards callbacks, and loaded ads reach it through zza, which maps them first.
 */
package ads.adapter

import adstate.AdStateHolder
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.util.h_2
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.ads.mediation.a_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzd
import com.google.android.gms.ads.formats.zze
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbjd
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AlbumNativeAdHelper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.ArtistNativeAdHelper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.SongsNativeAdHelper

class MultiNativeAdListener : AdListener, zzg, zze, zzd {

    // 0 = album, 1 = artist, 2 = songs, 3 = mediation adapter
    @JvmField
    val mode: Int
    /**
     * target and listener are typed Any? so one pair of fields serves both roles: target is the
     * FrameLayout in modes 0 to 2 and the AbstractAdViewAdapter in mode 3, and listener is the
     * host Activity or the MediationNativeListener.
     */
    @JvmField
    val target: Any?
    @JvmField
    val listener: Any?

    constructor(mediationAdapter: AbstractAdViewAdapter?, uiListener: MediationNativeListener?) {
        // Fixes mode at 3, so the forwarding overrides pass uiListener's callbacks
        // mediationAdapter as the source.
        listener = uiListener
        target = mediationAdapter
        mode = 3
    }

    /**
     * mode is expected to be 0, 1 or 2 here, because later callbacks cast frameLayout to
     * FrameLayout and hostActivity to Activity.
     */
    constructor(context: Any?, callback: AdEventListener?, frameLayout: FrameLayout?, hostActivity: Activity?, mode: Int) {
        this.mode = mode
        target = frameLayout
        listener = hostActivity
    }

    private fun clear() {

    }

    /**
     * Only mode 3 forwards clicks. The slot modes defer to the base AdListener, and onAdClosed and
     * onAdOpened below follow the same split.
     */
    override fun onAdClicked() {
        when (mode) {
            3 -> (listener as MediationNativeListener).onAdClicked(target as AbstractAdViewAdapter?)
            else -> super.onAdClicked()
        }
    }

    override fun onAdClosed() {
        when (mode) {
            3 -> (listener as MediationNativeListener).onAdClosed(target as AbstractAdViewAdapter?)
            else -> super.onAdClosed()
        }
    }

    /**
     * Each slot branch undoes what its onAdLoaded sets. It hides target, nulls its own e_2 field,
     * resets e_2.g and lowers its two flags. For example, an artist failure lowers
     * albumOrArtistNativeLoaded and artistOrSongsNativeLoaded, but leaves albumOrSongsNativeLoaded
     * as the album and songs slots last set it.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (mode) {
            0 -> {
                Log.e("AdsInformation", "admob native onAdFailedToLoad: ${loadAdError.message}")
                Log.d("musicAllNative", "AdmobAudioNativeAds: Album onAdFailedToLoad")
                e_2.g = false
                AdStateHolder.albumOrArtistNativeLoaded.value = false
                AdStateHolder.albumOrSongsNativeLoaded.value = false
                (target as FrameLayout).visibility = View.GONE
                e_2.h = null
                super.onAdFailedToLoad(loadAdError)
            }

            1 -> {

                Log.e("AdsInformation", "admob native onAdFailedToLoad: ${loadAdError.message}")
                Log.d("musicAllNative", "AdmobAudioNativeAds: Native onAdFailedToLoad ArtistOnly ")
                (target as FrameLayout).visibility = View.GONE
                e_2.i = null
                e_2.g = false
                AdStateHolder.albumOrArtistNativeLoaded.value = false
                AdStateHolder.artistOrSongsNativeLoaded.value = false
                super.onAdFailedToLoad(loadAdError)
            }

            2 -> {
                Log.d("musicAllNative", "AdmobAudioNativeAds: onAdFailedToLoad SongsOnly ")
                h_2.A("admob native onAdFailedToLoad: ", loadAdError.message, "AdsInformation")
                e_2.g = false
                AdStateHolder.artistOrSongsNativeLoaded.value = false
                AdStateHolder.albumOrSongsNativeLoaded.value = false
                (target as FrameLayout).visibility = View.GONE
                e_2.j = null
                super.onAdFailedToLoad(loadAdError)
            }

            else -> (listener as MediationNativeListener).onAdFailedToLoad(
                target as AbstractAdViewAdapter?,
                loadAdError
            )
        }

    }

    /**
     * Slot modes only log impressions, while mode 3 passes them to the mediation listener.
     */
    override fun onAdImpression() {
        when (mode) {
            0 -> {
                super.onAdImpression()
                Log.d("AdsInformation", "admob native onAdImpression")
                Log.d("musicAllNative", "onAdImpression: Impression AlbumOnly ")
            }

            1 -> {
                super.onAdImpression()
                Log.d("AdsInformation", "admob native onAdImpression")
                Log.d("musicAllNative", "onAdImpression: Impression ArtistOnly ")
            }

            2 -> {
                super.onAdImpression()
                Log.d("AdsInformation", "admob native onAdImpression")
                Log.d("musicAllNative", "onAdImpression: Impression SongsOnly ")
            }

            else -> (listener as MediationNativeListener).onAdImpression(target as AbstractAdViewAdapter?)
        }

    }

    /**
     * Mode 3 has no branch here, so a plain load event does nothing in that mode. Mediation
     * results reach the listener through zza.
     */
    override fun onAdLoaded() {
        when (mode) {
            0 -> {
                super.onAdLoaded()
                Log.d("AdsInformation", "admob native onAdLoaded")
                Log.d("musicAllNative", "AdmobAudioNativeAds: Album onAdLoaded()")
                // Shares the album value with any slot that has none yet. With h set and i and j
                // null, all three end up equal to h, while a slot that already holds its own value
                // keeps it.
                if (e_2.j == null) e_2.j = e_2.h
                if (e_2.i == null) e_2.i = e_2.h
                // The two flags are raised only after displayNativeAd returns, so an observer that
                // sees true knows rendering has already been requested.
                AlbumNativeAdHelper.displayNativeAd(listener as Activity, target as FrameLayout)
                AdStateHolder.albumOrArtistNativeLoaded.value = true
                AdStateHolder.albumOrSongsNativeLoaded.value = true
                e_2.g = false
            }

            1 -> {
                super.onAdLoaded()
                Log.d("AdsInformation", "admob native onAdLoaded")
                Log.d("musicAllNative", "AdmobAudioNativeAds: Native onAdLoaded() ArtistOnly ")
                // This is the same fill-in as the album branch, with i as the source.
                if (e_2.j == null) e_2.j = e_2.i
                if (e_2.h == null) e_2.h = e_2.i
                ArtistNativeAdHelper.displayNativeAd(listener as Activity, target as FrameLayout)
                AdStateHolder.albumOrArtistNativeLoaded.value = true
                AdStateHolder.artistOrSongsNativeLoaded.value = true
                e_2.g = false
            }

            2 -> {
                super.onAdLoaded()
                // This is the same fill-in with j as the source. It runs before the logging,
                // unlike the other two branches, but the result is the same.
                if (e_2.h == null) e_2.h = e_2.j
                if (e_2.i == null) e_2.i = e_2.j
                Log.d("musicAllNative", "AdmobAudioNativeAds: onAdLoaded SongsOnly ")
                Log.d("AdsInformation", "admob native onAdLoaded")
                SongsNativeAdHelper.displayNativeAd(listener as Activity, target as FrameLayout)
                AdStateHolder.artistOrSongsNativeLoaded.value = true
                AdStateHolder.albumOrSongsNativeLoaded.value = true
                e_2.g = false
            }
        }

    }

    override fun onAdOpened() {
        when (mode) {
            3 -> (listener as MediationNativeListener).onAdOpened(target as AbstractAdViewAdapter?)
            else -> super.onAdOpened()
        }

    }

    /**
     * Copies each asset of the loaded UnifiedNativeAd into a new mapper from a_2() and hands it to
     * the mediation listener. Setting overrideImpressionRecording and overrideClickHandling to
     * true tells the SDK that the mapper records impressions and handles clicks itself.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val mapper: UnifiedNativeAdMapper = a_2()
        mapper.setHeadline(ad.zza())
        mapper.setImages(ad.zzb())
        mapper.body = ad.zzc()
        mapper.setIcon(ad.zzd())
        mapper.setCallToAction(ad.zze())
        mapper.setAdvertiser(ad.zzf())
        mapper.setStarRating(ad.zzg())
        mapper.store = ad.zzh()
        mapper.setPrice(ad.zzi())
        mapper.zzb(ad.zzk())
        mapper.overrideImpressionRecording = true
        mapper.overrideClickHandling = true
        mapper.zza(ad.zzj())
        (listener as MediationNativeListener).onAdLoaded(target as AbstractAdViewAdapter?, mapper)
    }

    /**
     * Forwards to the listener's zzc with target added as the first argument. The zzc override
     * below does the same through zzd and also passes the error string.
     */
    override fun zzb(ad: zzbjd?) {
        (listener as MediationNativeListener).zzc(target as AbstractAdViewAdapter?, ad)
    }

    override fun zzc(ad: zzbjd?, error: String?) {
        (listener as MediationNativeListener).zzd(target as AbstractAdViewAdapter?, ad, error)
    }
}
