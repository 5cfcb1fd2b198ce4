/*
 * Builds the equalizer screen. On first creation it fills a preset list with lock flags, recreates
 * the shared equalizer, bass boost, virtualizer and loudness effects on the current player's audio
 * session, and binds the band seek bars and three knobs to them. The effects live in
 * MusicPlayerRemote, so this screen replaces any instances other code held and leaves the new ones
 * there. The saved switch preference decides whether enableEqualizerUi or disableEqualizerUi runs
 * last; each toggles the effects together with the look and input of every control. A rewarded-ad
 * flow shares adReady, adShown, the progress dialog and the main-thread timer with three small
 * runner classes.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer

import android.content.res.ColorStateList
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat

import app.ads3.RewardHandler
import analytics.AnalyticsLogger
import app.ads.appopen.FullScreenAdCallback
import app.callbacks.AdLoadingDialog
import app.callbacks.CheckedChangeListener
import app.callbacks.DispatchingCallback
import app.callbacks.PremiumDialog
import app.databinding.EqualizerBaseBinding
import app.dispatch2.SwitchLambda
import ui.equalizer.BandSeekBarListener
import ui.equalizer.DelayedRunnable
import ui.equalizer.EqualizerAction
import ui.equalizer.EqualizerStrengthListener
import app.handlers.AdFlowAction
import ui.input.setDebouncedClickListener
import app.init.lambdas.ProviderFactory
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import app.prefs.ConsumeTouchListener
import theme.resolveAttrColor
import app.ui.PresetAdapter

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PresetModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.VerticalSeekBar
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.FragmentGeneral

/**
 * Methods here dereference binding with !!, and most wrap their work in try blocks that print or
 * drop exceptions, so a failing step leaves the screen partly set up rather than crashing.
 */
class EqualizerFragment : BaseFragment<EqualizerBaseBinding>(R.layout.fragment_equalizer) {


    @JvmField val logTag: String = ""
    /**
     * Created on first use in showRewardedAd; the cast throws if the provider returns another
     * type.
     */
    val adViewModel by lazy { ProviderFactory(29).invoke() as RewardHandler }

    var optionsDialog: PremiumDialog? = null
    var progressDialog: AdLoadingDialog? = null
    val presets = ArrayList<PresetModel>()
    /**
     * Order matters: an entry's index is its preset position, which is the value stored in
     * AppSettings.equalizerPreset and the adapter's selectedPosition, and only indexes above 2 can
     * be locked.
     */
    val presetNames = arrayOf("Custom", "Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock")
    /**
     * Once adShown is true, the load callbacks no longer show the ad; cancelTimer clears adReady
     * again after they do.
     */
    var adShown = false
    var adReady = false
    /**
     * Stays false until the first onViewReady, so only later calls schedule the delayed action.
     */
    var resumed = false
    var presetAdapter: PresetAdapter? = null
    var touchListener : ConsumeTouchListener? = null
    /**
     * The three lists are read with the same index, so leftLabels and rightLabels need at least as
     * many entries as bandSeekBars.
     */
    val leftLabels by lazy { EqualizerAction(this, 2).invoke() as ArrayList<TextView> }
    val rightLabels by lazy { EqualizerAction(this, 3).invoke() as ArrayList<TextView> }
    val bandSeekBars by lazy { EqualizerAction(this, 4).invoke() as ArrayList<VerticalSeekBar> }

    /**
     * cancelTimer removes timerRunnable from this main-thread handler.
     */
    val handler = Handler(Looper.getMainLooper())
    val timerRunnable = EqualizerRewardedAdRunnable(this)
    val presetNameList = ArrayList<String>()
    /**
     * Defaults to 1, the Normal entry, until onViewReady or onFirstViewCreated loads the saved
     * preset; enableEqualizerUi and disableEqualizerUi reapply it to the adapter.
     */
    var selectedPreset = 1
    var vibrator: Vibrator? = null
    /**
     * Reloads the saved preset on every call; the first call only sets resumed, while later calls
     * run EqualizerAction 0 after 300 ms.
     */
    override fun onViewReady() {
        Log.d("DATAASIF", "Step 1")
        selectedPreset = AppSettings.equalizerPreset
        if (resumed) {
            Log.d("DATAASIF", "Step 2")
            FragmentGeneral.runDelayed(300L, EqualizerAction(this, 0)::invoke)
        } else {
            Log.d("DATAASIF", "Step 3")
            resumed = true
        }
    }

