package app.ads

/** What an ad load reports to its screen: loaded, preloaded, opened, closed, seen, or failed. */
interface AdEventListener {
    val isEnabled: Boolean
    fun onAdLoaded()
    fun onAdPreloaded()
    fun onAdOpened()
    fun onAdClosed()
    fun onAdImpression()
    fun onAdFailedToLoad(adError: String)
}
