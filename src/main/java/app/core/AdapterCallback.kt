package app.core

/** Full-screen ad events a mediation wrapper forwards: the ad opened, or was closed. */
interface AdapterCallback {
    fun onAdOpened()
    fun onAdClosed()
}
