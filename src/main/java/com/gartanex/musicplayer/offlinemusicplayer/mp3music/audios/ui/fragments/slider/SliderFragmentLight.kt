/*
 * Runs an onboarding slider that shows four pages in a ViewPager2 and sends the user on to the
 * entrance flow. Each page tap and each audio or video button stores a choice number in d_2.a_3
 * and then asks EntranceActivity to move to its next step. The view setup runs only once per
 * fragment instance. A task created during that setup is posted to a main-thread Handler 2000 ms
 * after each resume and removed on pause. The content layout is shown, together with a native ad,
 * only once the shared ads state reports true.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.slider

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.b_2

import adsstate.AdsStateHolder
import clicks.bindClick
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.AdmobNativeLoader
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.NativeType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.SliderAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.BaseEntranceFragment

import databinding.FragmentSliderLightBinding

import images.load

import session.SessionHelper

import slideritems.SliderItem
import slideritems.SwipeTouchListener

class SliderFragmentLight : BaseEntranceFragment<FragmentSliderLightBinding>() {
    /**
     * Bound to the main looper, so the posted task runs on the UI thread and can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val sliderItems = ArrayList<SliderItem>()
    /**
     * Created in onViewCreated, which runs before the first onResume, so the first resume already
     * finds it non-null.
     */
    private var autoScrollTask: b_2? = null
    private var adapter: SliderAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return inflateLayout(inflater, container, R.layout.fragment_slider_light)
    }

    override fun onPause() {
        super.onPause()
        Log.d("CLICKDAA", "Remove Call back")
        autoScrollTask?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // A pause followed by a resume first removes the pending post and then posts the task
        // again, which avoids stacking duplicate posts of the same task.
        autoScrollTask?.let { handler.postDelayed(it, 2000) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the views only once per fragment instance
        if (isAlreadyInflated) return
        else isAlreadyInflated = true

        binding!!.apply {
            SessionHelper.initialize()
            sliderItems.add(
                SliderItem(
                    R.drawable.slider_on,
                    getString(R.string.slider_btn_one_text),
                    R.color.slider_btn_one
                )
            )
            sliderItems.add(
                SliderItem(
                    R.drawable.slider_two,
                    getString(R.string.slider_btn_two_text),
                    R.color.slider_btn_two
                )
            )
            sliderItems.add(
                SliderItem(
                    R.drawable.slider_three,
                    getString(R.string.slider_btn_three_text),
                    R.color.slider_btn_three
                )
            )
            sliderItems.add(
                SliderItem(
                    R.drawable.slider_four,
                    getString(R.string.slider_btn_four_text),
                    R.color.slider_btn_four
                )
            )



            // The adapter holds the list built just above, so the page order matches the order in
            // which items were added.
            adapter = SliderAdapter(sliderItems)
            autoScrollTask = b_2(this@SliderFragmentLight, 20)

            viewPager.adapter = adapter
            viewPager.setPageTransformer(androidx.work.a_2(2))
            viewPager.apply {
                registerOnPageChangeCallback(
                    androidx.viewpager2.adapter.c_2(this@SliderFragmentLight, 3)
                )
            }
            // Maps the page index shown at tap time to a choice number one higher. For example, a
            // tap on page 2 stores 3 and then navigates.
            adapter?.onItemClick = {
                when (binding!!.viewPager.currentItem) {
                    0 -> {
                        d_2.a_3 = 1
                        // Navigation happens only while the fragment is added. If it is not, the
                        // choice is still stored but nothing else happens.
                        openEntranceActivity(this@SliderFragmentLight)
                    }

                    1 -> {
                        d_2.a_3 = 2
                        openEntranceActivity(this@SliderFragmentLight)
                    }

                    2 -> {
                        d_2.a_3 = 3
                        openEntranceActivity(this@SliderFragmentLight)
                    }

                    3 -> {
                        d_2.a_3 = 4
                        openEntranceActivity(this@SliderFragmentLight)
                    }

                    4 -> {
                        d_2.a_3 = 5
                        openEntranceActivity(this@SliderFragmentLight)
                    }
                }
            }

            try {
                // If the pager has no child at index 0, the call throws. The exception is caught
                // and printed so that the rest of the setup still runs.
                viewPager.getChildAt(0).setOnTouchListener(SwipeTouchListener(this@SliderFragmentLight, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            incChoiceContainer.ivHeaderImage.load(R.drawable.ic_bg_icon)

            // The no-ad choice buttons store the same numbers as btnVideo and btnAudio (2 for
            // video, 1 for audio), but they route through the isAdded check.
            incChoiceContainer.btnVideoNoAd.bindClick {
                d_2.A("VideoClickedSplashChoice")
                d_2.a_3 = 2
                openEntranceActivity(this@SliderFragmentLight)
            }

            incChoiceContainer.btnAudioNoAd.bindClick {
                d_2.A("AudioClickedSplashChoice")
                d_2.a_3 = 1
                openEntranceActivity(this@SliderFragmentLight)
            }

            btnAudio.bindClick {
                d_2.a_3 = 1
                (activity as EntranceActivity).navigateNext()
            }

            btnVideo.bindClick {
                d_2.a_3 = 2
                (activity as EntranceActivity).navigateNext()
            }

            // Scoped to the view lifecycle, so updates stop when the view is destroyed. A false
            // value changes nothing.
            AdsStateHolder.adsLoaded.observe(viewLifecycleOwner) {
                if (it) {
                    if (!isAdded) return@observe
                    if (isAdded) {
                        // The native ad is loaded into adsPlaceHolder only when an activity is
                        // present.
                        activity?.let { activity ->
                            Log.d("AdsInformation", "Call Show Admob Native")
                            AdmobNativeLoader.loadNative(
                                activity, binding!!.adsPlaceHolder, NativeType.SLIDER_LIGHT
                            )
                        }
                    }
                    // Content becomes visible only after a true value arrives, even if no activity
                    // was available to load the ad.
                    binding!!.contentLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val startPage = 0

        /**
         * Used by every page tap and by both no-ad buttons, so all of those paths share the
         * isAdded check before the activity cast.
         */
        fun openEntranceActivity(light: SliderFragmentLight) {
            if (light.isAdded) {
                (light.activity as EntranceActivity).navigateNext()
            }
        }
    }
}
