/*
 * Shows a pager of four slides plus audio and video choice buttons, and each of these writes a
 * number to d_2.a_3 and then asks EntranceActivity for its next screen. onViewCreated builds the
 * slides, adapter, pager callbacks and click handlers in a single block guarded by isSetupDone.
 * The task built there, autoSlideTask, is posted on the main-thread handler 2000 ms after each
 * onResume and removed in onPause. A native ad is loaded into the placeholder once
 * AdsState.adsReady emits true.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.slider

import adstate.AdsState
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.b_2
import clicks.ViewClickHelper
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.AdmobNativeLoader
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.NativeType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.SliderAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.BaseEntranceFragment
import databinding.FragmentSliderBinding
import images.ImageLoader
import setup.AdsSetup
import sliders.SliderItem
import sliders.SliderTouchListener

class SliderFragment : BaseEntranceFragment<FragmentSliderBinding>() {

    companion object {
        /**
         * Used both as the pager child index for the touch listener and as the slide index passed
         * to SliderTouchListener.
         */
        const val defaultSlide: Int = 0
        fun openEntrance(fragment: SliderFragment) {
            // activity is null once the fragment is detached, and the cast would then throw, so
            // the isAdded check comes first; the host must be an EntranceActivity.
            if (fragment.isAdded) {
                (fragment.activity as EntranceActivity).showNextScreen()
            }
        }
    }


    var autoSlideTask: b_2? = null
    val slides = ArrayList<SliderItem>()
    /**
     * Bound to the main looper, so the posted task runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var sliderAdapter: SliderAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateLayout(inflater, container, R.layout.fragment_slider)
    }

    override fun onPause() {
        super.onPause()
        Log.d("CLICKDAA", "Remove Call back")
        // Removing the callback drops any pending run while paused; onResume posts it again.
        autoSlideTask?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // autoSlideTask is null until onViewCreated assigns it, so nothing is posted before setup;
        // each resume schedules one run 2000 ms later.
        autoSlideTask?.let { handler.postDelayed(it, 2000.toLong()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the flag first makes later onViewCreated calls skip the whole block, so the four
        // slides are not added to the list twice.
        if (!isSetupDone) {
            isSetupDone = true
            AdsSetup.init()

            slides.add(SliderItem(resId = R.drawable.slider_on, text = getString(R.string.slider_btn_one_text), color = R.color.slider_btn_one_dark))
            slides.add(SliderItem(resId = R.drawable.slider_two, text = getString(R.string.slider_btn_two_text), color = R.color.slider_btn_two))
            slides.add(SliderItem(resId = R.drawable.slider_three, text = getString(R.string.slider_btn_three_text), color = R.color.slider_btn_three))
            slides.add(SliderItem(resId = R.drawable.slider_four, text = getString(R.string.slider_btn_four_text), color = R.color.slider_btn_four))
            sliderAdapter = SliderAdapter(slides).also {
                // Maps pager index n to the value n + 1 stored in d_2.a_3; for example, page 2
                // stores 3 before openEntrance runs.
                it.onSlideClick = {
                    when (binding.viewPager.currentItem) {
                        0 -> {
                            d_2.a_3 = 1
                            openEntrance(this)
                        }
                        1 -> {
                            d_2.a_3 = 2
                            openEntrance(this)
                        }
                        2 -> {
                            d_2.a_3 = 3
                            openEntrance(this)
                        }
                        3 -> {
                            d_2.a_3 = 4
                            openEntrance(this)
                        }
                        4 -> {
                            d_2.a_3 = 5
                            openEntrance(this)
                        }
                    }
                }
            }
            // Assigned here, after the adapter exists, so the first onResume finds it non-null.
            autoSlideTask = b_2(this, 19)
            binding.viewPager.adapter = sliderAdapter
            binding.viewPager.setPageTransformer(androidx.work.a_2(1))
            binding.viewPager.registerOnPageChangeCallback(androidx.viewpager2.adapter.c_2(this, 2))
            try {
                // getChildAt returns null when the pager has no child at that index; the resulting
                // exception is caught and printed so the rest of setup still runs.
                binding.viewPager.getChildAt(defaultSlide).setOnTouchListener(SliderTouchListener(this, defaultSlide))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ImageLoader.loadImage(binding.incChoiceContainer.ivHeaderImage, R.drawable.ic_bg_icon)
            // The choice-container buttons store 2 for video and 1 for audio, the same values that
            // clicks on the first two slides store.
            ViewClickHelper.setOnClick(binding.incChoiceContainer.btnVideoNoAd) {
                d_2.A("VideoClickedSplashChoice")
                d_2.a_3 = 2
                openEntrance(this)
            }
            ViewClickHelper.setOnClick(binding.incChoiceContainer.btnAudioNoAd) {
                d_2.A("AudioClickedSplashChoice")
                d_2.a_3 = 1
                openEntrance(this)
            }

            // These handlers call showNextScreen directly rather than through openEntrance.
            ViewClickHelper.setOnClick(binding.btnAudio) {
                d_2.a_3 = 1
                (activity as EntranceActivity).showNextScreen()
            }
            ViewClickHelper.setOnClick(binding.btnVideo) {
                d_2.a_3 = 2
                (activity as EntranceActivity).showNextScreen()
            }
            // Show the native ad and its container once the ads state reports ready
            AdsState.adsReady.observe(viewLifecycleOwner) {
                // Observing with viewLifecycleOwner ties the observer to the view's lifecycle. On
                // true, the container is made visible even when activity is null and no ad load
                // starts.
                if (it && isAdded) {
                    if (isAdded) {
                        activity?.apply {
                            Log.d("AdsInformation", "Call Show Admob Native")
                            AdmobNativeLoader.loadNativeAd(this, binding.adsPlaceHolder, NativeType.SLIDER_DARK)
                        }
                    }
                    binding.adsContainer.visibility = View.VISIBLE
                }
            }
        }
    }

}
