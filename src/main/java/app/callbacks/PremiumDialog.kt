/*
 * Builds a cancelable dialog from the premium-equalizer layout, with a transparent window
 * background. The window is sized to nine tenths of the default display's width and sized to its
 * content in height. Both buttons hand off to PremiumDialogAction: the positive one (kind 0)
 * closes the dialog and may open the premium screen. The negative one (kind 1) closes it and then
 * runs onWatchAdComplete, if set.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.ButtonBarBaseBinding
import app.compat.ContextHelper
import ui.equalizer.EqualizerAction
import ui.input.setDebouncedClickListener
import analytics.AnalyticsLogger
import v0.ViewBindingInflater

class PremiumDialog(val dialogContext: Context?, val activity: FragmentActivity?) : Dialog(dialogContext) {

    /**
     * Set in onCreate; reading it before the dialog has been created throws.
     */
    lateinit var binding: ButtonBarBaseBinding

    /**
     * Set by the caller before the negative button is tapped; while null, that tap only dismisses.
     */
    var onWatchAdComplete: EqualizerAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingInflater.inflate(null, layoutInflater, R.layout.dialog_premium_equalizer) as ButtonBarBaseBinding
        setContentView(binding.root)
        setCancelable(true)
        // Colour 0 is fully transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.let {
            val activity = this@PremiumDialog.activity
            // Width of the default display, 350 when it can't be read
            val screenWidth = if (activity != null) {
                try {
                    val displayManager = ContextHelper.getSystemService(activity, DisplayManager::class.java)
                    val display: Display? = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
                    if (display != null) {
                        // A display context reports that display's own metrics rather than the
                        // activity window's; for example, a 1080-pixel-wide display gives a
                        // 972-pixel dialog.
                        activity.createDisplayContext(display).resources.displayMetrics.widthPixels
                    } else {
                        350
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.w(e, "getScreenWidth")
                    350
                }
            } else {
                350
            }
            // With the 350 fallback, the width becomes (350 * 0.9).toInt() = 315 pixels.
            it.setLayout(
                (screenWidth * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        binding.positiveButton.setDebouncedClickListener(PremiumDialogAction(this, 0))

        binding.negativeButton.setDebouncedClickListener(PremiumDialogAction(this, 1))

    }

}
