/*
 * Fades the ImageView at binding.d as the app bar scrolls. At full collapse it hides that view and
 * sets the collapsed title color from the theme's songItemsColor. Kind 0 casts the fragment to
 * AlbumDetailsFragment and any other kind to AbsArtistDetailsFragment. The two branches then run
 * the same steps on binding fields a, b and d.
 */
package app.album.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AbsArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import kotlin.math.abs

class AppBarOffsetListener(
    val fragment: AbsMusicServiceFragment,
    val kind: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            0 -> {
                fragment as AlbumDetailsFragment

                // The app bar offset runs from 0 down to minus totalScrollRange, so value goes
                // from 0 to 1. An offset of -150 on a range of 300 gives 0.5, so alpha is 0.5. A
                // zero range makes the float division NaN or infinite, which never equals 1.0.
                val value: Float = abs(verticalOffset.toFloat() / (fragment.binding!!.a as AppBarLayout).totalScrollRange)
                (fragment.binding!!.d as ImageView).alpha = 1 - value

                // Only an exact full collapse counts. Any partial offset takes the else branch,
                // which shows the image again.
                if (value == 1.0f) {
                    val collapsingToolbar = fragment.binding!!.b as CollapsingToolbarLayout
                    val typedArray = fragment.requireContext().theme
                        .obtainStyledAttributes(intArrayOf(R.attr.songItemsColor))
                    // Falls back to black when the theme color can't be read
                    var color = Color.BLACK
                    try {
                        color = typedArray.getColor(0, 0)
                    } catch (e: Exception) {
                    } finally {
                        // recycle in finally releases the TypedArray even if getColor throws, as a
                        // TypedArray must be recycled once read.
                        typedArray.recycle()
                    }
                    // Sets the title color, then hides the image while keeping its layout space,
                    // since INVISIBLE is used rather than GONE.
                    collapsingToolbar.setCollapsedTitleTextColor(color)
                    (fragment.binding!!.d as ImageView).visibility = View.INVISIBLE
                } else {
                    (fragment.binding!!.b as CollapsingToolbarLayout).setExpandedTitleColor(-1)
                    (fragment.binding!!.d as ImageView).visibility = View.VISIBLE
                }
            }

            else -> {
                fragment as AbsArtistDetailsFragment

                // This is the same calculation as the album branch, against the artist fragment's
                // binding.
                val value: Float = abs(verticalOffset.toFloat() / (fragment.binding!!.a as AppBarLayout).totalScrollRange)
                (fragment.binding!!.d as ImageView).alpha = 1 - value

                if (value == 1.0f) {
                    val collapsingToolbar = fragment.binding!!.b as CollapsingToolbarLayout
                    val typedArray = fragment.requireContext().theme
                        .obtainStyledAttributes(intArrayOf(R.attr.songItemsColor))
                    // Falls back to black when the theme color can't be read
                    var color = Color.BLACK
                    try {
                        color = typedArray.getColor(0, 0)
                    } catch (e: Exception) {
                    } finally {
                        // The array is released in finally whether or not getColor succeeds.
                        typedArray.recycle()
                    }
                    collapsingToolbar.setCollapsedTitleTextColor(color)
                    (fragment.binding!!.d as ImageView).visibility = View.INVISIBLE
                } else {
                    (fragment.binding!!.b as CollapsingToolbarLayout).setExpandedTitleColor(-1)
                    (fragment.binding!!.d as ImageView).visibility = View.VISIBLE
                }
            }
        }
    }
}
