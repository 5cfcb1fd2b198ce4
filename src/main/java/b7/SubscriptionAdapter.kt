/*
 * Shows the purchase plans in a RecyclerView, diffing each new list against the last so only
 * changed rows rebind. Binding a row writes the plan text and price, picks the highlighted
 * background when the plan is selected, and sends a tap to the pick callback. Each of the three
 * screen interfaces plugs in through a secondary constructor that turns its own method into that
 * callback.
 */
package b7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel
import listeners.SubscriptionListener
import w7.PremiumActions
import w7.PremiumCallbacks

/**
 * The plan list of the dark, light and promotional purchase screens: a row per plan, the selected
 * one highlighted; a tap hands the plan to [onPick], the screen's own plan callback.
 */
class SubscriptionAdapter(private val onPick: (SubscriptionModel) -> Unit) :
    ListAdapter<SubscriptionModel, SubscriptionAdapter.PlanHolder>(PlanDiff) {

    /**
     * Binds the screen's method as the callback, so the adapter keeps no reference to the screen's
     * type.
     */
    constructor(screen: PremiumActions) : this(screen::onSubscriptionSelected)
    constructor(screen: SubscriptionListener) : this(screen::onSubscriptionSelected)
    constructor(screen: PremiumCallbacks) : this(screen::onSubscriptionChanged)

    /**
     * submitList diffs off the main thread, so the new rows show once the diff finishes, not when
     * this returns.
     */
    fun setSubscriptions(subscriptions: List<SubscriptionModel>) = submitList(subscriptions)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlanHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_plan, parent, false))

    override fun onBindViewHolder(holder: PlanHolder, position: Int) {
        val plan = getItem(position)
        holder.planText.text = plan.subscriptionPlan
        holder.priceText.text = plan.price
        holder.itemView.setBackgroundResource(
            if (plan.selected) R.drawable.bg_prem_dark_selected_item else R.drawable.shape_premium_unselected_data
        )
        // The listener holds the plan bound here, and each rebind replaces it, so a recycled row
        // reports the plan it now shows.
        holder.itemView.setOnClickListener { onPick(plan) }
    }

    class PlanHolder(view: View) : RecyclerView.ViewHolder(view) {
        val planText: TextView = view.findViewById(R.id.tv_plan_message)
        val priceText: TextView = view.findViewById(R.id.tv_plan_price)
    }

    private object PlanDiff : DiffUtil.ItemCallback<SubscriptionModel>() {
        /**
         * Rows match by plan text. So when only the selected flag flips, areContentsTheSame is
         * false and that one row rebinds in place with its new background.
         */
        override fun areItemsTheSame(old: SubscriptionModel, new: SubscriptionModel) = old.subscriptionPlan == new.subscriptionPlan
        override fun areContentsTheSame(old: SubscriptionModel, new: SubscriptionModel) = old == new
    }
}
