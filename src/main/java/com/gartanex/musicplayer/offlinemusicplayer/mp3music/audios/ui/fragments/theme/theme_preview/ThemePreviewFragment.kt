package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview

import android.content.res.Resources
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.ThemePreviewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ui.input.setDebouncedClickListener
import themeui.ThemePreviewAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AppSettings
import transformers.PageEffect

class ThemePreviewFragment : BaseFragment<ThemePreviewBinding>(R.layout.fragment_theme_preview) {

    /**
     * Starts at 0, so the first onPageSelected(0) matches it and returns before loading anything.
     */
    internal var selectedIndex = 0
    internal var themeItems: List<ThemeItemModel> = emptyList()
    internal var imagePath: String = ""
    internal var blurApplied: Boolean = false

    override fun onHomePressed() {
    }

    override fun onNavigationReady() {
        setCurrentDestination(R.id.themePreviewFragment)
    }

    /**
     * Hides the activity's bottom navigation, mini player and native ad view and resets the
     * content margin each time the view is ready. Premium users get btnApply without its icon.
     */
    override fun onViewReady() {
        mainActivity.binding.bottomNavView.visibility = View.GONE
        mainActivity.binding.miniPlayer.visibility = View.GONE
        mainActivity.binding.nativeAdView.visibility = View.GONE
        mainActivity.resetContentMargin()
        if (AppSettings.isPremium) {
            binding.layoutButton.icon = null
        }
    }

    override fun onFirstViewCreated() {
        mainActivity.binding.bottomNavView.visibility = View.GONE
        mainActivity.binding.miniPlayer.visibility = View.GONE
        mainActivity.binding.nativeAdView.visibility = View.GONE
        mainActivity.resetContentMargin()
        if (AppSettings.isPremium) {
            binding.layoutButton.icon = null
        }
        binding.truetap.setDebouncedClickListener {
            findNavControllerSafely()?.popBackStack()
        }
        // Stores the shown theme, or asks for premium when it is locked.
        binding.layoutButton.setDebouncedClickListener(ThemePreviewAction(this, 1))

        binding.pager.apply {
            clipChildren = false
            clipToPadding = false
            // Keeps up to three pages on each side laid out. With clipping off, neighbouring pages
            // stay visible and can be transformed.
            offscreenPageLimit = 3
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            val composite = CompositePageTransformer()
            // Gap between pages is 20dp in pixels, e.g. density 2.75 gives 55 px. It uses the
            // system display metrics, not the fragment's context.
            composite.addTransformer(
                MarginPageTransformer(
                    (20 * Resources.getSystem().displayMetrics.density).toInt()
                )
            )
            // CompositePageTransformer runs transformers in the order added: the margin first,
            // then both PageEffect passes.
            composite.addTransformer(PageEffect(0))
            composite.addTransformer(PageEffect(1))
            setPageTransformer(composite)
        }

        // The grid's own list, so the "position" argument (a grid position) picks the tapped theme.
        sharedViewModels.themeViewModel().themes.observe(viewLifecycleOwner) {
            themeItems = it
            selectTheme(arguments?.getInt("position") ?: 0)
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page changes that arrive before the list is observed are ignored.
                if (themeItems.isEmpty()) return
                val previous = selectedIndex
                // A position past the cached list falls back to the first theme.
                selectedIndex = if (position >= themeItems.size) 0 else position
                val data = themeItems[selectedIndex]
                // Re-selecting the current index does not reload the image or background.
                if (previous == selectedIndex) return
                markSelection(data)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (data.isStaticImage == true) {
                        showStaticTheme(data)
                    } else {
                        loadThemeImage(data)
                    }
                    binding.layoutAdsView.setBackgroundResource(
                        getBgColor(requireContext(), selectedIndex)
                    )
                }
            }
        })


        // Initial blur radius of 25; below Android 12 this does nothing.
        applyBlur(25f)
    }

    /** Shows the theme at [index] of the list, as the grid tap asked for. */
    private fun selectTheme(index: Int) {
        if (themeItems.isEmpty()) return
        selectedIndex = if (index in themeItems.indices) index else 0
        val data = themeItems[selectedIndex]
        markSelection(data)
        if (data.isStaticImage) showStaticTheme(data) else loadThemeImage(data)
    }

    /**
     * What Apply stores: the picture's path (a bundled one as a resource Uri, as the grid compares
     * it), and whether the theme is locked for a user who is not premium.
     */
    private fun markSelection(data: ThemeItemModel) {
        blurApplied = data.isThemLock && !AppSettings.isPremium()
        imagePath = data.imageBitmapPath
            ?: ("android.resource://" + requireContext().packageName + "/" + data.bgMainImage)
    }

    fun showStaticTheme(modelThemePreviewData: ThemeItemModel) {
        binding.layoutAdsView.visibility = View.VISIBLE
        binding.tvOnboardingDesc.visibility = View.GONE
        // With no context attached, the background is left unchanged.
        context?.let {
            binding.layoutAdsView.background = ContextCompat.getDrawable(it, modelThemePreviewData.bgMainImage)
        }
    }

    fun loadThemeImage(modelThemePreviewData: ThemeItemModel) {
        binding.layoutAdsView.visibility = View.GONE
        binding.tvOnboardingDesc.visibility = View.VISIBLE

        val cacheStrategy = DiskCacheStrategy.RESOURCE

        // From Android 12 the blur is a RenderEffect on leftIcon rather than part of the loaded
        // image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (modelThemePreviewData.imageBitmapPath!=null){
                // Saved images use the view model's radius; bundled theme images always use 25.
                applyBlur(appViewModels.blurViewModel().blurRadius())
                Glide.with(this)
                    .load(modelThemePreviewData.imageBitmapPath)
                    .diskCacheStrategy(cacheStrategy)
                    .dontAnimate()
                    .into(binding.tvOnboardingDesc)
            }else{
                applyBlur(25f)
                binding.tvOnboardingDesc.setImageResource(modelThemePreviewData.bgMainImage)
            }

        } else {
            // Below Android 12 the blur is applied by Glide instead of a RenderEffect
            if (modelThemePreviewData.imageBitmapPath!=null){
                Glide.with(this)
                    .load(modelThemePreviewData.imageBitmapPath)
                    .transform(CenterCrop(), th.a_2(appViewModels.blurViewModel().blurRadius()))
                    .diskCacheStrategy(cacheStrategy)
                    .dontAnimate()
                    .into(binding.tvOnboardingDesc)

            }else{
                Glide.with(this)
                    .load(modelThemePreviewData.bgMainImage)
                    .transform(CenterCrop(), th.a_2(25))
                    .into(binding.tvOnboardingDesc)

            }

        }
    }

    fun applyBlur(blurRadius: Float) {
        // RenderEffect only exists from API 31.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        // CLAMP repeats edge pixels, so the blur does not fade out at the view's borders.
        val effect = RenderEffect.createBlurEffect(blurRadius,blurRadius,
            Shader.TileMode.CLAMP
        )
        binding.tvOnboardingDesc.setRenderEffect(effect)
    }
}
