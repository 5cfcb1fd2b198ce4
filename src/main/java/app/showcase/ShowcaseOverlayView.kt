package app.showcase

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

/**
 * A guide overlay over [targetView] with a message box ([messageView]) and an indicator line; its
 * first layout pass (GlobalLayoutListener's overlay kind) places the box and starts the line and
 * circle animations.
 */
class ShowcaseOverlayView(
    context: Context,
    val targetView: View,
    val messageView: View,
    val gravity: Gravity,
) : FrameLayout(context) {
    private val density = context.resources.displayMetrics.density

    val backgroundRect = Rect()
    var targetRect = RectF()
    var targetOnTop = false
    var messageY = 0
    var lineMargin = 10f * density
    val indicatorHeight = 40f * density
    val circleSize = 6f * density
    var lineStartY = 0f
    var lineStopY = 0f
    var lineEndY = 0f
    var circleRadius = 0f
    var animationPerformed = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2f * density
    }

    init {
        setWillNotDraw(false)
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** The line from the message box toward the target, then the circle on the target's centre. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!animationPerformed && lineEndY == 0f) return
        val x = targetRect.centerX()
        canvas.drawLine(x, lineStartY, x, lineEndY, paint)
        canvas.drawCircle(x, lineStopY, circleRadius, paint)
    }

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    fun getNavigationBarSize(): Int = systemDimension("navigation_bar_height")

    private fun systemDimension(name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    companion object {
        @JvmStatic
        fun setMessageLocation(view: ShowcaseOverlayView, point: Point) {
            view.messageView.x = point.x.toFloat()
            view.messageView.y = point.y.toFloat()
            view.postInvalidate()
        }
    }
}
