package pager

/** A page that redraws itself when the pager tells it; [animate] is false for a plain redraw. */
interface Refreshable {
    fun refresh(animate: Boolean)
}
