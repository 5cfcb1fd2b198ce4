package app.pangle

/** What a mediated ad reports back to the ad network's adapter. */
interface MediationAdCallback {
    fun onAdOpened()
    fun onAdClosed()
    fun reportAdClicked()
    fun reportAdImpression()
    fun onUserEarnedReward()
}

/** The loaded Pangle ads; each forwards its events to [adCallback] once shown. */
class OpenAdWrapper {
    @JvmField var adCallback: MediationAdCallback? = null
}

class InterstitialAdWrapper {
    @JvmField var adCallback: MediationAdCallback? = null
}

class NativeAdWrapper {
    @JvmField var adCallback: MediationAdCallback? = null
}

class RewardedAdWrapper {
    @JvmField var adCallback: MediationAdCallback? = null
}
