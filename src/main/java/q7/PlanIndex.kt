package q7

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel

/** Where the plan shown as [plan] stands in [subscriptions]; -1 when it is not there. */
fun findPlanIndex(plan: String, subscriptions: List<SubscriptionModel>): Int =
    subscriptions.indexOfFirst { it.subscriptionPlan == plan }
