/*
 * Requests further pages when scrolling nears the end of a RecyclerView that uses a
 * LinearLayoutManager. The check runs on every scroll-state change. isAwaitingData makes
 * onLoadMore fire once per page: it is set after each request and cleared only when the item count
 * grows past previousItemCount.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import functions.ActionCallback

class EndlessScrollListener(
    val recyclerView: RecyclerView,
    val onLoadMore: ActionCallback
) : RecyclerView.OnScrollListener() {

    var previousItemCount = 0
    var isAwaitingData = true


    override fun onScrollStateChanged(view: RecyclerView, i: Int) {
        val linearLayoutManager = this.recyclerView.getLayoutManager() as LinearLayoutManager
        val childCount = linearLayoutManager.getChildCount()
        var itemCount = linearLayoutManager.getItemCount()

        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // For example, with previousItemCount 20 and a new page making itemCount 40, the flag
        // clears and 40 becomes the new baseline; if nothing arrives, the count stays 20 and no
        // further load is requested.
        if (this.isAwaitingData && itemCount > this.previousItemCount) {
            this.isAwaitingData = false
            this.previousItemCount = itemCount
        }

        // Ask for more items once the list is scrolled within five items of its end
        if (!this.isAwaitingData && itemCount - childCount <= firstVisibleItemPosition + 5) {
            this.onLoadMore.invoke()
            this.isAwaitingData = true
        }
    }
}
