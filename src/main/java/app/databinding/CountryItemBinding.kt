/*
 * Shows one country row: executeBindings reads country's selected flag, flag resource and name,
 * then loads the flag or a placeholder into flagImage through Glide, shows or hides checkImage and
 * sets nameText. country is a plain field, so assigning it marks nothing dirty, and
 * executeBindings does nothing until some bit is set, for example by invalidateAll().
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import androidx.appcompat.content.res.AppCompatResources
import base.ViewBinding
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Binds one country row. Every view update happens under mask 0x3, so either bit 0x1 or the 0x2
 * that invalidateAll() sets triggers a full refresh.
 */
class CountryItemBinding(

    bindingComponent: androidx.databinding.DataBindingComponent?,

    view: View,

    readonly: ConstraintLayout,

    field_Flag: ImageView,

    field_Selected: ImageView,

    field_Name: TextView

) : ViewBinding(
    view, 0, bindingComponent
) {

    var country: CountryModel? = null
    /**
     * Starts at 0. The constructor never calls invalidateAll().
     */
    @JvmField
    var mDirtyFlags = 0L

    @JvmField
    val layout: ConstraintLayout = readonly

    @JvmField
    val flagImage: ImageView = field_Flag


    @JvmField
    val checkImage: ImageView = field_Selected


    @JvmField
    val nameText: TextView = field_Name

    override fun executeBindings() {

        var dirtyFlags: Long
        // Flags are read and cleared under the same lock that invalidateAll() uses, so a bit set
        // mid-pass survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val countryModel = country
        val selected: Boolean
        var flag: Int? = null
        var visibility = 0
        var flagFlag = false
        var name: String? = null
        // either the flag resource id or the placeholder drawable when there is no flag
        var flagSource: Any? = null


        if (dirtyFlags and 0x3L != 0L) {

            // A null country counts as unselected with no flag and no name: checkImage becomes
            // GONE, the placeholder is loaded and nameText is cleared.
            selected = countryModel?.selected ?: false
            flag = countryModel?.flag
            name = countryModel?.name


            if (dirtyFlags and 0x3L != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }


            visibility = if (selected) View.VISIBLE else View.GONE


            // A null flag resource selects the placeholder below; any non-null Int is handed to
            // Glide as a resource id.
            flagFlag = flag == null

            if (dirtyFlags and 0x3L != 0L) {
                if (flagFlag) {
                    dirtyFlags = dirtyFlags or 0x8L
                } else {
                    dirtyFlags = dirtyFlags or 0x4L
                }
            }

        }


        if (dirtyFlags and 0x3L != 0L) {
            flagSource = if (flagFlag) {
                AppCompatResources.getDrawable(flagImage.context, R.drawable.bg_glide_white)
            } else flag
        }


        if (dirtyFlags and 0x3L != 0L) {
            // Glide loads either the Int resource id or the placeholder Drawable into flagImage,
            // center-cropped, with a cross-fade.
            run {
                val transitionOptions = DrawableTransitionOptions.withCrossFade()
                Glide.with(this@CountryItemBinding.flagImage)
                    .load(flagSource).centerCrop()
                    .transition(transitionOptions)
                    .into(
                        this@CountryItemBinding.flagImage
                    )
            }
            this@CountryItemBinding.checkImage.setVisibility(visibility)
            TextViewBindingAdapter.setText(this@CountryItemBinding.nameText, name)
        }
    }

    /**
     * True while any bit is set; right after construction it is false because no bit has been set
     * yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

}
