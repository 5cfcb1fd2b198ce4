/*
 * Base for data-binding screens that inflate their layout once and reuse the same root across view
 * recreations until the fragment is destroyed. initData runs on the first onViewCreated after
 * creation and setupListeners on every one. releaseViews runs at each onDestroyView while the
 * binding is still set.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import listeners.FragmentLazyProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseFragment<T: ViewDataBinding>(@param:LayoutRes val layoutRes: Int): AbsMusicServiceFragment2() {
    private var _binding: T? = null
    /** Set only between onCreateView and onDestroyView, the span in which screens touch views. */
    val binding: T get() = _binding!!

    var initialized= false


    val lazyHolder = lazy(FragmentLazyProvider(this, 0))

    init {
        lazy(FragmentLazyProvider(this, 1))
    }

    /**
     * Survives onDestroyView; cleared only in onDestroy.
     */
    var cachedView: View? = null


    abstract fun initData()

    abstract fun setupListeners()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val cachedView = cachedView
        if (cachedView != null) {
            // The cached root is detached from its old parent, since a view with a parent cannot
            // be added to a new container.
            _binding = DataBindingUtil.getBinding(cachedView)
            (cachedView.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        // attachToParent is false because the fragment manager adds the returned view itself.
        val binding = DataBindingUtil.inflate<T>(inflater, layoutRes, container, false)
        this._binding = binding
        this.cachedView = binding.root
        return this.cachedView!!

    }

    final override fun onDestroy() {
        super.onDestroy()
        initialized=false
        cachedView = null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
        _binding = null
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
