package app.mediation

import com.google.android.gms.ads.AdError

/** Errors the Pangle mediation adapter reports, under its own error domain. */
object AdErrors {
    private const val DOMAIN = "com.google.ads.mediation.pangle"

    @JvmStatic
    fun createError(code: Int, message: String): AdError = AdError(code, message, DOMAIN)
}
