/*
 * Forwards bottom-sheet touch handling to BottomSheetBehavior. An IllegalArgumentException thrown
 * there is treated as an unhandled event: its trace is printed and false is returned. Both methods
 * cast the child to FrameLayout, and a ClassCastException from any other child is not caught.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<View>() {

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout, child: View,
        event: MotionEvent
    ): Boolean {
        val mV2 = child as FrameLayout
        return try {
            // The inner return leaves the method directly and yields the same value the try
            // expression would.
            return super.onInterceptTouchEvent(parent, mV2, event)
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(
        parent: CoordinatorLayout, child: View,
        event: MotionEvent
    ): Boolean {
        val mV = child as FrameLayout

        return try {
            super.onTouchEvent(parent, mV, event)
        } catch (iae: java.lang.IllegalArgumentException) {
            iae.printStackTrace()
            false
        }
    }
}
