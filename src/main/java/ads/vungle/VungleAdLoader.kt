/*
 * Acts as a load listener for one placement. On failure it logs the error and passes it to the
 * adapter's failure callback. On success it creates a v_2 from the context, the placement ID and a
 * value taken from the adapter, and gives it to the adapter through f. It then configures the
 * object returned by c(adapter) and calls its load.
 */
package ads.vungle

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.v_2

class VungleAdLoader(
    val adapter: VungleMediationAdapter,
    val context: Context,
    val placementId: String
) : AdLoadListener {

    override fun onAdFailed(vungleError: AdError) {
        Log.w(VungleMediationAdapter.TAG, vungleError.toString())
        VungleMediationAdapter.b(adapter).onFailure(vungleError)
    }

    override fun onAdLoaded() {
        VungleMediationAdapter.f(
            adapter,
            v_2(
                context,
                placementId,
                VungleMediationAdapter.a(adapter)
            )
        )

        VungleMediationAdapter.c(adapter).adListener = adapter
        // A user ID is set only when d(adapter) is neither null nor empty, because
        // TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
        }
        VungleMediationAdapter.c(adapter).load(null)
    }
}
