/*
 * Stores each applied set of window insets, converted to the compat type, on the given activity
 * and returns the original insets unchanged.
 */
package app.dispatch2

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(val baseActivity: BaseActivity2) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, null)
        baseActivity.windowInsets = windowInsetsCompat
        return insets
    }
}
