/*
 * Base for data-bound screens that inflates its layout once and reuses the same root view each
 * time the view is recreated. onCreateView inflates and caches the root on the first call, and on
 * later calls recovers the binding from the cached view and detaches it from its old parent.
 * onDestroyView drops only the binding, and onDestroy drops the cache. onViewCreated runs
 * onFirstViewCreated once per fragment instance, then onViewReady every time.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import viewmodels.AppViewModels

abstract class  BaseFragment<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : BaseNavFragment() {

    private var currentBinding: T? = null
    /** Set only between onCreateView and onDestroyView, the span in which screens touch views. */
    val binding: T get() = currentBinding!!
    /**
     * Cleared in onDestroy along with the cache, so a fresh view runs onFirstViewCreated again.
     */
    private var isInitialized = false
    private var cachedView: View? = null

    open val viewModel: VideosViewModel by lazy { helper.videosViewModel() }
    protected val sharedPref: SharedPref by lazy { sharedPref() }
    /**
     * Lazy and cached: it throws ClassCastException on first use if the host is not MainActivity.
     */
    protected val mainActivity by lazy { requireActivity() as MainActivity }
    /** The activity the screen is attached to; it throws while the screen is detached. */
    val hostActivity: FragmentActivity get() = requireActivity()
    val helper = AppViewModels()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view can have only one parent, so the cached root is removed from its old container
        // before being returned for reuse.
        return cachedView?.let { view ->
            currentBinding = DataBindingUtil.getBinding(view)
            // Detach the cached view from its previous parent before reusing it
            (view.parent as? ViewGroup)?.removeView(cachedView)
            view
        } ?: run {
            currentBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
            cachedView = binding.root
            binding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isInitialized = false
        cachedView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /**
     * Final so subclasses do their setup through the two hooks instead of overriding it.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isInitialized) {
            isInitialized = true
            onFirstViewCreated()

        }
        onViewReady()
    }

    abstract fun onFirstViewCreated()

    abstract fun onViewReady()

    override fun onHomePressed() {
        onNavigationReady()
    }

}
