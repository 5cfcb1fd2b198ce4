package premium

/** Premium checks of the onboarding and premium screens; they read [PremiumStatus]. */
object PremiumUtils {
    @JvmStatic
    fun isPremium(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun isPremiumUser(): Boolean = PremiumStatus.isPremium()
}
