package app.media

/** Told when a load was skipped. */
interface LoadListener {
    fun onLoadSkipped()
}
