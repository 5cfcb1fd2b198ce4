package ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.PreferenceUtil

/**
 * Base of the app's activities. The theme the user picked is stored as a style id, and no screen
 * calls setTheme with it, so it is applied here before super.onCreate inflates any view.
 */
abstract class CompatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 0 means no theme was chosen yet: the manifest theme stays.
        val style = PreferenceUtil.themeStyle()
        if (style != 0) {
            setTheme(style)
        }
        super.onCreate(savedInstanceState)
    }
}
