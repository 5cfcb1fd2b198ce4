/*
 * Keeps a seek slider, skip and repeat buttons and time labels in step with playback. Subclasses
 * supply the views by overriding the nullable properties, and any left null is skipped. A
 * ProgressUpdateHandler made in onCreate gets message 1 queued in onResume and cleared in onPause,
 * so that timing exists only while resumed. updateProgress, the ProgressCallbacks entry, writes a
 * position into the slider and labels, and onStart reattaches the input listeners.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.slider.Slider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.SeekSkipTouchListener
import app.ui.listeners.PlaybackControlListener
import app.ui.listeners.SeekBarTouchListener
import app.playback.MusicPlayerRemote
import playback.ProgressCallbacks
import app.playback.ProgressUpdateHandler

abstract class AbsPlayerControlsFragment(@LayoutRes layout: Int) :
    AbsMusicServiceFragment(layout), ProgressCallbacks {


    lateinit var progressViewUpdateHelper: ProgressUpdateHandler


    /**
     * All null by default; only updateRepeatIcon assumes a view is present.
     */
    open val progressSlider: Slider? = null
    open val previousButton: ImageButton? = null
    open val nextButton: ImageButton? = null
    open val repeatButton: ImageButton? = null
    open val currentTimeView: TextView? = null
    open val totalTimeView: TextView? = null

    /**
     * Changes made by updateProgress come with fromUser false and leave the label alone;
     * value.toInt() drops any fraction.
     */
    private val sliderChangeListener = Slider.OnChangeListener { _, value, fromUser ->
        if (fromUser) {
            //This Also sets the Total Time Of Seek Bar Song e.g 08:10
            totalTimeView?.text = DurationFormatter.formatDuration(value.toInt())
        }

    }

    /**
     * One instance for the fragment's life, so the remove call in onStart finds the listener added
     * on the previous start.
     */
    private val sliderTouchListener by lazy {
        SeekBarTouchListener(
            this
        )
    }

    companion object {

        /**
         * Scales from 0.9 to 1.1 over 200 ms around the view's centre, then back to 1; an
         * unmeasured view has width 0 and so pivots at its corner.
         */
        @JvmStatic
        fun animateViewIn(view: View) {
            view.clearAnimation()
            view.scaleX = .9f
            view.scaleY = .9f
            view.visibility = View.VISIBLE
            view.pivotX = (view.width / 2).toFloat()
            view.pivotY = (view.height / 2).toFloat()
            view.animate()
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .scaleX(1.1f)
                .scaleY(1.1f)
                .withEndAction { view.animate().scaleX(1f).scaleY(1f).start() }.start()
        }

    }


    /**
     * Runs only while currentPosition < totalDuration: for 30000 of 250000 the slider range ends
     * at 250000, its value becomes 30000 and both labels are set; with both 0, or a position at or
     * past the end, nothing changes.
     */
    final override fun updateProgress(currentPosition: Int, totalDuration: Int) {
        if (currentPosition < totalDuration) {
            // An exception from the overriding getter is logged and treated as no slider.
            val progress = try {
                progressSlider
            } catch (e: Exception) {
                Log.d("progressSliderTAG", "${e.message}")
                null
            }
            if (progress != null) {
                try {
                    // The range end is set first so the check below compares against the new
                    // duration; a negative position below valueFrom is skipped.
                    progress.valueTo = totalDuration.toFloat()
                    val current = currentPosition.toFloat()
                    if (current >= progress.valueFrom && current <= totalDuration.toFloat()) {
                        progress.value = current
                    }
                } catch (e: Exception) {
                    // failures while updating the slider are ignored
                }
            }
            totalTimeView?.text = DurationFormatter.formatDuration(totalDuration)

            currentTimeView?.text = DurationFormatter.formatDuration(currentPosition)
        }
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressViewUpdateHelper = ProgressUpdateHandler(this)
    }

    final override fun onPause() {
        super.onPause()
        progressViewUpdateHelper.removeMessages(1)
    }

    final override fun onResume() {
        super.onResume()
        // Any queued message 1 is removed before sending, so resuming twice leaves one pending,
        // due after 1 ms.
        progressViewUpdateHelper.obtainMessage(1).also {
            progressViewUpdateHelper.removeMessages(1)
            progressViewUpdateHelper.sendMessageDelayed(it, 1)
        }
    }


    final override fun onStart() {
        super.onStart()
        // Removing before adding keeps repeated onStart calls from stacking duplicate listeners.
        progressSlider?.removeOnChangeListener(sliderChangeListener)
        progressSlider?.addOnChangeListener(sliderChangeListener)
        progressSlider?.removeOnSliderTouchListener(sliderTouchListener)
        progressSlider?.addOnSliderTouchListener(sliderTouchListener)
        // false marks previous and true marks next; setOnTouchListener replaces the listener set
        // on the last start.
        previousButton?.setOnTouchListener(
            SeekSkipTouchListener(
                requireActivity(),
                false
            )
        )
        nextButton?.setOnTouchListener(
            SeekSkipTouchListener(
                requireActivity(),
                true
            )
        )
        repeatButton?.setOnClickListener(PlaybackControlListener())

    }

    /**
     * Mode 1 shows ic_repeat, 2 shows ic_repeat_one and 0, also used when there is no service,
     * shows ic_repeat_off; other modes leave the icon, and without an overridden repeatButton the
     * !! throws.
     */
    fun updateRepeatIcon() {
        when (MusicPlayerRemote.service?.repeatMode ?: 0) {
            1 -> repeatButton!!.setImageResource(R.drawable.ic_repeat)
            2 -> repeatButton!!.setImageResource(R.drawable.ic_repeat_one)
            0 -> repeatButton!!.setImageResource(R.drawable.ic_repeat_off)
        }
    }
}
