package app.jobs

/** Told when a pooled job is over; the value is the job's result, null when it has none. */
fun interface Completion {
    fun complete(value: Any?)
}
