/*
 * Maps feedback-screen actions to callbacks. Index 0 calls onNavigationReady. Any other index
 * gathers the checked chips and the trimmed comment, builds an email body with device details,
 * offers it through a mail chooser and then pops the feedback destination. FeedbackActions exposes
 * this as an ActionCallback and rebuilds the lambda on each invoke.
 */
package app.ui.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import com.google.android.material.chip.Chip
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.feedback.FeedbackFragment

fun FeedbackFragment.getActionCallback(index: Int): () -> Unit = {
    when(index) {
        0 -> {
            onNavigationReady()
        }
        else -> {
            // Selected chips are collected into the fragment's own list
            val itemsSelected = itemList
            binding.let { binding ->
                val selected = binding.chipGroup.childCount

                for (i in 0 until selected) {
                    val chip = binding.chipGroup.getChildAt(i) as Chip
                    if(chip.isChecked) {
                        itemsSelected.add(chip.text.toString())
                    }
                }

                // Sending is blocked only when both are empty, so one checked chip or a non-blank
                // comment is enough to continue.
                if(itemsSelected.isEmpty() && binding.editSearch.text?.trim().toString().isEmpty()) {
                    d_2.A(this, getString(R.string.please_select_any_satisfied_feature))
                    // This leaves only the let block, which skips both the email and the pop.
                    return@let
                }

                // For example, chips "Themes" and "Equalizer" become "Themes, Equalizer".
                val itemSelectedStr = itemsSelected.joinToString(", ")

                val messageCreated = StringBuilder()

                messageCreated
                    .append("Device Info \n")
                    .append("Device: ${Build.DEVICE} \n")
                    .append("Device Model: ${Build.MODEL} \n")
                    .append("Device BRAND: ${Build.BRAND} \n")
                    .append("Device MANUFACTURER: ${Build.MANUFACTURER} \n")
                    .append("Version Name: 3.0.7 \n")
                    .append("\n\nWhat brings you satisfaction?: \n")
                    .append("$itemSelectedStr \n")
                    .append("\n\nComments: \n")
                    .append(binding.editSearch.text?.trim())

                val emailIntent = Intent(Intent.ACTION_SEND)

                // The message/rfc822 type limits the chooser to apps that handle email.
                emailIntent.type = "message/rfc822"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.app_email)))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback")
                emailIntent.putExtra(Intent.EXTRA_TEXT, messageCreated.toString())

                // If no app can take the intent, the exception is swallowed and the screen is
                // still popped below.
                try {
                    requireContext().startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                } catch (ex: ActivityNotFoundException) {

                }

                // This runs right after the chooser is started, so the screen closes whether or
                // not mail is actually sent.
                popFromDestination(R.id.feedbackFragment)

            }
        }
    }
}

/** The feedback screen's click actions: 0 goes back, any other index sends the feedback mail. */
class FeedbackActions(private val fragment: FeedbackFragment, private val index: Int) : functions.ActionCallback {
    override fun invoke() {
        fragment.getActionCallback(index).invoke()
    }
}
