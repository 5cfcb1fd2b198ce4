package listeners

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel

/**
 * The steps of the light purchase screen, which its onFirstViewCreated and back handling run; the
 * plan list reports the tapped plan through [onSubscriptionSelected].
 */
interface SubscriptionListener {
    fun initObserver()
    fun setupViews()
    fun onSubscriptionSelected(subscriptionModel: SubscriptionModel)
    fun openPremiumScreen()
}
