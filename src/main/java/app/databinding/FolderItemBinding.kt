/*
 * Binds one folder row of the video section: executeBindings writes a formatted video count and
 * the folder name from mFolderItem into two text views and hands rootLayout and mCallback20 to
 * c_2.q. onClick navigates the FragmentFolders behind mMenuHandler to R.id.fragmentVideos for that
 * folder. The secondary constructor maps the layout's views first, and the private constructor
 * passes the mapped slots on to FolderItemHolderBinding.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.StringFormatter
import app.dispatch2.SuppliedValue
import app.video.actions.FolderVideosNavAction
import com.bumptech.glide.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import id.ItemClickHandler
import base.ViewBinding
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Binds one folder row. Bit 0x1 covers folderItem, and bit 0x8 is the full-rebind bit that invalidateAll()
 * sets. Texts refresh on either (mask 0x9); the click callback attaches only on 0x8.
 */
class FolderItemBinding private constructor(view: View, bindings: Array<Any?>) : FolderItemHolderBinding(
    null, view, bindings[0] as ConstraintLayout,
    bindings[2] as TextView, bindings[1] as TextView
), ItemClickHandler {
    /**
     * Starts with every bit set. invalidateAll() at the end of init replaces it with 0x8.
     */
    var mDirtyFlags: Long = -0x1
    val mCallback20: SuppliedValue

    /**
     * mapViews asks for 5 slots; slots 3 and 4 come from sViewsWithIds and are not handed to the
     * superclass.
     */
    constructor(view: View) : this(view, mapViews(view))

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val folderItem = this.mFolderItem
        var folderSizeInt = 0
        var javaLangStringFolderItemFolderVideos: String? = null
        var folderName: String? = null

        if (dirtyFlags and 0x9L != 0L) {

            // With no folderItem the count stays 0, so StringFormatter.format still receives "0"
            // and " Videos", and folderDescription is cleared.
            if (folderItem != null) {
                // read folderItem.folderSize
                folderSizeInt = folderItem.folderSize
                // read folderItem.folderName
                folderName = folderItem.folderName
            }


            javaLangStringFolderItemFolderVideos =
                StringFormatter.format(folderSizeInt.toString(), " Videos")

        }
        if (dirtyFlags and 0x8L != 0L) {
            c_2.q(
                this@FolderItemBinding.rootLayout,
                mCallback20
            )
        }
        if (dirtyFlags and 0x9L != 0L) {
            // folderTitle receives the formatted count and folderDescription the folder name.
            TextViewBindingAdapter.setText(this@FolderItemBinding.folderTitle, javaLangStringFolderItemFolderVideos)
            TextViewBindingAdapter.setText(this@FolderItemBinding.folderDescription, folderName)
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
     * Does nothing while mMenuHandler is null; otherwise mFolderItem must be set (the !! throws)
     * and handler.target must be a FragmentFolders or the cast throws.
     */
    override fun onClick() {
        val item = mFolderItem
        val handler = mMenuHandler
        if (handler != null) {
            val folderName = item!!.folderName
            val action = FolderVideosNavAction(folderName)
            val fragment = handler.target as FragmentFolders

            fragment.navigateToDirections(R.id.fragmentVideos, action)

        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        private fun mapViews(view: View): Array<Any?> {
            return ViewBinding.mapBindings(view, 5, null, sViewsWithIds)
        }


        /**
         * Runs when the companion is first initialized, which the secondary constructor's mapViews
         * call triggers, so both entries exist before the first mapping.
         */
        init {
            sViewsWithIds.put(R.id.iv_folder, 3)
            sViewsWithIds.put(R.id.iv_option, 4)
        }
    }

    init {
        this.rootLayout.setTag(null)
        this.folderTitle.setTag(null)
        this.folderDescription.setTag(null)
        this.setRootTag(view)
        // Assigned before invalidateAll(), so the callback exists by the time the 0x8 branch passes it to
        // c_2.q.
        mCallback20 = SuppliedValue(this, 1)
        invalidateAll()

    }
}
