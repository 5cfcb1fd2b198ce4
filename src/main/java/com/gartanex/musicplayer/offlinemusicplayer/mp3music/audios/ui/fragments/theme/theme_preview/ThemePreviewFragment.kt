/*
 * Shows a full-screen, swipeable preview of the themes and lets the user apply the one shown.
 * While it is open, the activity's bottom navigation, mini player and banner are hidden. The
 * observed theme list is handed to SwitchLambda, which fills the pager. Two page-change callbacks
 * then run in the order they were registered. The second one tracks selectedIndex and draws the
 * page either as a static drawable card or as a blurred picture. The blur is a RenderEffect on
 * Android 12 and above and a Glide transformation below that.
 */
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
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.ThemePreviewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ui.input.setDebouncedClickListener
import themeui.ThemePreviewAction
import themeui.PageChangeDispatcher
import app.dispatch2.SwitchLambda
import blur.ImageBlurTransformation
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AppSettings
import transformers.PageEffect

class ThemePreviewFragment : BaseFragment<ThemePreviewBinding>(R.layout.fragment_theme_preview) {

    /**
     * Index of the page being shown. It starts at 0, so a first selection of page 0 is treated as
     * unchanged and not redrawn by the second callback.
     */
    internal var selectedIndex = 0
    /**
     * Pages to preview. While this is empty, onPageSelected returns at once.
     */
    internal var themeItems: List<ThemeItemModel> = emptyList()
    internal var imagePath: String = ""
    internal var blurApplied: Boolean = false

    /**
     * Left empty, so this screen adds no handling of its own for the home press.
     */
    override fun onHomePressed() {
    }

    override fun onNavigationReady() {
        // Leaves the preview by popping its own destination off the back stack.
        popFromDestination(R.id.themePreviewFragment)
    }

    /**
     * Hides the activity's bottom navigation, mini player and ad slot and resets the
     * content margin each time the view is ready. Premium users get btnApply without its icon.
     */
    override fun onViewReady() {
        mainActivity.binding.bottomNavigationView.visibility = View.GONE
        mainActivity.binding.miniPlayer.visibility = View.GONE
        mainActivity.binding.bannerContainer.visibility = View.GONE
        mainActivity.resetContentMargin()
        if (AppSettings.isPremium) {
            binding.layoutButton.icon = null
        }
    }

