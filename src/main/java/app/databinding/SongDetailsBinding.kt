/*
 * Fills a song-details screen: bits 0x1 and 0x4 (mask 0x5) copy path, artist, album and title from
 * song into four text views, and bits 0x2 and 0x4 (mask 0x6) load the details_top_light drawable
 * into coverImage through Glide. The views come in through the constructor and are held by
 * SongDetailsHolderBinding.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.adapters.TextViewBindingAdapter

class SongDetailsBinding(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View,

    backButton: AppCompatImageView,

    coverImage: ImageView,

    pathText: TextView,
    artistText: TextView,
    titleText: TextView,
    sizeText: TextView,
    durationText: TextView,
    albumText: TextView
) : SongDetailsHolderBinding(
    bindingComponent, view, backButton,
    coverImage, pathText, artistText, titleText, sizeText, durationText, albumText
) {
    /**
     * Starts at 0. invalidateAll() sets 0x4, which passes both the 0x5 and 0x6 tests, so one pass fills texts
     * and cover.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    override fun executeBindings() {

        var dirtyFlags: Long

        // Read-and-clear under the lock that invalidateAll() also takes, so a bit set during the
        // pass is kept for the next one.
        synchronized(this) {

            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }


        val song = this.song

        var pathText: String? = null
        var artistText: String? = null
        var drawable: Drawable? = null
        var title: String? = null
        var albumText: String? = null


        // Bit 0x2 alone fails this test (0x2 and 0x5 = 0), so a cover-only refresh leaves the
        // texts untouched. A null song clears all four texts.
        if (dirtyFlags and 0x5L != 0L) {
            if (song != null) {
                pathText = song.data
                artistText = song.artistName
                albumText = song.albumName
                title = song.title


            }
        }


        if (dirtyFlags and 0x6L != 0L) {

            if (dirtyFlags and 0x6L != 0L) {

                dirtyFlags = dirtyFlags or 0x8L
            }


            // The cover never depends on song: the same drawable resource is loaded on every 0x6
            // pass, resolved against coverImage's context.
            drawable = AppCompatResources.getDrawable(
                this@SongDetailsBinding.coverImage.context,
                R.drawable.details_top_light
            )

        }


        if (dirtyFlags and 0x6L != 0L) {

            run {
                Glide.with(
                    this@SongDetailsBinding.coverImage
                ).load(drawable)
                    .into(
                        this@SongDetailsBinding.coverImage
                    )
            }
        }
        // Only these four views are written here; the duration and size views passed to the
        // constructor are not set in this method.
        if (dirtyFlags and 0x5L != 0L) {

            TextViewBindingAdapter.setText(this@SongDetailsBinding.albumText, albumText)
            TextViewBindingAdapter.setText(this@SongDetailsBinding.artistText, artistText)
            TextViewBindingAdapter.setText(this@SongDetailsBinding.pathText, pathText)
            TextViewBindingAdapter.setText(this@SongDetailsBinding.titleText, title)

        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }


    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()


        /**
         * Maps four view ids to slots 6 to 9, once, when the companion initializes.
         */
        init {

            sViewsWithIds.put(R.id.btn_back, 6)
            sViewsWithIds.put(R.id.tv_title, 7)
            sViewsWithIds.put(R.id.tv_song_duration, 8)
            sViewsWithIds.put(R.id.tv_song_size, 9)
        }
    }

}
