/*
 * Binds one sorting option row: executeBindings shows the item's icon and name, tints both with
 * the theme's selected color when the item is selected and with color_desc otherwise, and hands
 * rootLayout and mCallback8 to c_2.q. onClick reports the item to listener. item and listener are
 * plain fields, so assigning them marks nothing dirty. init maps three views (root, icon, name)
 * and calls invalidateAll(), whose bit 0x8 passes both the 0x9 and the 0x8 tests.
 */
package app.databinding

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dispatch2.SuppliedValue
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem
import id.ItemClickHandler
import sorting.SortingListener
import base.ViewBinding

class SortingItemBinding(
    view: View
) : ViewBinding(view, 0, null), ItemClickHandler {
    /**
     * Set to -0x1 in init, then invalidateAll() replaces it with 0x8 before init ends.
     */
    var mDirtyFlags: Long
    var item: SortingItem?
    val iconImage: ImageView
    val nameText: TextView
    val rootLayout: ConstraintLayout
    var listener: SortingListener?
    val mCallback8: SuppliedValue
    var itemIndex: Int? = null
    override fun executeBindings() {

        val dirtyFlags: Long
        val itemItemName: String?
        val itemItemSelected: Boolean
        val itemItemImage: Int

        // Taking and clearing the flags under the lock used by invalidateAll() keeps any bit set
        // during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }


        val itemIsSelected: Boolean
        val itemImage: Int
        val itemItem = item
        var itemName: String? = null


        if (dirtyFlags and 0x9L != 0L) {
            // A null item is drawn as unselected with image 0 and no name, so nameText is cleared
            // and both views take color_desc.
            if (itemItem != null) {
                itemItemName = itemItem.itemName
                itemItemSelected = itemItem.isSelected
                itemItemImage = itemItem.itemImage
                itemName = itemItemName
                itemIsSelected = itemItemSelected
                itemImage = itemItemImage

            } else {
                itemItemSelected = false
                itemItemImage = 0
                itemIsSelected = itemItemSelected
                itemImage = itemItemImage
            }

        } else {
            itemIsSelected = false
            itemImage = 0
        }
        if (dirtyFlags and 0x9L != 0L) {

            d_2.x(
                this@SortingItemBinding.iconImage,
                itemImage
            )
            if (itemIsSelected) {


                val ctx = this@SortingItemBinding.iconImage.context
                val t: Resources.Theme = ctx.theme
                val attrs = intArrayOf(R.attr.bottomNavTabSelectedColor)
                // getColor(0, 0) returns 0 when the theme lacks bottomNavTabSelectedColor; the
                // TypedArray is recycled as soon as the color has been read, as TypedArray
                // requires.
                val ta = t.obtainStyledAttributes(attrs)
                val color = ta.getColor(0, 0)
                ta.recycle()
                this@SortingItemBinding.iconImage.setColorFilter(color)
            } else {
                run {
                    val iconImage1 = this@SortingItemBinding.iconImage
                    val ctx = iconImage1.context
                    iconImage1.setColorFilter(
                        ContextCompat.getColor(ctx, R.color.color_desc)
                    )
                }
            }
            TextViewBindingAdapter.setText(this@SortingItemBinding.nameText, itemName)
            // The text color follows the same selection test as the icon, so icon and name always
            // end up with the same one of the two colors.
            if (itemIsSelected) {
                run {
                    val nameText1 = this@SortingItemBinding.nameText
                    val context = nameText1.context
                    val theme = context.theme
                    val attrs = intArrayOf(R.attr.bottomNavTabSelectedColor)
                    val ta = theme.obtainStyledAttributes(attrs)
                    val color = ta.getColor(0, 0)
                    ta.recycle()
                    nameText1.setTextColor(color)
                }
            } else {
                val nameText1 = this@SortingItemBinding.nameText
                val context = nameText1.context
                nameText1.setTextColor(
                    ContextCompat.getColor(context, R.color.color_desc)
                )
            }
        }

        // Bit 0x1 alone fails this test, so it refreshes icon, name and colors without passing
        // mCallback8 to c_2.q again.
        if (dirtyFlags and 0x8L != 0L) {
            c_2.q(
                this@SortingItemBinding.rootLayout,
                mCallback8
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }


    /**
     * A null listener makes the click a no-op; item is passed as it stands and may be null.
     */
    override fun onClick() {
        val currItem = item
        val currListener = listener
        currListener?.onSortingChanged(currItem)

    }


    companion object {

        private fun mapViews(view: View): Array<Any?> {
            return ViewBinding.mapBindings(view, 3, null, null)
        }

    }


    init {
        val bindings = mapViews(view)
        this.item = null
        val readonly: ConstraintLayout =
            bindings[0] as ConstraintLayout
        this.listener = null
        this.mDirtyFlags = -0x1
        this.iconImage = bindings[1] as ImageView
        this.iconImage.setTag(null)
        this.nameText = bindings[2] as TextView
        this.nameText.setTag(null)
        this.rootLayout = readonly
        this.rootLayout.setTag(null)
        this.setRootTag(view)
        // Created before invalidateAll() so it is set before the 0x8 branch uses it.
        this.mCallback8 = SuppliedValue(this, 1)
        invalidateAll()

    }


}
