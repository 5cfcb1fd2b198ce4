package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base

import androidx.fragment.app.Fragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * Base of the screens that inflate their own data binding ([BaseFragment]), so no layout goes to
 * the Fragment constructor. They live only in MainActivity.
 */
abstract class AbsMusicServiceFragment2 : Fragment() {

    /** Throws if the fragment is detached or the host is not a MainActivity. */
    val mainActivity: MainActivity get() = activity as MainActivity
}
