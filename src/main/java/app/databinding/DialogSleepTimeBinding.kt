/*
 * Holds the sleep timer dialog's views as constructor properties. The root stays private and is
 * reached only through getRoot, which the ViewBinding interface requires.
 */
package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of dialog_sleep_time that the sleep timer picker drives, found once per dialog. */
class DialogSleepTimeBinding(
    private val rootView: ConstraintLayout,
    val customEditText: EditText,
    val frameFour: FrameLayout,
    val frameOne: FrameLayout,
    val frameThree: FrameLayout,
    val frameTwo: FrameLayout,
    val radio: RadioButton,
    val tvCancel: TextView,
    val tvConfirm: TextView,
    val tvTimer: TextView,
) : ViewBinding {
    /**
     * Hands back the ConstraintLayout root widened to View.
     */
    override fun getRoot(): View = rootView
}
