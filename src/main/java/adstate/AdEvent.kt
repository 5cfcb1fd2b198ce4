package adstate

/** What became of a screen's ad request. */
sealed class AdEvent {
    object Loaded : AdEvent()
    object Skipped : AdEvent()
    object Failed : AdEvent()
}
