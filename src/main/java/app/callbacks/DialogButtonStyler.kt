/*
 * Colors an AlertDialog's buttons in onShow, because getButton returns null until the dialog is
 * created. Kind 0 styles only the negative button and hands its clicks to DismissClickListener.
 * Any other kind tints the positive and neutral buttons with the theme accent and styles the
 * negative one through ButtonColors.
 */
package app.callbacks

import android.content.DialogInterface
import app.ui.buttons.ButtonColors
import androidx.appcompat.app.AlertDialog
import theme.ThemeColors

class DialogButtonStyler(
    val dialog: AlertDialog,
    val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {

            0 -> {
                val dialog = dialog
                val cancel = dialog.getButton(-2)

                ButtonColors.setNegativeTextColor(cancel)
                cancel.setOnClickListener(DismissClickListener(dialog, 0))
            }

            else -> {
                val dialog = dialog
                // -1, -2 and -3 are AlertDialog's BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL.
                val positive = dialog.getButton(-1)

                positive.setTextColor(ThemeColors.accentColor(positive.context))

                val negative = dialog.getButton(-2)
                ButtonColors.setNegativeTextColor(negative)

                val neutral = dialog.getButton(-3)
                neutral.setTextColor(ThemeColors.accentColor(neutral.context))
            }
        }
    }
}