    /**
     * The chrome hiding repeats onViewReady, so the two blocks must change together. The rest of
     * this method only needs to run once per view.
     */
    override fun onFirstViewCreated() {
        mainActivity.binding.bottomNavigationView.visibility = View.GONE
        mainActivity.binding.miniPlayer.visibility = View.GONE
        mainActivity.binding.bannerContainer.visibility = View.GONE
        mainActivity.resetContentMargin()
        if (AppSettings.isPremium) {
            binding.layoutButton.icon = null
        }
        binding.truetap.setDebouncedClickListener {
            // Tapping outside the pages closes the preview.
            popFromDestination(R.id.themePreviewFragment)
        }
        // Stores the shown theme, or asks for premium when it is locked.
        binding.layoutButton.setDebouncedClickListener(ThemePreviewAction(this, 1))

        binding.pager.apply {
            // With no clipping, the neighbouring pages stay visible at the sides of the current
            // one.
            clipChildren = false
            clipToPadding = false
            // Keeps three pages on each side laid out, so the transformers have already positioned
            // them before they scroll in.
            offscreenPageLimit = 3
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            val composite = CompositePageTransformer()
            composite.addTransformer(
                MarginPageTransformer(
                    (20 * Resources.getSystem().displayMetrics.density).toInt()
                )
            )
            // Both PageEffect transformers run after the margin, in the order they are added.
            composite.addTransformer(PageEffect(0))
            composite.addTransformer(PageEffect(1))
            setPageTransformer(composite)
        }

        // The grid's list: SwitchLambda 3 drops its headers and import tile, sets the pages and
        // opens the one tapped.
        helper.themeViewModel().themes.observe(viewLifecycleOwner) {
            SwitchLambda(this, 3).invoke(it)
        }
        // Registered first: it records the page, its picture and lock for Apply, and shows it.
        binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 0))
        // Runs after PageChangeDispatcher because ViewPager2 calls its callbacks in registration
        // order.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (themeItems.isEmpty()) return
                val previous = selectedIndex
                // A position past the end wraps to 0; with 5 items, position 5 selects item 0.
                selectedIndex = if (position >= themeItems.size) 0 else position
                val data = themeItems[selectedIndex]
                // Reselecting the same index skips the redraw and the background reset.
                if (previous == selectedIndex) return
                // Runs on the main thread because it touches views and starts Glide.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (data.isStaticImage == true) {
                        showStaticTheme(data)
                    } else {
                        loadThemeImage(data)
                    }
                    // Set for both kinds of theme, although loadThemeImage has hidden this view.
                    binding.layoutAdsView.setBackgroundResource(
                        getBgColor(requireContext(), selectedIndex)
                    )
                }
            }
        })


        applyBlur(25f)
    }

    /** The page background behind a colour theme: the theme's own preview shape. */
    private fun getBgColor(context: Context, index: Int): Int =
        themeItems.getOrNull(index)?.bgMainImage ?: R.drawable.shape_preview_one

    /**
     * Shows the card with the theme's own drawable and hides the picture view. If the fragment is
     * detached, there is no context and the background is left unchanged.
     */
    fun showStaticTheme(modelThemePreviewData: ThemeItemModel) {
        binding.layoutAdsView.visibility = View.VISIBLE
        binding.tvOnboardingDesc.visibility = View.GONE
        context?.let {
            binding.layoutAdsView.background = ContextCompat.getDrawable(it, modelThemePreviewData.bgMainImage)
        }
    }

    /**
     * Hides the card and shows the picture. The picture is the saved image at imageBitmapPath if
     * there is one, otherwise the theme's bgMainImage.
     */
    fun loadThemeImage(modelThemePreviewData: ThemeItemModel) {
        binding.layoutAdsView.visibility = View.GONE
        binding.tvOnboardingDesc.visibility = View.VISIBLE

        // Only the decoded, transformed result is cached on disk, not the source data.
        val cacheStrategy = DiskCacheStrategy.RESOURCE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (modelThemePreviewData.imageBitmapPath!=null){
                // Uses the user's saved radius from "blur_radius", or 25 if none is stored.
                applyBlur(AppSettings.sharedPreferences.getFloat("blur_radius", 25f))
                Glide.with(this)
                    .load(modelThemePreviewData.imageBitmapPath)
                    .signature(ObjectKey(File(modelThemePreviewData.imageBitmapPath.toString()).lastModified()))
                    .diskCacheStrategy(cacheStrategy)
                    .dontAnimate()
                    .into(binding.tvOnboardingDesc)
            }else{
                // Drawable fallback with the default radius of 25.
                applyBlur(25f)
                binding.tvOnboardingDesc.setImageResource(modelThemePreviewData.bgMainImage)
            }

        } else {
            // Below Android 12 the blur is applied by Glide instead of a RenderEffect
            if (modelThemePreviewData.imageBitmapPath!=null){
                Glide.with(this)
                    .load(modelThemePreviewData.imageBitmapPath)
                    .signature(ObjectKey(File(modelThemePreviewData.imageBitmapPath.toString()).lastModified()))
                    .transform(CenterCrop(), ImageBlurTransformation(AppSettings.sharedPreferences.getFloat("blur_radius", 25f)))
                    .diskCacheStrategy(cacheStrategy)
                    .dontAnimate()
                    .into(binding.tvOnboardingDesc)

            }else{
                // A resource id needs no file signature. Its blur is fixed at 25.
                Glide.with(this)
                    .load(modelThemePreviewData.bgMainImage)
                    .transform(CenterCrop(), ImageBlurTransformation(25f))
                    .into(binding.tvOnboardingDesc)

            }

        }
    }

    /**
     * Does nothing below Android 12. Otherwise it replaces any earlier effect on the picture view
     * with an equal x and y blur whose edges are clamped.
     */
    fun applyBlur(blurRadius: Float) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        val effect = RenderEffect.createBlurEffect(blurRadius,blurRadius,
            Shader.TileMode.CLAMP
        )
        binding.tvOnboardingDesc.setRenderEffect(effect)
    }
}
