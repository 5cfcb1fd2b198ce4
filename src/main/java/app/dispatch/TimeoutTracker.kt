package app.dispatch

/** The idle clock ActionRunnable kind 0 checks: milliseconds without use, and the session it times out. */
class TimeoutTracker(val holder: Lazy<Any>) {
    var elapsed: Long = 0L
}

/** A session that an idle timeout marks instead of ending it at once. */
class TimeoutTarget {
    var timedOut: Boolean = false
}
