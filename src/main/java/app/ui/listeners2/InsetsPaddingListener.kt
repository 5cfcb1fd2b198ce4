/*
 * Applies the system-bar insets as left, right and bottom padding and always sets top padding to
 * 0. It then returns CONSUMED, so child views receive no insets. Mode 0 also stores a non-zero top
 * inset in MusicPlayerRemote.statusBarHeight; other modes pass the top inset to c_2.D instead.
 */
package app.ui.listeners2

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.playback.MusicPlayerRemote


class InsetsPaddingListener(val mode : Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 ->
            {
                val e = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // A zero top inset leaves any previously stored height untouched.
                if (e.top != 0) {
                    MusicPlayerRemote.statusBarHeight = e.top
                }
                v.setPadding(e.left, 0, e.right, e.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val e = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                com.mbridge.msdk.advanced.signal.c_2.D(e.top, "Applying padding: ", "TOMAS")
                v.setPadding(e.left, 0, e.right, e.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
