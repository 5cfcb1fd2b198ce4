package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.FeatureModel

/** Scope of the subscription-terms screen; the terms it lists are fixed texts. */
class PrivacyViewModel : ViewModel()

/** Scope of the premium screen's feature carousel; the features it lists are fixed. */
class FeatureViewModel : ViewModel() {
    /**
     * The features of the dark, light and promotional purchase screens' carousels, those that
     * PremiumFragment lists; [fullPremium] is kept as each feature's darkThem flag (the light
     * screen passes false). Without a context the labels are their English texts.
     */
    fun getFeatures(context: Context?, fullPremium: Boolean): List<FeatureModel> = listOf(
        FeatureModel(context?.getString(R.string.remove_ads) ?: "Remove Ads", R.drawable.ic_feature_addfree, fullPremium, R.color.orange),
        FeatureModel(context?.getString(R.string.equalizer) ?: "Equalizer", R.drawable.ic_feature_equalizer, fullPremium, R.color.orange),
        FeatureModel(context?.getString(R.string.drive_mode) ?: "Drive Mood", R.drawable.ic_feature_drive, fullPremium, R.color.orange),
        FeatureModel(context?.getString(R.string.video) ?: "Video", R.drawable.ic_feature_video, fullPremium, R.color.orange),
    )
}
