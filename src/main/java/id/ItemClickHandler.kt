package id

/** A bound row that answers a click on one of its parts (a row's three-dot button). */
interface ItemClickHandler {
    fun onClick()
}