    /**
     * One-time setup in a fixed order: presets first, then each effect is created and its control
     * bound, then the switch state is applied. The last step must follow the effects because it
     * toggles their enabled flags.
     */
    override fun onFirstViewCreated() {
        Log.d(logTag, "view created first time")

        binding!!.btnBack.setDebouncedClickListener(EqualizerAction(this, 5))
        selectedPreset = AppSettings.equalizerPreset
        touchListener = ConsumeTouchListener()
        vibrator = context?.let { ContextCompat.getSystemService(it, Vibrator::class.java) } as Vibrator
        try {
            // Example: with neither flag set, Custom, Normal and Classical (indexes 0 to 2) stay
            // open and Dance through Rock are locked; either flag opens all eleven.
            for (i in presetNames.indices) {
                // Presets after the third are locked unless one of the unlock flags is set
                presets.add(PresetModel(presetNames[i], (!MusicPlayerRemote.presetsUnlocked && i > 2) && !AppSettings.isPremium))
            }
            presetNameList.addAll(presetNames)
            presetAdapter = PresetAdapter(presets)
            binding!!.recyclePreset.setHasFixedSize(true)
            binding!!.recyclePreset.adapter = presetAdapter

            presetAdapter?.selectionListener = SwitchLambda(this, 22)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // With no service, playback manager or primary player, the session id falls back to 0
            // and the effect is created on that session instead.
            val id = MusicPlayerRemote.service?.playbackManager?.primary?.audioSessionId ?: 0
            // The previous shared instance is released before it is replaced, freeing its native
            // effect, and later readers of MusicPlayerRemote.equalizer get the new one.
            MusicPlayerRemote.equalizer?.release()
            MusicPlayerRemote.equalizer = Equalizer(0, id)
            MusicPlayerRemote.equalizer!!.enabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If creating the effect above failed, this !! or a later call throws and the whole
            // loop is skipped, leaving the bars unbound.
            val eq = MusicPlayerRemote.equalizer!!
            val bands = eq.numberOfBands

            val range = eq.bandLevelRange
            val lowerEqualizerBandLevel = range[0]
            val upperEqualizerBandLevel = range[1]

            // Seek bars count from 0, so each band is shifted by the lower bound. With a range of
            // -1500 to 1500 mB, max is 3000 and a band at 0 mB shows progress 1500; the listener
            // receives the lower bound together with the band index.
            for (bandIndex in 0 until bands) {
                bandSeekBars[bandIndex].max = upperEqualizerBandLevel - lowerEqualizerBandLevel
                bandSeekBars[bandIndex].setOnSeekBarChangeListener(BandSeekBarListener(bandIndex, lowerEqualizerBandLevel.toInt(),this))
                Log.d(logTag, "checked")
                bandSeekBars[bandIndex].progress = eq.getBandLevel(bandIndex.toShort()) - lowerEqualizerBandLevel
                Log.e("DATAR", (eq.getBandLevel(bandIndex.toShort()) - lowerEqualizerBandLevel).toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val id = MusicPlayerRemote.service?.playbackManager?.primary?.audioSessionId ?: 0
            // Same release-then-recreate pattern as the equalizer, kept in its own try so a
            // failure here does not stop the other effects.
            MusicPlayerRemote.bassBoost?.release()
            MusicPlayerRemote.bassBoost = BassBoost(0, id)
            MusicPlayerRemote.bassBoost!!.enabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If bassBoost is null, the safe call yields null and !! throws, so the outer catch
            // skips both the knob state and its listener.
            if (MusicPlayerRemote.bassBoost?.strengthSupported!!) {
                try {
                    // Map the effect strength onto the knob's state range
                    val roundedStrength = MusicPlayerRemote.bassBoost!!.roundedStrength / 10
                    val finalStrength = roundedStrength / 2
                    // Integer division drops remainders: a strength of 1000 gives 100 then 50,
                    // while 15 gives 1 then 0, and a zero result leaves the knob in its current
                    // state instead of setting it.
                    if (finalStrength != 0) {
                        try {
                            binding!!.bassSeekbar.state = finalStrength
                        } catch (e: UnsupportedOperationException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: UnsupportedOperationException) {
                    e.printStackTrace()
                }
                // The listener is attached even when the state above was not set.
                binding!!.bassSeekbar.setOnStateChanged(EqualizerStrengthListener(this, 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val id = MusicPlayerRemote.service?.playbackManager?.primary?.audioSessionId ?: 0
            MusicPlayerRemote.virtualizer?.release()
            MusicPlayerRemote.virtualizer = Virtualizer(0, id)
            MusicPlayerRemote.virtualizer!!.enabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (MusicPlayerRemote.virtualizer?.strengthSupported!!) {
                // Same mapping as bass boost, but with no inner catch, so an exception while
                // setting the state also skips attaching the listener.
                val roundedStrength = MusicPlayerRemote.virtualizer!!.roundedStrength / 10
                val finalStrength = roundedStrength / 2
                if (finalStrength != 0) {
                    binding!!.virtualizerSeekbar.state = finalStrength
                }
                binding!!.virtualizerSeekbar.setOnStateChanged(EqualizerStrengthListener(this, 2))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val id = MusicPlayerRemote.service?.playbackManager?.primary?.audioSessionId ?: 0
            MusicPlayerRemote.loudnessEnhancer?.release()
            // Unlike the other three effects, this constructor takes only the session id, with no
            // priority.
            MusicPlayerRemote.loudnessEnhancer = LoudnessEnhancer(id)
            MusicPlayerRemote.loudnessEnhancer!!.enabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // targetGain is a float truncated to Int before the same scaling, so 400 becomes 40
            // then 20; unlike the other two knobs there is no support check.
            val roundedStrength = MusicPlayerRemote.loudnessEnhancer!!.targetGain.toInt() / 10
            val finalStrength = roundedStrength / 2
            if (finalStrength != 0) {
                binding!!.loudnessSeekbar.state = finalStrength
            }
            binding!!.loudnessSeekbar.setOnStateChanged(EqualizerStrengthListener(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding!!.equalizerSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 2 , ))
        AnalyticsLogger.logEvent("exp_equalizer_in")

        try {
            // Exceptions here are dropped, so either dialog can stay null; dismissProgressDialog
            // checks for that.
            progressDialog = AdLoadingDialog(requireContext(), requireActivity())
            optionsDialog = PremiumDialog(requireContext(), requireActivity())
            optionsDialog!!.onWatchAdComplete = EqualizerAction(this, 1)
        } catch (e: Exception) {
        }
        // Both branches select and scroll to the saved preset; they differ only in whether the
        // effects, controls and preset selection are enabled.
        val Switch = AppSettings.sharedPreferences.getBoolean("equalizer_switch", false)
        if (Switch) {
            enableEqualizerUi()
            binding!!.equalizerSwitch.isChecked = true
            presetAdapter?.let {
                it.isSelectionEnabled = true
                it.selectedPosition = AppSettings.equalizerPreset
                it.notifyDataSetChanged()
            }
            binding!!.recyclePreset.scrollToPosition(AppSettings.equalizerPreset)
        } else {
            binding!!.equalizerSwitch.isChecked = false
            disableEqualizerUi()
            presetAdapter?.let {
                it.isSelectionEnabled = false
                it.selectedPosition = AppSettings.equalizerPreset
                it.notifyDataSetChanged()
            }
            binding!!.recyclePreset.scrollToPosition(AppSettings.equalizerPreset)
        }
        binding!!.tvReset.setDebouncedClickListener(EqualizerAction(this, 6))
        com.bumptech.glide.e_2.t = false
    }

    override fun onNavigationReady() {
        com.bumptech.glide.e_2.t = true
        popFromDestination(R.id.fragmentEqualizer)
    }

    override fun onResume() {
        super.onResume()
        // Runs DelayedRunnable 0 one second after every resume, including the first.
        FragmentGeneral.runDelayed(1000L, DelayedRunnable(0))
    }

    /**
     * Clears adReady and drops any pending timerRunnable; it is called when the view is destroyed
     * and after a load callback shows the ad, and any exception is ignored.
     */
    fun cancelTimer() {
        try {
            Log.d("DataASDF", "Step 2 cancel Timer")
            Log.d(logTag, "Timer Canceled")
            adReady = false
            handler.removeCallbacks(timerRunnable)
        } catch (ex: Exception) {
        }
    }

    /**
     * Turns off each shared effect that exists and greys out the controls. The touch listener
     * added to the preset list consumes taps there until enableEqualizerUi removes it. The loop
     * covers every seek bar in the list, not just the bands the effect reports.
     */
    fun disableEqualizerUi() {
        try {
            MusicPlayerRemote.equalizer?.enabled = false
            MusicPlayerRemote.loudnessEnhancer?.enabled = false
            MusicPlayerRemote.bassBoost?.enabled = false
            MusicPlayerRemote.virtualizer?.enabled = false
            binding!!.recyclePreset.addOnItemTouchListener(touchListener!!)
            presetAdapter?.let {
                it.isSelectionEnabled = false
                it.selectedPosition = selectedPreset
                it.notifyDataSetChanged()
            }
            for (i in 0 until bandSeekBars.size) {
                bandSeekBars[i].isEnabled = false
                bandSeekBars[i].setThumbVisible(false)
                bandSeekBars[i].progressTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.md_grey_400))
                leftLabels[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.md_grey_400))
                rightLabels[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.md_grey_400))
            }
            binding!!.bassSeekbar.setKnobDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_drawable_unselected))
            binding!!.loudnessSeekbar.setKnobDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_drawable_unselected))
            binding!!.virtualizerSeekbar.setKnobDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_drawable_unselected))
            binding!!.bassSeekbar.setSelectedStateMarkerColor(ContextCompat.getColor(requireContext(), R.color.md_grey_400))
            binding!!.loudnessSeekbar.setSelectedStateMarkerColor(ContextCompat.getColor(requireContext(), R.color.md_grey_400))
            binding!!.virtualizerSeekbar.setSelectedStateMarkerColor(ContextCompat.getColor(requireContext(), R.color.md_grey_400))
            binding!!.bassSeekbar.isEnabled = false
            binding!!.loudnessSeekbar.isEnabled = false
            binding!!.virtualizerSeekbar.isEnabled = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reverses disableEqualizerUi and takes its colours from the theme attribute. The whole body
     * is skipped when the fragment has no context, leaving the effects and controls as they were.
     */
    fun enableEqualizerUi() {
        try {
            context?.let { context ->
                MusicPlayerRemote.equalizer?.enabled = true
                MusicPlayerRemote.loudnessEnhancer?.enabled = true
                MusicPlayerRemote.bassBoost?.enabled = true
                MusicPlayerRemote.virtualizer?.enabled = true
                binding!!.recyclePreset.removeOnItemTouchListener(touchListener!!)
                presetAdapter?.let {
                    it.isSelectionEnabled = true
                    it.selectedPosition = selectedPreset
                    it.notifyDataSetChanged()
                }
                for (i in 0 until bandSeekBars.size) {
                    bandSeekBars[i].isEnabled = true
                    bandSeekBars[i].setThumbVisible(true)
                    bandSeekBars[i].progressTintList = ColorStateList.valueOf(context.resolveAttrColor(R.attr.bottomNavTabSelectedColor))
                    leftLabels[i].setTextColor(context.resolveAttrColor(R.attr.bottomNavTabSelectedColor))
                    rightLabels[i].setTextColor(context.resolveAttrColor(R.attr.bottomNavTabSelectedColor))
                }
                binding!!.bassSeekbar.setKnobDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_drawable))
                binding!!.loudnessSeekbar.setKnobDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_drawable))
                binding!!.virtualizerSeekbar.setKnobDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_drawable))
                binding!!.bassSeekbar.setSelectedStateMarkerColor(context.resolveAttrColor(R.attr.bottomNavTabSelectedColor))
                binding!!.loudnessSeekbar.setSelectedStateMarkerColor(context.resolveAttrColor(R.attr.bottomNavTabSelectedColor))
                binding!!.virtualizerSeekbar.setSelectedStateMarkerColor(context.resolveAttrColor(R.attr.bottomNavTabSelectedColor))
                binding!!.bassSeekbar.isEnabled = true
                binding!!.loudnessSeekbar.isEnabled = true
                binding!!.virtualizerSeekbar.isEnabled = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        com.bumptech.glide.e_2.t = true
        super.onDestroy()
    }

    /**
     * Cancelling here keeps a pending timerRunnable from running after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
    }
    companion object{
        /**
         * Does nothing unless the fragment is attached, has an activity and e_2.o is non-null. The
         * same AdFlowAction 2 goes to both the full-screen callback and the show dispatcher, and
         * any exception is dropped.
         */
        fun showRewardedAd(equalizerFragment: EqualizerFragment) {
            try {
                if (equalizerFragment.isAdded) {
                    val adViewModel = equalizerFragment.adViewModel
                    val activity = equalizerFragment.activity
                    val callback = AdFlowAction(equalizerFragment, 2)
                    if (activity != null && com.bumptech.glide.e_2.o != null) {
                        com.bumptech.glide.e_2.o!!.fullScreenContentCallback = FullScreenAdCallback(adViewModel, callback)
                        com.bumptech.glide.e_2.o?.show(activity, DispatchingCallback(12, adViewModel, callback))
                    }
                }
            } catch (ex: Exception) {
            }
        }
        /**
         * Dismisses the dialog only when the fragment is attached and the dialog exists and is
         * showing, so a repeat call after dismissal does nothing.
         */
        fun dismissProgressDialog(equalizerFragment : EqualizerFragment) {
            try {
                if (equalizerFragment.isAdded && equalizerFragment.progressDialog != null && equalizerFragment.progressDialog!!.isShowing) {
                    equalizerFragment.progressDialog?.dismiss()
                }
            } catch (ex: Exception) {
            }
        }
    }

}
