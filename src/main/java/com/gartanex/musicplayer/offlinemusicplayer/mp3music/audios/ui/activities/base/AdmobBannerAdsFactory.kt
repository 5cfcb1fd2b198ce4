/*
 * Supplies a new AdmobBannerAds instance each time it is invoked as a no-argument function.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.base

import ads.AdmobBannerAds

internal object AdmobBannerAdsFactory : Function0<AdmobBannerAds> {
    override fun invoke(): AdmobBannerAds {
        return AdmobBannerAds()
    }
}
