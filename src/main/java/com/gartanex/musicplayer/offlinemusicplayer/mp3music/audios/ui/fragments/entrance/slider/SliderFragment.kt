/*
 * Builds a four-page onboarding slider with a choice area of audio and video buttons inside
 * EntranceActivity. onViewCreated fills buttonItems, gives them to a MultiTypeAdapter on the
 * ViewPager, and wires page-change, touch and click listeners that all receive this fragment, so
 * they can call back into it, for example into openPremiumScreen. onResume and onPause share one
 * main-thread Handler and one scrollRunnable: resume posts it 2000 ms later and pause removes any
 * pending post.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider

import app.ui.MultiTypeAdapter
import analytics.AnalyticsLogger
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
import app.databinding.DotSliderBinding
import app.dispatch2.FunctionObserver
import app.dispatch2.SwitchLambda
import adstate.AdStateHolder
import ui.input.setDebouncedClickListener
import themeui.PageChangeDispatcher
import app.playback.MusicPlayerRemote
import app.slider.ItemSlider
import slider.SliderClickListener
import app.slider.SliderTouchListener
import app.dispatch.ActionRunnable
import transformers.ViewPagerTransformer

class SliderFragment : BaseEntranceFragment<DotSliderBinding>() {
    var adapter: MultiTypeAdapter? = null
    val buttonItems = ArrayList<ItemSlider>()
    /**
     * Null until the first guarded setup in onViewCreated, and onResume and onPause skip it while
     * null.
     */
    var scrollRunnable : ActionRunnable? =null;
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflateLayout(container, inflater, R.layout.fragment_slider)

    }
    /**
     * removeCallbacks only cancels posts of the same Runnable instance, so scrollRunnable is kept
     * in a field instead of being created for each post.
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
        // buttonItems is a field, so running this block a second time would append the same four
        // items again and leave eight pages.
        if (!listenersAttached) {
            listenersAttached = true
            buttonItems.add(
                ItemSlider(
                    R.drawable.slider_on,
                    getString(R.string.slider_btn_one_text),
                    R.color.slider_btn_one_dark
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
            // The adapter gets the buttonItems list itself, and the order of the adds above sets
            // the page order.
            adapter = MultiTypeAdapter(buttonItems)
            scrollRunnable = ActionRunnable(this, 28)

            binding.viewPager.adapter = adapter
            binding.viewPager.setPageTransformer(ViewPagerTransformer(1))

            binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 3))
            // Set after the adapter is attached, so page items send their clicks to this listener,
            // which takes the argument 0.
            adapter?.host = SliderClickListener(this,0)
            try {
                // If attaching the touch listener throws, the stack trace is printed and the
                // remaining setup still runs.
                binding.viewPager.getChildAt(0).setOnTouchListener(SliderTouchListener(this,0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.choiceContent.ivHeaderImage.let {
                d_2.x(it, R.drawable.ic_bg_icon)
            }

            // All four buttons share SliderClickListener and differ only in the integer argument,
            // 1 to 4.
            binding.choiceContent.btnVideoNoAd.setDebouncedClickListener(SliderClickListener(this,1))
            binding.choiceContent.btnAudioNoAd.setDebouncedClickListener(SliderClickListener(this,2))
            binding.root.findViewById<View>(R.id.btn_audio).setDebouncedClickListener(SliderClickListener(this,3))
            binding.root.findViewById<View>(R.id.btn_video).setDebouncedClickListener(SliderClickListener(this,4))
            // Observing with viewLifecycleOwner ends the observation when the view is destroyed,
            // even though the fragment may live on.
            AdStateHolder.appEventLiveData.observe(viewLifecycleOwner, FunctionObserver(7, SwitchLambda(this, 18)))
            AnalyticsLogger.logEvent("choice_screen")
            Log.d("DATAAA", "value ${MusicPlayerRemote.statusBarHeight}")
        }

    }

    /**
     * The isAdded check keeps the cast from running while the fragment is detached. The cast
     * throws if the host activity is not an EntranceActivity.
     */
    fun openPremiumScreen() {
        if (isAdded) {
            (activity as EntranceActivity).openScreen("entrance_premium_screen")
        }
    }
}
