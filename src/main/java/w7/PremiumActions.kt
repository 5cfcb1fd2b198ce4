package w7

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.SubscriptionModel

/**
 * The steps of the dark purchase screen, which its onFirstViewCreated and back handling run; the
 * plan list reports the tapped plan through [onSubscriptionSelected].
 */
interface PremiumActions {
    fun observePurchases()
    fun setupViews()
    fun onSubscriptionSelected(subscriptionModel: SubscriptionModel)
    fun navigateToPremiumScreen()
}
