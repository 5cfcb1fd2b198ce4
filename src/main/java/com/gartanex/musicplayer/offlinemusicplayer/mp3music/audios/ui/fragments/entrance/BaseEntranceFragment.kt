/*
 * Base for the entrance fragments: it inflates and binds the layout once and keeps that root view
 * and binding for the fragment's whole life, so a recreated view hierarchy reuses the same views.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import viewmodels.AppViewModels

open class BaseEntranceFragment<T : ViewDataBinding> : Fragment() {

    val appViewModels: AppViewModels = AppViewModels()

    lateinit var binding: T
    var rootView: View? = null
    /**
     * Subclasses set this on the first onViewCreated so listeners on the cached views are attached
     * only once.
     */
    var listenersAttached = false

    // Inflates the layout once; later calls reuse the cached root view after detaching it from its old parent.
    @Suppress("UNCHECKED_CAST")
    fun inflateLayout(container: ViewGroup?, inflater: LayoutInflater, layoutId: Int): View? {
        if (rootView == null) {
            val view = inflater.inflate(layoutId, container, false)
            binding = DataBindingUtil.bind<ViewDataBinding>(view) as T
            rootView = binding.root
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }
}
