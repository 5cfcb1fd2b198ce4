package app.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight

import app.databinding.DotSliderBinding
import app.databinding.DotSliderLightBinding

import kotlin.jvm.internal.Ref

/**
 * Runs exactly one action, chosen by kind. The target's type must match that kind, or the cast
 * fails with ClassCastException. Any kind not listed, including 29 and above, falls to the
 * SliderFragmentLight branch.
 *
 * The shrinker also merged in the runnables of the libraries the app ships (fragment manager,
 * activity recreate, WorkManager, Firebase, OneSignal, Vungle, Material, emoji fonts, media
 * surfaces) and kinds whose targets no code builds (0, and 23 for the older EntranceStartFragment,
 * which stays out); the served libraries keep their own, so only the app's kinds are built.
 */
class ActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // If the holder's element is null, nothing runs.
            2 -> (target as Ref.ObjectRef<() -> Unit>).element?.invoke()
            22 -> dispatchEntranceScheduleNextAdPass(target as EntranceFragment)
            28 -> dispatchSliderAutoAdvance(target as SliderFragment)
            else -> dispatchSliderLightAutoAdvance(target as SliderFragmentLight)
        }
    }
    /**
     * Needs an attached fragment and an active network with Wi-Fi, cellular, Ethernet or VPN
     * transport. Otherwise the check is posted again on the main looper in 4000 ms. The first 10
     * connected passes count as attempts. After that it goes straight to intentMethod.
     */
    private fun dispatchEntranceScheduleNextAdPass(fragment: EntranceFragment) {
        val handler = fragment.handler
        val ctx = fragment.context
        if (ctx != null) {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val active = cm.activeNetwork
            if (active != null) {
                val caps = cm.getNetworkCapabilities(active)
                val hasUsableTransport = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                if (hasUsableTransport) {
                    if (fragment.adAttempts < 10) {
                        try {
                            fragment.adAttempts++
                            if (fragment.skipSplash && fragment.skipNative) {
                                fragment.intentMethod()
                                handler.removeCallbacks(fragment.resumeAction)
                                return
                            }
                            handler.removeCallbacks(fragment.resumeAction)
                            handler.postDelayed(fragment.resumeAction, 1000L)
                            return
                        } catch (e: Exception) {
                            Log.e("AdsInformation", e.message.toString())
                            return
                        }
                    }
                    fragment.intentMethod()
                    handler.removeCallbacks(fragment.resumeAction)
                    return
                }
            }
        }
        // No usable network yet: check again later.
        Handler(Looper.getMainLooper()).postDelayed(fragment.resumeAction, 4000L)
    }
    /**
     * Moves forward one page until the last page, then jumps back to 0. With 3 items the pages go
     * 0, 1, 2, 0. The adapter must not be null. The next step is posted 2000 ms later only while
     * scrollRunnable is set.
     */
    private fun dispatchSliderAutoAdvance(f: SliderFragment) {
        val v = (f.binding as DotSliderBinding).viewPager
        if (v.getCurrentItem() < (f.adapter!!.items as List<*>).size - 1) {
            (f.binding as DotSliderBinding).viewPager.setCurrentItem((f.binding as DotSliderBinding).viewPager.getCurrentItem() + 1)
        } else {
            (f.binding as DotSliderBinding).viewPager.setCurrentItem(0, false)
        }
        val r = f.scrollRunnable ?: return
        f.handler.postDelayed(r, 2000L)
    }
    private fun dispatchSliderLightAutoAdvance(f: SliderFragmentLight) {
        val v = (f.binding as DotSliderLightBinding).viewPager
        if (v.getCurrentItem() < (f.adapter!!.items as List<*>).size - 1) {
            (f.binding as DotSliderLightBinding).viewPager.setCurrentItem((f.binding as DotSliderLightBinding).viewPager.getCurrentItem() + 1)
        } else {
            (f.binding as DotSliderLightBinding).viewPager.setCurrentItem(0, false)
        }
        val r = f.scrollRunnable ?: return
        f.handler.postDelayed(r, 2000L)
    }
}
