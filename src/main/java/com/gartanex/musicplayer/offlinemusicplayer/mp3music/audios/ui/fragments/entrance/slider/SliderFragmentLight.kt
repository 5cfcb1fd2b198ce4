/*
 * Builds the light variant of the four-page onboarding slider and its audio and video choice
 * buttons. It is set up the same way as SliderFragment, but it uses the light layout and binding,
 * SliderLightClickListener, and different integer arguments for its helpers. onViewCreated runs
 * the setup once while listenersAttached stays false. It fills buttonItems, attaches the adapter,
 * transformer and listeners, and starts observing app events. Non-premium users with an active
 * network also log an analytics event. onResume posts scrollRunnable 2000 ms after the fragment
 * resumes, and onPause cancels it.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider

import app.ui.MultiTypeAdapter
import analytics.AnalyticsLogger
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.BaseEntranceFragment
import app.databinding.DotSliderLightBinding
import app.dispatch2.FunctionObserver
import app.dispatch2.SwitchLambda
import adstate.AdStateHolder
import ui.input.setDebouncedClickListener
import themeui.PageChangeDispatcher
import app.prefs.AppSettings
import app.slider.ItemSlider
import slider.SliderLightClickListener
import app.slider.SliderTouchListener
import app.dispatch.ActionRunnable
import transformers.ViewPagerTransformer

class SliderFragmentLight : BaseEntranceFragment<DotSliderLightBinding>() {
    var adapter: MultiTypeAdapter? = null
    val buttonItems = ArrayList<ItemSlider>()
    /**
     * Stays null until the guarded setup runs, and both lifecycle callbacks check for null before
     * using it.
     */
    var scrollRunnable : ActionRunnable? =null;
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflateLayout(container, inflater, R.layout.fragment_slider_light)

    }
    /**
     * Uses the main looper, so scrollRunnable runs on the UI thread. Removing a post needs the
     * same instance that was posted.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun onPause() {
        super.onPause()
        Log.d("CLICKDAA", "Remove Call back")
        scrollRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()
        scrollRunnable?.let{
            handler.postDelayed(it, 2000L)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard keeps the items from being added twice. Without it, a second pass would make
        // the list eight items long.
        if (!listenersAttached) {
            listenersAttached = true
            // Unlike SliderFragment, the first page uses R.color.slider_btn_one rather than its
            // dark counterpart.
            buttonItems.add(
                ItemSlider(
                    R.drawable.slider_on,
                    getString(R.string.slider_btn_one_text),
                    R.color.slider_btn_one
                )
            )
            buttonItems.add(
                ItemSlider(
                    R.drawable.slider_two,
                    getString(R.string.slider_btn_two_text),
                    R.color.slider_btn_two
                )
            )
            buttonItems.add(
                ItemSlider(
                    R.drawable.slider_three,
                    getString(R.string.slider_btn_three_text),
                    R.color.slider_btn_three
                )
            )
            buttonItems.add(
                ItemSlider(
                    R.drawable.slider_four,
                    getString(R.string.slider_btn_four_text),
                    R.color.slider_btn_four
                )
            )
            // The adapter holds the list itself, so the page order is the order in which the items
            // were added.
            adapter = MultiTypeAdapter(buttonItems)
            scrollRunnable = ActionRunnable(this, 29)
            binding.viewPager.adapter = adapter
            binding.viewPager.setPageTransformer(ViewPagerTransformer(2))

            binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 4))
            adapter?.host = SliderLightClickListener(this,0)
            try {
                // Any exception thrown while setting the touch listener is printed, and the rest
                // of the setup continues.
                binding.viewPager.getChildAt(0).setOnTouchListener(SliderTouchListener(this,1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.choiceContent.ivHeaderImage.let {
                d_2.x(it, R.drawable.ic_bg_icon)
            }

            // The four choice buttons share SliderLightClickListener and are told apart only by
            // the integer argument, 1 to 4.
            binding.choiceContent.btnVideoNoAd.setDebouncedClickListener(SliderLightClickListener(this,1))
            binding.choiceContent.btnAudioNoAd.setDebouncedClickListener(SliderLightClickListener(this,2))

            binding.root.findViewById<View>(R.id.btn_audio).setDebouncedClickListener(SliderLightClickListener(this,3))

            binding.root.findViewById<View>(R.id.btn_video).setDebouncedClickListener(SliderLightClickListener(this,4))

            // Tied to viewLifecycleOwner, so events stop arriving once this view is destroyed.
            AdStateHolder.appEventLiveData.observe(viewLifecycleOwner, FunctionObserver(8, SwitchLambda(this, 19)))

            // Logged only when a usable network connection is active
            if (!AppSettings.isPremium()) {
                // Each step of the chain skips the event quietly when its value is null: no
                // context, no active network, or no capabilities for it.
                context?.let { mContext ->
                    val connectivityManager =
                        mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Only the transport type is checked. Wi-Fi, cellular, Ethernet or VPN
                    // qualify, and a network with none of these transports logs nothing.
                    connectivityManager.activeNetwork?.let { network ->
                        connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                            ) {
                                AnalyticsLogger.logEvent("exp_st_choice")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The isAdded check avoids reaching for the activity while the fragment is detached. The cast
     * needs the host to be an EntranceActivity.
     */
    fun openPremiumScreen() {
        if (isAdded) {
            (activity as EntranceActivity).openScreen("entrance_premium_screen")
        }
    }
}
