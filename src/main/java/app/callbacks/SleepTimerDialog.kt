/*
 * Shows a sleep-timer picker and reports the chosen length through durationCallback when Confirm
 * is tapped. Four preset cards, a radio button and a free-minutes field share one state value,
 * selectedMinutes, and each input resets the others so only one choice is live at a time. Card
 * clicks set it to 1, 10, 15 or 30, while checking the radio or typing text clears it to 0. The
 * confirm handler reads that value, the radio and the text to decide what to send. While the
 * dialog is started it installs a close hook on MusicPlayerRemote.playerSettings, and it removes
 * the hook in onStop.
 */
package app.callbacks

import analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Display
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.playback.MusicPlayerRemote
import app.prefs.MinutesInputFilter
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.DialogSleepTimeBinding

/**
 * context supplies every drawable. activity is only used to measure the screen width for the
 * window, and null leads to the 350-pixel fallback.
 */
class SleepTimerDialog(private val context: Context, private val activity: FragmentActivity?) : Dialog(context) {

    /**
     * Assigned in onCreate; highlightOption and clearSelection read it, so calling either before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSleepTimeBinding

    /** Its result is ignored; Any? lets the player pass its merged (Any?) -> Any? handler. */
    var durationCallback: ((Int) -> Any?)? = null
    /**
     * Holds the chosen card's key (1, 10, 15 or 30), or 0 when no card is chosen; the default 10
     * matches the frame highlighted in onCreate.
     */
    var selectedMinutes: Int = 10
    val logTag = "DialogSleepTimer"

    /**
     * Re-installs the close hook each time the dialog starts, because onStop clears it; without
     * this, a dialog shown again after being hidden could not be closed by playback code.
     */
    override fun onStart() {
        super.onStart()
        MusicPlayerRemote.playerSettings = { dismiss() }
    }

    /**
     * Clears the hook so playback code no longer holds this dialog once it is stopped.
     */
    override fun onStop() {
        super.onStop()
        MusicPlayerRemote.playerSettings = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_sleep_time, null, false)

        // Local helper returning Nothing, so it can follow each ?: below and every value handed to
        // the binding is non-null; the message carries the resource name of the missing ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every view of the layout must be present, the first missing one is reported
        val customEditText = d_2.n(R.id.custom_edit_text, view) as EditText? ?: missingView(R.id.custom_edit_text)
        val frameFour = d_2.n(R.id.frame_four, view) as FrameLayout? ?: missingView(R.id.frame_four)
        val frameOne = d_2.n(R.id.frame_one, view) as FrameLayout? ?: missingView(R.id.frame_one)
        val frameThree = d_2.n(R.id.frame_three, view) as FrameLayout? ?: missingView(R.id.frame_three)
        val frameTwo = d_2.n(R.id.frame_two, view) as FrameLayout? ?: missingView(R.id.frame_two)
        // layout_one, linear_layout, tv_sleep and tv_stop are checked for presence like the others
        // but are not passed to the binding.
        d_2.n(R.id.layout_one, view) as ConstraintLayout? ?: missingView(R.id.layout_one)
        d_2.n(R.id.linear_layout, view) as LinearLayout? ?: missingView(R.id.linear_layout)
        val radio = d_2.n(R.id.radio, view) as RadioButton? ?: missingView(R.id.radio)
        val tvCancel = d_2.n(R.id.tv_cancel, view) as TextView? ?: missingView(R.id.tv_cancel)
        val tvConfirm = d_2.n(R.id.tv_confirm, view) as TextView? ?: missingView(R.id.tv_confirm)
        d_2.n(R.id.tv_sleep, view) as TextView? ?: missingView(R.id.tv_sleep)
        d_2.n(R.id.tv_stop, view) as TextView? ?: missingView(R.id.tv_stop)
        val tvTimer = d_2.n(R.id.tv_timer, view) as TextView? ?: missingView(R.id.tv_timer)

        // The root view is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException here.
        binding = DialogSleepTimeBinding(
            view as ConstraintLayout, customEditText, frameFour, frameOne, frameThree, frameTwo,
            radio, tvCancel, tvConfirm, tvTimer
        )
        setContentView(binding.root)
        setCancelable(true)

        // Lets playback code close this dialog. The hook keeps a reference to this dialog while it
        // is shown.
        MusicPlayerRemote.playerSettings = { dismiss() }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.apply {
            // Width comes from the default display's metrics, read through a display context built
            // from the activity. 350 pixels is used when activity is null, when the display
            // service or display is unavailable, or when any exception is thrown; only the
            // exception is logged.
            val screenWidth = if (activity != null) {
                try {
                    val wm = ContextCompat.getSystemService(activity, DisplayManager::class.java)
                    val display = wm?.getDisplay(Display.DEFAULT_DISPLAY)
                    val displayContext: Context? = display?.let { activity.createDisplayContext(it) }
                    val displayMetrics = displayContext?.resources?.displayMetrics
                    displayMetrics?.widthPixels ?: 350
                } catch (e: Exception) {
                    AnalyticsLogger.w(e, "getScreenWidth")
                    350
                }
            } else {
                350
            }
            // The window takes 95% of that width, truncated: 1080 gives 1026 pixels and the 350
            // fallback gives 332. The height wraps the content.
            setLayout((screenWidth * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }


        AnalyticsLogger.v("exp_sleep_timer_in")

        // frameThree starts highlighted, matching the initial selectedMinutes of 10.
        binding.frameThree.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_selected_dark)

        // Only the checked transition acts: it clears the minutes to 0 and unhighlights all four
        // cards. Unchecking, done by the card clicks and the text watcher, leaves state unchanged.
        binding.radio.setOnCheckedChangeListener { _, _ ->

            if (binding.radio.isChecked) {
                selectedMinutes = 0

                binding.frameTwo.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

                binding.frameThree.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

                binding.frameFour.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

                binding.frameOne.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)


            }
        }


