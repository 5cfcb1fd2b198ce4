/*
 * Keeps a reference to the host BaseActivity while attached and, while a view exists, adds itself
 * to that activity's listeners so music service events reach it. Every event handler here is
 * empty, for subclasses to override. onAttach throws a RuntimeException naming both classes when
 * the host is not a BaseActivity. Registration in onViewCreated is undone in onDestroyView, so
 * events arrive only between those two calls.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.callbacks.ViewModelSupplier
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import app.dispatch2.BaseActivity
import app.dispatch2.SuppliedValue
import events.MusicServiceCallbacks
import kotlin.LazyThreadSafetyMode
import app.init.lambdas.ProviderFactory

open class AbsMusicServiceFragment(@LayoutRes layout: Int) : Fragment(layout), MusicServiceCallbacks {

    /**
     * Created once on first read without locking; fragmentViewModel reads it through a cast.
     */
    val lazyViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, SuppliedValue(this, 4), 8)::invoke)

    private val theme = lazy(ProviderFactory(13))

    /**
     * Non-null from onAttach until onDetach.
     */
    var callbacks: BaseActivity? = null


    override fun onServiceConnected() {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown as RuntimeException, so attaching to any other activity fails
        // at once.
        callbacks = try {
            context as BaseActivity
        } catch (e: ClassCastException) {
            throw RuntimeException(
                context.javaClass.simpleName + " must be an instance of " + BaseActivity::class.java.simpleName
            )
        }
    }

    final override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callbacks?.listeners?.add(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callbacks?.listeners?.remove(this)
    }

    override fun onFavoriteChanged() {}

    override fun onMetaChanged() {}

    override fun onPlayStateChanged() {}

    override fun onQueueChanged() {}

    override fun onRepeatModeChanged() {}

    override fun onShuffleModeChanged() {}

    override fun onSongChanged() {}


    override fun onPlaylistChanged() {}


    /**
     * Throws ClassCastException if the supplied value is not a FragmentViewModel.
     */
    val fragmentViewModel: FragmentViewModel
        get() = lazyViewModel.value as FragmentViewModel


    /**
     * Throws when the fragment is detached or its host is not a MainActivity.
     */
    val mainActivity: MainActivity get() = activity as MainActivity

}
