package banner

import ads.banners.switchmap.SwitchMapBannerAds
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.CollapsiblePositionType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * The main screen's collapsible banner, loaded once when the screen is made (the app ships one
 * banner unit). The screens that show it read [MainActivity.isBannerShow], which is set only once
 * a banner has arrived; until then, and for a paying or offline user, its slot stays hidden.
 */
class BannerHelper(activity: MainActivity) {
    private val loader = SwitchMapBannerAds()

    init {
        val container = activity.binding.collapsibleBannerContainer
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        val online = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        loader.loadBanner(
            activity, container, activity.getString(R.string.admob_banner_splash), AppSettings.bannerCollapse,
            AppSettings.isPremium, online, CollapsiblePositionType.bottom
        ) {
            activity.isBannerShow = container.childCount > 0
        }
    }
}
