/*
 * Shows the choice screen, attaching ChoiceClickListener to two buttons and to two more inside the
 * included layout, while intentMethod hands control to EntranceActivity.navigateNext. Because
 * BaseEntranceFragment caches the root view, the listeners and the header image are set once,
 * while the app event observer and the analytics event repeat on each view creation.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import app.dispatch2.FunctionObserver
import app.dispatch2.SwitchLambda
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import analytics.AnalyticsLogger
import app.databinding.ChoiceBaseBinding
import app.listeners2.ChoiceClickListener
import kotlinx.coroutines.launch
import ui.input.setDebouncedClickListener
import adstate.AdStateHolder

class EntranceChoiceFragment : BaseEntranceFragment<ChoiceBaseBinding>() {

    // Moves on to the next screen shortly after the choice was made.
    fun intentMethod() {
        // After 100 ms on the main looper the coroutine runs in lifecycleScope, and isAdded keeps
        // the activity cast from running once the fragment has been removed.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                if (isAdded) {
                    (activity as EntranceActivity).navigateNext()
                }
            }
        }, 100L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateLayout(container, inflater, R.layout.fragment_choice_new)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!listenersAttached) {
            listenersAttached = true

            binding.btnVideo.setDebouncedClickListener(ChoiceClickListener(this, 2))
            binding.btnAudio.setDebouncedClickListener(ChoiceClickListener(this, 3))

            com.bumptech.glide.d_2.x(binding.layout.ivHeaderImage, R.drawable.ic_bg_icon)
            binding.layout.btnVideoNoAd.setDebouncedClickListener(ChoiceClickListener(this, 0))
            binding.layout.btnAudioNoAd.setDebouncedClickListener(ChoiceClickListener(this, 1))
        }
        // Kept outside the once-only block because viewLifecycleOwner is new for each view
        // created.
        AdStateHolder.appEvent.observe(viewLifecycleOwner, FunctionObserver(4, SwitchLambda(this, 9)))
        AnalyticsLogger.logEvent("choice_screen")
    }
}
