package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import listeners.FragmentLazyProvider
import v0.d_2
import v0.e_2

/**
 * The view is cached across view destruction, so returning to the fragment reuses it instead of
 * inflating again.
 */
abstract class BaseFragment<T: e_2>(@param:LayoutRes val layoutRes: Int): AbsMusicServiceFragment2() {
    var binding: T? = null

    var initialized= false


    val lazyHolder = lazy(FragmentLazyProvider(this, 0))

    init {
        lazy(FragmentLazyProvider(this, 1))
    }

    var cachedView: View? = null


    abstract fun initData()

    abstract fun setupListeners()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused view is detached from its old parent first, since a View with a parent cannot
        // be added again.
        val cachedView = cachedView
        if (cachedView != null) {
            binding = d_2.a(cachedView) as T?
            (cachedView.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        val view = inflater.inflate(layoutRes, container, false)
        val binding = d_2.a.b(layoutRes, view) as T?
        this.binding = binding
        // The cached and returned view is the binding's c, not necessarily the inflated view.
        this.cachedView = binding!!.c
        return this.cachedView!!

    }

    final override fun onDestroy() {
        super.onDestroy()
        initialized=false
        // Both reset only here. As a result, initData runs once per fragment instance, while
        // setupListeners runs on every view creation.
        cachedView = null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Called before binding is cleared, so releaseViews can still use it.
        releaseViews()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!initialized){
            initialized=true
            initData()
        }
        setupListeners()
    }

    abstract fun releaseViews()

}
