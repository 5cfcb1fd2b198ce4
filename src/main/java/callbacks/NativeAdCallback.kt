package callbacks

/** Hears why an album or artist list's native ad request went unanswered. */
fun interface NativeAdCallback {
    fun onAdEvent(message: String)
}
