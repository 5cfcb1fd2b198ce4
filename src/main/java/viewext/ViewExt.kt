package viewext

import android.view.View

/** Runs the action on each click of the view. */
fun View.click(action: () -> Unit) = setOnClickListener { action() }
