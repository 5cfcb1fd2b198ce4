package app.media

/** Holds a media controller whose cached state a posted refresh renews (ActionRunnable kind 24). */
class MediaControllerHolder(val controller: Controller) {
    fun interface Controller {
        fun refresh()
    }
}

/** A media session's count of operations still pending (ActionRunnable kind 25 finishes one). */
class MediaSessionState {
    var pendingOperations: Int = 0
}
