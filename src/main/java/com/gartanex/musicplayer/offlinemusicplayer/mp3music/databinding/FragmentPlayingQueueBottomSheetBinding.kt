package com.gartanex.musicplayer.offlinemusicplayer.mp3music.databinding

import android.view.LayoutInflater
import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** The queue sheet's view (layout fragment_playing_queue_bottom_sheet); the sheet reads only its root. */
class FragmentPlayingQueueBottomSheetBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPlayingQueueBottomSheetBinding =
            FragmentPlayingQueueBottomSheetBinding(inflater.inflate(R.layout.fragment_playing_queue_bottom_sheet, null, false))
    }
}
