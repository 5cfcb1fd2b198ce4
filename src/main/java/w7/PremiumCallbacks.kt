package w7

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel

/**
 * The steps of the promotional purchase screen, which its onFirstViewCreated and back handling run;
 * the plan list reports the tapped plan through [onSubscriptionChanged].
 */
interface PremiumCallbacks {
    fun initObserver()
    fun initViews()
    fun onSubscriptionChanged(subscriptionModel: SubscriptionModel)
    fun navigateToPremium()
}
