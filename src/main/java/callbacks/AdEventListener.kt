package callbacks

/** What a screen hears of its native ad request: the ad failed, loaded or was seen. */
interface AdEventListener {
    fun onAdFailed(message: String)
    fun onAdLoaded()
    fun onAdImpression()
}
