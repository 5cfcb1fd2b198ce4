package adstate

import androidx.lifecycle.MutableLiveData

/**
 * Ad and playback events that screens observe across the app. The audio lists share one native ad
 * between three slots (album, artist, songs): a load in two of them tells the third that an ad is
 * ready, which is why each flag names the two screens that can raise it.
 */
object AdStateHolder {
    /** Raised by album or artist loads; the songs list shows the shared ad. */
    @JvmField val albumOrArtistNativeLoaded = MutableLiveData<Boolean>()
    /** Raised by album or songs loads; the artist screens show the shared ad. */
    @JvmField val albumOrSongsNativeLoaded = MutableLiveData<Boolean>()
    /** Raised by artist or songs loads; the album screens show the shared ad. */
    @JvmField val artistOrSongsNativeLoaded = MutableLiveData<Boolean>()

    @JvmField val albumsEvent = artistOrSongsNativeLoaded
    @JvmField val detailsEvent = artistOrSongsNativeLoaded
    @JvmField val artistsListState = albumOrSongsNativeLoaded
    @JvmField val artistDetailsState = albumOrSongsNativeLoaded
    @JvmField val bannerAdLoaded = albumOrArtistNativeLoaded

    /** The video native ad loaded as a video (list) or a plain (folders) ad. */
    @JvmField val videoAdNativeLoaded = MutableLiveData<Boolean>()
    @JvmField val nonVideoAdNativeLoaded = MutableLiveData<Boolean>()
    @JvmField val stateEvent = nonVideoAdNativeLoaded

    /** The splash choice screens' preloaded native ad is ready. */
    @JvmField val preloadNativeLoaded = MutableLiveData<Boolean>()
    @JvmField val appEvent = preloadNativeLoaded
    @JvmField val appEventLiveData = preloadNativeLoaded

    /** Outcome of the language screen's ad. */
    @JvmField val eventLiveData = MutableLiveData<AdEvent>()

    /** Play or pause was toggled from a list; folder song lists refresh their playing mark. */
    @JvmField val state = MutableLiveData<Boolean>()
    @JvmField val playbackToggled = state

    /** A click interstitial was asked for, and one was closed. */
    @JvmField val interstitialRequested = MutableLiveData<Boolean>()
    @JvmField val interstitialAdHidden = MutableLiveData<Boolean>()
}
