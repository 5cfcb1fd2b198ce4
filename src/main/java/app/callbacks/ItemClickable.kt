package app.callbacks

/** A bound row that answers a click on the row itself. */
interface ItemClickable {
    fun onItemClick()
}
