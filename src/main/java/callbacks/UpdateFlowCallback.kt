package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePromoFragment
import com.google.android.gms.tasks.OnFailureListener

/**
 * The promo splash's update check: when the check fails, or the update screen returns (declined,
 * failed or done), the splash goes on to its ads.
 */
class UpdateFlowCallback(private val fragment: EntrancePromoFragment) :
    OnFailureListener, ActivityResultCallback<ActivityResult> {
    override fun onFailure(e: Exception) = fragment.loadAdsAndProceed()

    override fun onActivityResult(result: ActivityResult) = fragment.loadAdsAndProceed()
}
