package factories

import app.media.adapters.SortingAdapter

/** Lazy factory of a screen's helper objects; kind 15 is the sort sheet's option adapter. */
class DefaultFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        15 -> SortingAdapter()
        else -> throw IllegalArgumentException("no factory kind $kind")
    }
}
