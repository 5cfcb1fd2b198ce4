package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * An equalizer band bar: a seek bar turned a quarter left, so the lowest level sits at the bottom.
 * The width and height are swapped for the parent seek bar, which still works horizontally.
 */
class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    private val savedThumb = thumb

    /** The equalizer hides the thumb while it is switched off, so a grey bar shows no handle. */
    fun setThumbVisible(visible: Boolean) {
        thumb = if (visible) savedThumb else null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    /** A touch is turned into progress by its height from the bottom, since the bar is rotated. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val level = max - (max * event.y / height).toInt()
                setProgress(level.coerceIn(0, max), true)
            }
        }
        return true
    }
}
