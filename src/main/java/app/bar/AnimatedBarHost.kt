package app.bar

import android.view.View

/** A bar whose container is redrawn through its parent on every animation frame. */
interface AnimatedBarHost {
    val containerView: View
}
