package support

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

object ViewHelpers {
    /** The app draws its own dark and light themes, so the system must not darken the window. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configureDecorView(decorView: View) {
        decorView.isForceDarkAllowed = false
    }
}
