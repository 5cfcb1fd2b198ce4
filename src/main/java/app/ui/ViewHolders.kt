package app.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddPlaylistItemBinding
import app.databinding.FeatureItemBindingImpl
import app.databinding.SingleTextBinding
import app.dispatch.ConsentState
import com.airbnb.lottie.LottieAnimationView

/** A slide of the intro pager; the binding holds the root, the button and the root again. */
class ServiceFragmentCallback(val binding: ConsentState) : RecyclerView.ViewHolder(binding.root as View)

/** A premium plan row, small (item_premium) or large (item_premium_large); the adapter tells them by binding type. */
class PremiumViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** A feature card of the premium screen's endless carousel. */
class PremiumFeatureViewHolder(val binding: FeatureItemBindingImpl?) : RecyclerView.ViewHolder(binding!!.root)

/** An equalizer preset chip; the binding holds the root, the crown icon and the name. */
class PresetViewHolder(val binding: ConsentState) : RecyclerView.ViewHolder(binding.root as View)

/** One line of the privacy text. */
class PrivacyViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

/** A playlist row of the add-to-playlist dialog. */
class AddPlaylistViewHolder(val binding: AddPlaylistItemBinding?) : RecyclerView.ViewHolder(binding!!.root)

/**
 * Work for a view's next pre-draw: the playing-animation badge of a row starts only once the row
 * is laid out (kind 0).
 */
class PreDrawRunnable(val view: View, val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as LottieAnimationView).playAnimation()
        }
    }
}
