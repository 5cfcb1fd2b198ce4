/*
 * Records each rating bar change in the FloatRef shared with RateDialogButtonListener. It also
 * switches the submit button's background between an enabled and a disabled look, so the button
 * looks inactive while the rating is 0.
 */
package app.dispatch2

import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import app.databinding.RatingDialogBaseBinding2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import app.compat.ContextHelper
import kotlin.jvm.internal.Ref.FloatRef

class RatingChangeListener(
    val ratingRef: FloatRef,
    val binding: RatingDialogBaseBinding2,
    val activity: FragmentActivity,
    val kind: Int,
) : RatingBar.OnRatingBarChangeListener {

    /**
     * Both kinds behave alike, but kind 0 also requires activity to be a MainActivity, or the cast
     * throws ClassCastException. Only the background changes: clicks still reach the button
     * listener, which ignores a rating of 0.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val button: View = binding.titleView
                val mainActivity = activity as MainActivity
                ratingRef.element = rating
                if (rating > 0.0f) {
                    button.background = ContextHelper.getDrawable(mainActivity, R.drawable.bg_btn_rating)
                } else {
                    button.background = ContextHelper.getDrawable(mainActivity, R.drawable.bg_btn_rating_disable)
                }
            }
            else -> {
                ratingRef.element = rating
                val ratingBinding = binding
                val host = activity
                if (rating > 0.0f) {
                    ratingBinding.titleView.background = ContextHelper.getDrawable(host, R.drawable.bg_btn_rating)
                } else {
                    ratingBinding.titleView.background = ContextHelper.getDrawable(host, R.drawable.bg_btn_rating_disable)
                }
            }
        }
    }
}
