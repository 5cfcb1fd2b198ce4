/*
 * Binds a FolderItem to a list row whose root ConstraintLayout and two TextViews come from a
 * four-slot view map. Changes are kept as bits in mDirtyFlags: invalidateAll sets bit 0x8 and
 * requests a rebind, and executeBindings later takes and clears the bits and writes the item's
 * text into the views. A click reaches onClick through mCallback4, which holds this binding with
 * id 1.
 */
package app.databinding

import app.dispatch.StringFormatter
import app.handlers.AdFlowAction
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import id.ItemClickHandler
import base.ViewBinding
import app.adapters.BindingAdapters
import app.video.actions.FolderVideosNavAction

class FolderItemBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    FolderItemBaseBinding2(
        null,
        view,
        bindings[0] as ConstraintLayout?,
        bindings[2] as TextView?,
        bindings[1] as TextView?
    ), ItemClickHandler {

    /**
     * Starts with every bit set, but the init block replaces it with 0x8 through invalidateAll
     * before any binding runs.
     */
    @JvmField
    var mDirtyFlags =-1L;
    @JvmField
    val mCallback4: AdFlowAction;

    init{

        this.rootLayout          .setTag(null      );
        this.folderTitle         .setTag(null      );
        this.folderDescription   .setTag(null      );
        this.setRootTag(view      );
        // Assigned before invalidateAll so the callback exists by the time a rebind reads it.
        this.mCallback4 =AdFlowAction(this,1);
        this.invalidateAll();

    }
    companion object {
        @JvmField
        val viewIndexes = SparseIntArray();
        init{
            // Puts iv_folder in slot 3 of the four slots mapBindings fills, while the constructor
            // reads only slots 0 to 2.
            viewIndexes.put(R.id.iv_folder,3);
        }
    }
    constructor(view: View)
            : this(view, ViewBinding.mapBindings(view, 4, null, viewIndexes))

    override fun executeBindings() {
        var folderSize: Int
        var folderName: String?

        var stringFormatterCombineFolderSizeVideos: String? = null;
        // Copies and clears the flags in one locked step, so bits set by another thread after the
        // swap are kept for the next pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
          val folderItem: FolderItem? = this.mFolderItem;
          // Mask 0x9 matches bit 0x1 or 0x8. A null item still formats a count, giving combine "0"
          // and " Videos", and the name becomes null.
          if ((dirtyFlags and 0x009L) != 0L) {
              if(folderItem != null) {
                  folderSize = folderItem.folderSize
                  folderName = folderItem.folderName
              } else {
                  folderSize = 0
                  folderName = null
              }
            stringFormatterCombineFolderSizeVideos =StringFormatter.combine(
                folderSize.toString()," Videos"
             )
          } else {
              folderName = null
          }
            // Runs only under bit 0x8, so this call with rootLayout and mCallback4 happens after
            // invalidateAll and not when only bit 0x1 is set.
            if ((dirtyFlags and 0x008L) != 0L) {
                com.bumptech.glide.c_2.q(this.rootLayout,this.mCallback4)

            }
               if ((dirtyFlags and 0x009L) != 0L) {
                   BindingAdapters.setText(folderTitle, stringFormatterCombineFolderSizeVideos)
                   BindingAdapters.setText(folderDescription, folderName)
               }







    }
    override fun hasPendingBindings():Boolean {
        synchronized(this)  {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this)  {
            mDirtyFlags = 0x8L

        }
        this.requestRebind()

    }
    /**
     * Does nothing without a menu handler. Otherwise a null item or folder name throws, and a
     * target that is not a FragmentFolders fails the cast.
     */
    override fun onClick() {
        val item = mFolderItem;
        val fragment = mMenuHandler;
        if(fragment != null ){
            (fragment.target as FragmentFolders).navigateToDirections(R.id.fragmentVideos,
                FolderVideosNavAction(item!!.folderName!!))

        }

    }
}
