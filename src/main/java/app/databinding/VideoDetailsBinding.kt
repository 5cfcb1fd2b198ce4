/*
 * Fills a video-details screen from videoItem: bits 0x1 and 0x4 (mask 0x5) copy seven string
 * fields of the video into seven views held by the superclass, and bits 0x2 and 0x4 (mask 0x6) set
 * fixed colors on every text view, a background from md_white_1000 on scrollRoot and a fixed
 * drawable on thumbnail. The secondary constructor maps 18 slots; nine go to
 * VideoDetailsHolderBinding, and init takes scrollRoot and seven subtitle views from the rest.
 * invalidateAll() sets 0x4, which passes both masks (0x4 and 0x5 = 0x4, 0x4 and 0x6 = 0x4), so one
 * pass fills texts and styling.
 */
package app.databinding

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import androidx.appcompat.content.res.AppCompatResources
import base.ViewBinding
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The odd slots 1 to 15 and slot 16 go to the superclass; slot 16 is the btn_back entry from
 * sViewsWithIds, cast to AppCompatImageView.
 */
class VideoDetailsBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : VideoDetailsHolderBinding(null, view, bindings[16] as AppCompatImageView,
    bindings[1] as ImageView, bindings[11] as TextView, bindings[9] as TextView,
    bindings[15] as TextView, bindings[3] as TextView, bindings[5] as TextView,
    bindings[7] as TextView, bindings[13] as TextView
) {


    /**
     * Every bit set first. invalidateAll() at the end of init replaces it with 0x4.
     */
    var mDirtyFlags: Long = -0x1
    /**
     * scrollRoot and the seven subtitle views are declared here rather than in the superclass, and
     * init assigns them from slot 0 and the even slots 2 to 14.
     */
    val scrollRoot: ScrollView
    val subtitleView1: TextView
    val subtitleView2: TextView
    val subtitleView3: TextView
    val subtitleView4: TextView
    val subtitleView5: TextView
    val subtitleView6: TextView
    val subtitleView7: TextView

    /**
     * mapViews has to run before the superclass call so that its array can feed the superclass
     * arguments, which is why the array travels through the private constructor.
     */
    constructor(view: View) : this(view, mapViews(view))


    override fun executeBindings() {

        var dirtyFlags: Long
        // Flags are read and cleared under the lock that invalidateAll() takes, so a bit set
        // mid-pass is left for the next pass.
        synchronized(this) {

            dirtyFlags = mDirtyFlags

            mDirtyFlags = 0
        }


        val video = this.videoItem
        var javaLangStringVideoItemVideoDateModifiedTitle: String? = null
        var javaLangStringVideoItemVideoDurationTitle: String? = null
        var javaLangStringVideoItemVideoPath: String? = null
        var javaLangStringVideoItemVideoName: String? = null
        var javaLangStringVideoItemVideoResolution: String? = null
        var javaLangStringVideoItemVideoSizeTitle: String? = null
        var javaLangStringVideoItemVideoMimeType: String? = null

        // A null videoItem leaves all seven strings null, which clears the views below; bit 0x2
        // alone skips this block (0x2 and 0x5 = 0).
        if (dirtyFlags and 0x5L != 0L && video != null) {
            javaLangStringVideoItemVideoName = video.videoName
            javaLangStringVideoItemVideoSizeTitle = video.videoSizeTitle
            javaLangStringVideoItemVideoPath = video.videoPath
            javaLangStringVideoItemVideoMimeType = video.videoMimeType
            javaLangStringVideoItemVideoDateModifiedTitle =
                video.videoDateModifiedTitle
            javaLangStringVideoItemVideoDurationTitle =
                video.videoDurationTitle
            javaLangStringVideoItemVideoResolution =
                video.videoResolution
        }


        // each color is resolved against the view it is applied to
        var subtitleView6Color = 0
        var nameTextColor = 0
        var subtitleView5Color = 0
        var pathTextColor = 0
        var sizeTextColor = 0
        var scrollRootColor = 0
        var durationTextColor = 0
        var subtitleView7Color = 0
        var dateModifiedTextColor = 0
        var subtitleView1Color = 0
        var drawable: Drawable? = null
        var subtitleView4Color = 0
        var mimeTypeTextColor = 0
        var subtitleView2Color = 0
        var resolutionTextColor = 0
        var subtitleView3Color = 0

        // None of these values depend on videoItem, so a 0x2-only pass restyles the screen without
        // touching the texts. The seven views that receive video text get songItemsColorWhite, and
        // the seven subtitle views get songItemSubTitleColorWhite.
        if (dirtyFlags and 0x6L != 0L) {

            if (dirtyFlags and 0x6L != 0L) {

                dirtyFlags =
                    dirtyFlags or 0x2AAAAAAA8L

            }

            subtitleView6Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView6, R.color.songItemSubTitleColorWhite
            )
            nameTextColor = getColorFromResource(
                this@VideoDetailsBinding.nameText, R.color.songItemsColorWhite
            )
            subtitleView5Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView5, R.color.songItemSubTitleColorWhite
            )
            pathTextColor = getColorFromResource(
                this@VideoDetailsBinding.pathText, R.color.songItemsColorWhite
            )
            sizeTextColor = getColorFromResource(
                this@VideoDetailsBinding.sizeText, R.color.songItemsColorWhite
            )
            scrollRootColor = getColorFromResource(
                this@VideoDetailsBinding.scrollRoot, R.color.md_white_1000
            )
            durationTextColor = getColorFromResource(
                this@VideoDetailsBinding.durationText, R.color.songItemsColorWhite
            )
            subtitleView7Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView7, R.color.songItemSubTitleColorWhite
            )
            dateModifiedTextColor = getColorFromResource(
                this@VideoDetailsBinding.dateModifiedText, R.color.songItemsColorWhite
            )
            subtitleView1Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView1, R.color.songItemSubTitleColorWhite
            )
            // thumbnail's drawable is the same details_top_light resource on every pass; it is
            // resolved against thumbnail's context and then handed to Glide.
            drawable =
                AppCompatResources.getDrawable(this@VideoDetailsBinding.thumbnail.context, R.drawable.details_top_light)
            subtitleView4Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView4, R.color.songItemSubTitleColorWhite
            )
            mimeTypeTextColor = getColorFromResource(
                this@VideoDetailsBinding.mimeTypeText, R.color.songItemsColorWhite
            )
            subtitleView2Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView2, R.color.songItemSubTitleColorWhite
            )
            resolutionTextColor = getColorFromResource(
                this@VideoDetailsBinding.resolutionText, R.color.songItemsColorWhite
            )
            subtitleView3Color = getColorFromResource(
                this@VideoDetailsBinding.subtitleView3, R.color.songItemSubTitleColorWhite
            )

        }
        // The locals above are resolved under this same 0x6 test, so they are read only when they
        // were filled; when the test fails they stay 0 and are never used.
        if (dirtyFlags and 0x6L != 0L) {
            run {
                run {
                    Glide.with(
                        this@VideoDetailsBinding.thumbnail
                    ).load(drawable)
                        .into(
                            this@VideoDetailsBinding.thumbnail
                        )
                }
                // scrollRoot gets a new ColorDrawable on each restyle, replacing whatever
                // background it had.
                run { this@VideoDetailsBinding.scrollRoot.setBackground(ColorDrawable(scrollRootColor)) }
                this@VideoDetailsBinding.subtitleView1.setTextColor(
                    subtitleView1Color
                )
                this@VideoDetailsBinding.subtitleView2.setTextColor(subtitleView2Color)
                this@VideoDetailsBinding.subtitleView3.setTextColor(subtitleView3Color)
                this@VideoDetailsBinding.subtitleView4.setTextColor(
                    subtitleView4Color
                )
                this@VideoDetailsBinding.subtitleView5.setTextColor(
                    subtitleView5Color
                )
                this@VideoDetailsBinding.subtitleView6.setTextColor(
                    subtitleView6Color
                )
                this@VideoDetailsBinding.subtitleView7.setTextColor(
                    subtitleView7Color
                )
                this@VideoDetailsBinding.dateModifiedText.setTextColor(
                    dateModifiedTextColor
                )
                this@VideoDetailsBinding.durationText.setTextColor(
                    durationTextColor
                )
                this@VideoDetailsBinding.pathText.setTextColor(
                    pathTextColor
                )
                this@VideoDetailsBinding.nameText.setTextColor(
                    nameTextColor
                )
                this@VideoDetailsBinding.resolutionText.setTextColor(
                    resolutionTextColor
                )
                this@VideoDetailsBinding.sizeText.setTextColor(
                    sizeTextColor
                )
                this@VideoDetailsBinding.mimeTypeText.setTextColor(
                    mimeTypeTextColor
                )
            }
        }
        // Texts are written after colors, but the two blocks touch different properties, so their
        // order does not change the result.
        if (dirtyFlags and 0x5L != 0L) {

            TextViewBindingAdapter.setText(
                this@VideoDetailsBinding.dateModifiedText,
                javaLangStringVideoItemVideoDateModifiedTitle
            )
            TextViewBindingAdapter.setText(this@VideoDetailsBinding.durationText, javaLangStringVideoItemVideoDurationTitle)
            TextViewBindingAdapter.setText(this@VideoDetailsBinding.pathText, javaLangStringVideoItemVideoPath)
            TextViewBindingAdapter.setText(this@VideoDetailsBinding.nameText, javaLangStringVideoItemVideoName)
            TextViewBindingAdapter.setText(this@VideoDetailsBinding.resolutionText, javaLangStringVideoItemVideoResolution)
            TextViewBindingAdapter.setText(this@VideoDetailsBinding.sizeText, javaLangStringVideoItemVideoSizeTitle)
            TextViewBindingAdapter.setText(this@VideoDetailsBinding.mimeTypeText, javaLangStringVideoItemVideoMimeType)

        }
    }

    /**
     * True from construction until the first executeBindings clears the 0x4 bit set by init.
     */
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


        val sViewsWithIds: SparseIntArray = SparseIntArray()


        /**
         * Asks for 18 slots; slots 16 and 17 are resolved by view id through sViewsWithIds, and
         * slot 17 (tv_title) is read by neither constructor.
         */
        private fun mapViews(view: View): Array<Any?> {
            return ViewBinding.mapBindings(
                view, 18, null, sViewsWithIds
            )
        }


        /**
         * These puts run when the companion initializes, which the secondary constructor's
         * mapViews call triggers, so the ids are registered before the first mapping.
         */
        init {
            sViewsWithIds.put(R.id.btn_back, 16)
            sViewsWithIds.put(R.id.tv_title, 17)
        }

    }

    /**
     * bindings is the private constructor's parameter, which Kotlin keeps readable in init blocks.
     * The subtitle views come from the even slots in the order 10, 12, 14, 2, 4, 6, 8.
     */
    init {
        this.scrollRoot = bindings[0] as ScrollView
        this.scrollRoot.setTag(null)
        this.subtitleView1 = bindings[10] as TextView
        this.subtitleView1.setTag(null)
        this.subtitleView2 = bindings[12] as TextView
        this.subtitleView2.setTag(null)
        this.subtitleView3 = bindings[14] as TextView
        this.subtitleView3.setTag(null)
        this.subtitleView4 = bindings[2] as TextView
        this.subtitleView4.setTag(null)
        this.subtitleView5 = bindings[4] as TextView
        this.subtitleView5.setTag(null)
        this.subtitleView6 = bindings[6] as TextView
        this.subtitleView6.setTag(null)
        this.subtitleView7 = bindings[8] as TextView
        this.subtitleView7.setTag(null)
        // The eight superclass views that this class binds have their tags cleared here as well.
        this.dateModifiedText.setTag(null)
        this.durationText.setTag(null)
        this.pathText.setTag(null)
        this.thumbnail.setTag(null)
        this.nameText.setTag(null)
        this.resolutionText.setTag(null)
        this.sizeText.setTag(null)
        this.mimeTypeText.setTag(null)
        // invalidateAll() runs last, after every view field above is assigned.
        this.setRootTag(view)
        invalidateAll()

    }

}
