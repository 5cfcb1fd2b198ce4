package app.listeners

import android.view.View
import app.callbacks.ItemClickable

/** Passes a click on a row's root view to the row's binding, which knows the item and position. */
class RootClickHandler(private val row: ItemClickable) : View.OnClickListener {
    override fun onClick(v: View?) {
        row.onItemClick()
    }
}
