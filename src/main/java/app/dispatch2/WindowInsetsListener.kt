package app.dispatch2

import android.view.View
import android.view.WindowInsets
import androidx.core.view.j2_2

class WindowInsetsListener(val baseActivity: BaseActivity2) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // The activity keeps a wrapped copy of the insets. The original insets are returned
        // unchanged.
        val windowInsetsCompat = j2_2.h(null, insets)
        baseActivity.windowInsets = windowInsetsCompat
        return insets
    }
}
