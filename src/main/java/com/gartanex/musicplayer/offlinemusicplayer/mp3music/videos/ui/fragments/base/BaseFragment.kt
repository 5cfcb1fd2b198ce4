package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import viewmodels.AppViewModels

/**
 * The root view is cached across view rebuilds. onFirstViewCreated runs once per cached view,
 * while onViewReady runs on every onViewCreated.
 */
abstract class  BaseFragment<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : BaseNavFragment() {

    protected var binding: T? = null
    private var isInitialized = false
    private var cachedView: View? = null

    protected val viewModel: VideosViewModel by lazy { helper.videosViewModel() }
    protected val sharedPref: SharedPref by lazy { sharedPref() }
    protected val mainActivity by lazy { requireActivity() as MainActivity }
    /**
     * viewModel reads helper lazily, so it is safe even though helper is declared below it.
     */
    protected val helper = AppViewModels()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding was cleared in onDestroyView, so it is looked up again from the cached root.
        return cachedView?.let { view ->
            binding = DataBindingUtil.getBinding(view)
            // Detach the cached view from its previous parent before reusing it
            (view.parent as? ViewGroup)?.removeView(cachedView)
            view
        } ?: run {
            binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
            cachedView = binding!!.root
            binding!!.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared together with the cache, so a newly inflated view gets first-time setup again.
        isInitialized = false
        cachedView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is null from here until the next onCreateView, so subclasses must not use it in
        // between.
        binding = null
    }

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
