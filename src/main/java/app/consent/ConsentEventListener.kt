package app.consent

/**
 * What a screen hears of the consent step. The consent manager reports "settled" and "privacy
 * options checked"; the splash listens for the form and for the moment ads may load. One interface
 * carries both vocabularies: settling is that moment, and every method has a default so a screen
 * overrides only what it acts on.
 */
interface ConsentEventListener {
    fun onConsentFormShow() {}

    fun onConsentFormDismissed() {}

    fun onPolicyStatus() {}

    fun onAdsLoad() {}

    /** Consent is settled (given, not required or unknown): ads may be requested now. */
    fun onConsentFinished() = onAdsLoad()

    fun onPrivacyOptionsChecked() = onPolicyStatus()
}
