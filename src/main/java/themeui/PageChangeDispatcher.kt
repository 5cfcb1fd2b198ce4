/*
 * Acts as a ViewPager2 page-change callback whose behavior is picked by the kind integer fixed at
 * construction, with target holding the object it acts on. Kind 2, made by the no-argument
 * constructor, forwards every event to a list of other callbacks. Kind 0 updates a
 * ThemePreviewFragment's selection, button and image path, and kind 1 asks a Refreshable to
 * refresh. Kind 3 and every other kind update four page dots on a dark or light slider fragment.
 * target is cast on each event, so pairing a kind with the wrong target type throws
 * ClassCastException at the first event that branch handles. The fragment fields written for kind
 * 0, selectedIndex, blurApplied and imagePath, are what ThemePreviewAction reads when a theme is
 * applied.
 */
package themeui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview.ThemePreviewFragment
import app.databinding.DotSliderBinding
import app.databinding.DotSliderLightBinding
import app.databinding.OnboardingBaseBinding
import pager.Refreshable
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageChangeDispatcher : ViewPager2.OnPageChangeCallback {
    /**
     * Chooses the branch in every override and stays fixed for the life of the object.
     */
    private val kind: Int
    /**
     * Untyped so one field can carry a list, a fragment or a Refreshable; each branch casts it to
     * the type its kind needs.
     */
    private val target: Any

    constructor() : super() {
        kind = 2
        // Starts as an empty list with room for three callbacks.
        target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kind 2 reacts to scrolling; every other kind returns at once.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> try {
                val callbacks = target as ArrayList<*>
                // The size is read once before the loop, and callbacks are called by index in list
                // order. A ConcurrentModificationException thrown while dispatching is rethrown as
                // IllegalStateException with the original as its cause.
                val size = callbacks.size
                for (index in 0 until size)
                    (callbacks[index] as ViewPager2.OnPageChangeCallback).onPageScrolled(position, positionOffset, positionOffsetPixels)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> return
        }
    }

    /**
     * Kinds 0, 3 and the light-slider default act only on this event, so page selection is their
     * sole trigger.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val previewFragment = target as ThemePreviewFragment
                // Stored first so ThemePreviewAction maps the same position to a style. The
                // position also indexes themeItems, so a position outside that list throws
                // IndexOutOfBoundsException.
                previewFragment.selectedIndex = position

                val binding = previewFragment.binding as OnboardingBaseBinding

                val currentTheme =
                    (previewFragment.themeItems as List<*>)[position] as ThemeItemModel

                binding.layoutButton.background =
                    ContextCompat.getDrawable(previewFragment.requireContext(), currentTheme.imgPlayer)

                // A locked theme seen by a non-premium user sets blurApplied, which makes
                // ThemePreviewAction open the premium screen instead of saving, and puts ic_king
                // on the button as its icon. Any other case clears both.
                if (currentTheme.isThemLock && !AppSettings.isPremium()) {
                    previewFragment.blurApplied = true
                    binding.layoutButton.icon = previewFragment.context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_king
                        )
                    }
                } else {
                    previewFragment.blurApplied = false
                    binding.layoutButton.icon = null
                }

                val customBitmap = currentTheme.imageBitmapPath
                if (customBitmap != null) {
                    previewFragment.imagePath = customBitmap
                } else {
                    previewFragment.imagePath =
                        "android.resource://" + previewFragment.context?.packageName + "/" +
                                currentTheme.bgMainImage
                }

                // Positions 0 to 9 are the themes ThemePreviewAction maps to named styles, shown
                // with white button text, a hidden textView and a static preview. Position 10 and
                // above use black text, show textView and load the theme image.
                if (position < 10) {
                    previewFragment.context?.let {
                        binding.layoutButton.setTextColor(ContextCompat.getColor(it, R.color.md_white_1000))
                        binding.textView.visibility = View.GONE
                    }
                    previewFragment.showStaticTheme(currentTheme)
                } else {
                    previewFragment.context?.let {
                        binding.layoutButton.setTextColor(ContextCompat.getColor(it, R.color.blackColor))
                        binding.textView.visibility = View.VISIBLE
                    }
                    previewFragment.loadThemeImage(currentTheme)
                }
            }
            // Kind 1 refreshes with false on both page selection and scroll-state changes.
            1 -> (target as Refreshable).refresh(false)
            2 -> try {
                val callbacks = target as ArrayList<*>
                val size = callbacks.size
                for (index in 0 until size)
                    (callbacks[index] as ViewPager2.OnPageChangeCallback).onPageSelected(position)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            3 -> {
                val sliderFragment = target as SliderFragment
                val b = sliderFragment.binding as DotSliderBinding

                // Positions 0 to 3 select the matching dot and unselect the rest; position 4
                // unselects all four, and any other position leaves the dots as they were.
                when (position) {
                    0 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_selected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }

                    1 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_selected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }

                    2 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_selected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }

                    3 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_selected)
                    }

                    4 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }
                }

            }
            else -> {
                // Every kind other than 0 to 3 lands here, so target must then be a
                // SliderFragmentLight. Only the selected dot uses the light drawable; unselected
                // dots use the same drawable as the dark slider.
                val sliderFragment = target as SliderFragmentLight
                val b = sliderFragment.binding as DotSliderLightBinding

                when (position) {
                    0 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_selected_light)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }

                    1 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_selected_light)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }

                    2 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_selected_light)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }

                    3 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_selected_light)
                    }

                    4 -> {
                        b.dot1.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot2.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot3.setImageResource(R.drawable.ic_dot_unselected)
                        b.dot4.setImageResource(R.drawable.ic_dot_unselected)
                    }
                }
            }
        }
    }

    /**
     * Kind 0 and kinds 3 and above ignore scroll state; kind 1 refreshes and kind 2 forwards to
     * each callback in the same way as onPageScrolled.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> return
            1 -> (target as Refreshable).refresh(false)
            2 -> try {
                val callbacks = target as ArrayList<*>
                val size = callbacks.size
                for (index in 0 until size)
                    (callbacks[index] as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state)
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }

            else -> {}
        }
    }
}