        // The dialog is dismissed before the callback runs. Checking the radio sets selectedMinutes
        // to 0, so the radio's 8 is never sent together with a card's value.
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // 10, 15 and 30 send the minutes times 60 (10 gives 600) after logging their card
            // event; any other nonzero value also sends minutes times 60, without a log.
            when (selectedMinutes) {
                // Value 1, set by frameOne, sends 5 unscaled. After that, a checked radio sends 8
                // and returns; otherwise a non-empty text field is read as minutes.
                0, 1 -> {
                    if (selectedMinutes == 1) {
                        durationCallback?.invoke(5)
                    }
                    if (binding.radio.isChecked) {
                        durationCallback?.invoke(8)
                        return@setOnClickListener

                    } else {
                        // With selectedMinutes 0, the radio unchecked and the field empty, nothing
                        // is sent, although the dialog has already closed.
                        if (!TextUtils.isEmpty(binding.customEditText.text.toString())) {

                            AnalyticsLogger.v("exp_custom_time_sleep_dialog")
                            // Typed minutes are scaled by 60, so "25" sends 1500.
                            durationCallback?.invoke(binding.customEditText.text.toString().toInt() * 60)
                        }
                    }
                }

                10 -> {
                    AnalyticsLogger.v("exp_card_10_sleep_dialog")
                    durationCallback?.invoke(10 * 60)
                }

                15 -> {
                    AnalyticsLogger.v("exp_card_15_sleep_dialog")
                    durationCallback?.invoke(15 * 60)
                }

                30 -> {
                    AnalyticsLogger.v("exp_card_30_sleep_dialog")
                    durationCallback?.invoke(30 * 60)
                }

                else -> durationCallback?.invoke(selectedMinutes * 60)
            }
        }

        binding.customEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Typing anything clears the card and unchecks the radio, so the custom minutes win on
            // confirm. Clearing the text does not re-check it.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) clearSelection()
                if (binding.radio.isChecked && !s.isNullOrEmpty()) {
                    binding.radio.isChecked = false
                }
            }
        })

        // Assigning filters replaces any input filters the field had from the layout.
        binding.customEditText.filters = arrayOf<InputFilter>(MinutesInputFilter())


        // Cancel also resets selectedMinutes to 0 and unhighlights every card, so no card value
        // carries over if this instance is shown again; the typed text and radio are left as they
        // are.
        binding.tvCancel.setOnClickListener {
            dismiss()
            clearSelection()
        }
        // Each card click unchecks the radio first (its listener ignores unchecking), highlights
        // only itself, then stores its minutes: frameFour 30, frameTwo 15, frameThree 10, frameOne
        // 1. Typed text is not cleared; confirm reads it only when selectedMinutes is 0 or 1.
        binding.frameFour.setOnClickListener {
            if (binding.radio.isChecked) binding.radio.isChecked = false
            highlightOption(binding.frameFour)
            selectedMinutes = 30
        }

        binding.frameTwo.setOnClickListener {
            if (binding.radio.isChecked) binding.radio.isChecked = false
            highlightOption(binding.frameTwo)
            selectedMinutes = 15
        }
        binding.frameThree.setOnClickListener {
            if (binding.radio.isChecked) binding.radio.isChecked = false
            highlightOption(binding.frameThree)
            selectedMinutes = 10
        }
        binding.frameOne.setOnClickListener {
            if (binding.radio.isChecked) binding.radio.isChecked = false
            highlightOption(binding.frameOne)
            selectedMinutes = 1
        }
    }

    /**
     * Resets all four cards to the unselected shape and only then marks selectedFrame, which is
     * one of them, so exactly one card ends up highlighted. It leaves selectedMinutes alone;
     * callers set that themselves.
     */
    fun highlightOption(selectedFrame: FrameLayout) {

        binding.frameFour.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

        binding.frameTwo.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

        binding.frameThree.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

        binding.frameOne.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)


        selectedFrame.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_selected_dark)

    }

    /**
     * Sets selectedMinutes to 0 and unhighlights every card without marking another, so with the
     * radio unchecked, confirm falls back to the typed minutes.
     */
    fun clearSelection() {
        selectedMinutes = 0
        binding.frameFour.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

        binding.frameTwo.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

        binding.frameThree.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)

        binding.frameOne.background =
            ContextCompat.getDrawable(context, R.drawable.shape_sleep_time_unselected)
    }

}
