package app.device

import android.app.UiModeManager

/** The UI mode service, once looked up; null until then, which reads as an unknown device kind. */
object UiModeHolder {
    @JvmField
    var uiModeManager: UiModeManager? = null
}
