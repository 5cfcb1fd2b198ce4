/*
 * Shows one folder cell of the grid. executeBindings reads and clears the dirty bits under a lock.
 * It then writes the video-count text and the folder name when bit 0x1 or 0x8 is set, and attaches
 * mCallback to the root layout only on 0x8. A click sends the handler's FragmentFolders target to
 * R.id.fragmentVideos for that folder.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dispatch.StringFormatter
import app.dispatch2.SuppliedValue
import app.video.actions.FolderVideosNavAction
import base.ViewBinding
import com.bumptech.glide.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import id.ItemClickHandler

/**
 * Binds one folder cell of the grid, as FolderItemBinding does for the list: bit 0x1 follows the
 * folder, 0x8 is the full rebind that also attaches the click callback.
 */
class FolderItemBinding4 private constructor(view: View, bindings: Array<Any?>) : FolderItemBaseBinding2(
    null, view, bindings[0] as ConstraintLayout,
    bindings[2] as TextView, bindings[1] as TextView
), ItemClickHandler {
    /**
     * Starts with every bit set; invalidateAll in the init block replaces that with 0x8.
     */
    var mDirtyFlags: Long = -0x1
    val mCallback: SuppliedValue

    constructor(view: View) : this(view, ViewBinding.mapBindings(view, 5, null, sViewsWithIds))

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and zeroing happen under one lock, so a bit set between the two steps is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val folderItem = mFolderItem
        var countText: String? = null
        var folderName: String? = null
        // The 0x9 mask covers bits 0x1 and 0x8: flags of 0x1 refresh only the texts, while 0x8
        // also reattaches the click below.
        if (dirtyFlags and 0x9L != 0L) {
            // A null folder counts as 0 videos and leaves the name null.
            countText = StringFormatter.format((folderItem?.folderSize ?: 0).toString(), " Videos")
            folderName = folderItem?.folderName
        }
        if (dirtyFlags and 0x8L != 0L) {
            c_2.q(rootLayout, mCallback)
        }
        if (dirtyFlags and 0x9L != 0L) {
            TextViewBindingAdapter.setText(folderTitle, countText)
            TextViewBindingAdapter.setText(folderDescription, folderName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onClick() {
        // With no handler nothing happens; a null mFolderItem throws, and a target that is not a
        // FragmentFolders fails the cast.
        val handler = mMenuHandler ?: return
        val action = FolderVideosNavAction(mFolderItem!!.folderName)
        (handler.target as FragmentFolders).navigateToDirections(R.id.fragmentVideos, action)
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.iv_folder, 3)
            put(R.id.iv_option, 4)
        }
    }

    init {
        rootLayout.setTag(null)
        folderTitle.setTag(null)
        folderDescription.setTag(null)
        setRootTag(view)
        // Assigned before invalidateAll, whose rebind reads it at bit 0x8.
        mCallback = SuppliedValue(this, 1)
        invalidateAll()
    }
}
