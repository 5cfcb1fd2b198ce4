package listeners

/** Hears why an audio list's native ad request went unanswered (ad off, paid, offline ...). */
fun interface AdCallback {
    fun onAdEvent(message: String)
}
