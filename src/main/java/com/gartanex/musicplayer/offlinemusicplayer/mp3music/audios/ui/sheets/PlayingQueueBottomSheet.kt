/*
 * Fragment for the playing queue, holding a view binding and an optional BottomSheetBehavior. The
 * binding exists only from onCreateView to onDestroyView. When the fragment itself is destroyed,
 * the behavior is set to hidden, but only if it was ever assigned.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.databinding.FragmentPlayingQueueBottomSheetBinding

class PlayingQueueBottomSheet : Fragment() {

    private val TAG: String = "PlayingQueueBottomSheet"
    /**
     * Cleared in onDestroyView so the fragment does not keep the views alive after they are gone.
     */
    private var binding: FragmentPlayingQueueBottomSheetBinding? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * The list is created only when it is first read.
     */
    private val queue by lazy { ArrayList<Any>() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root gets no layout parameters from the container.
        binding = FragmentPlayingQueueBottomSheetBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reading an unassigned lateinit throws UninitializedPropertyAccessException, so the state
        // is changed only once it has been set.
        if (::bottomSheetBehavior.isInitialized) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated: ")
    }


}
