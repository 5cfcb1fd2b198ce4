/*
 * Binds one add-to-playlist row: executeBindings copies the playlist's name and icon into
 * titleText and hands titleText and mCallback1 to c_2.q. onClick either opens a new-playlist
 * dialog or adds the dialog's songs to the playlist at selectedIndex. Dirty bits drive the work:
 * init ends with invalidateAll(), whose 0x8 passes both the 0x9 and the 0x8 tests, so the first
 * pass fills text and icon and attaches the callback. dialogHolder, selectedIndex and playlist are
 * plain fields, so assigning them marks nothing dirty.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import app.dispatch.ConsentState
import app.dispatch2.SuppliedValue
import com.bumptech.glide.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.AddPlaylistModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistNewDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import id.ItemClickHandler
import base.ViewBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

class AddPlaylistItemBinding(
    view: View
) : ViewBinding(view, 0, null), ItemClickHandler {
    var dialogHolder: ConsentState? = null
    val titleText: TextView
    /**
     * Set to -0x1 in init, then invalidateAll() replaces it with 0x8.
     */
    var mDirtyFlags: Long
    val mCallback1: SuppliedValue
    var selectedIndex: Int? = null
    var playlist: AddPlaylistModel? = null
    override fun executeBindings() {

        var dirtyFlags = 0L

        // Reading and clearing the flags in one locked step means a bit set during the pass stays
        // in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var imageResId = 0
        var playlistName: String? = null
        val item = playlist


        // Bit 0x1 alone (0x1 and 0x9 = 0x1) refreshes text and icon but fails the 0x8 test below,
        // so the callback is left as it was. With a null playlist the name stays null and
        // imageResId stays 0, so both the text and the start drawable are cleared.
        if (dirtyFlags and 0x9L != 0L) {
            if (item != null) {
                imageResId = item.image
                playlistName = item.playlistName
            }
        }

        if (dirtyFlags and 0x9L != 0L) {
            TextViewBindingAdapter.setText(this@AddPlaylistItemBinding.titleText, playlistName)
            val context = this@AddPlaylistItemBinding.titleText.context
            this@AddPlaylistItemBinding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (imageResId != 0) ContextCompat.getDrawable(context, imageResId) else null, null, null, null
            )

        }

        if (dirtyFlags and 0x8L != 0L) {
            c_2.q(
                this@AddPlaylistItemBinding.titleText,
                mCallback1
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
     * Does nothing unless dialogHolder is set; then selectedIndex must be non-null (the !! throws
     * otherwise) and holder.dialog must be an AddToPlaylistNewDialog. Position 0 opens
     * CreatePlaylistDialog; any other position reads playlistNames at that same position, so entry
     * 0 of that list is never read here.
     */
    override fun onClick() {
        val index = selectedIndex
        val holder = dialogHolder
        if (holder != null) {
            val index1: Int = index!!
            val songs = holder.songs as List<Song>
            val dialog = holder.dialog as AddToPlaylistNewDialog

            if (index1 == 0) {
                // This is a static field on CreatePlaylistDialog, shared by every instance, and it
                // is filled before show() runs.
                CreatePlaylistDialog.playlistCallback =
                    dialog.playlistCallback

                val newPlaylistDialog = CreatePlaylistDialog()
                val bundleArgs = bundleOf(
                    "extra_songs" to songs
                )
                newPlaylistDialog.arguments = bundleArgs

                newPlaylistDialog.show(dialog.requireActivity().supportFragmentManager, "Dialog")

            } else {
                // index1 must be below the list's size or the lookup throws
                // IndexOutOfBoundsException.
                val playlistName = (holder.playlistNames as ArrayList<*>)[index1] as String

                val viewModel = dialog.viewModel.value as FragmentViewModel
                val context = dialog.requireContext()
                viewModel.addSongsToPlaylist(context, playlistName, songs)

                val callback = dialog.playlistCallback
                if (callback != null) {
                    callback.invoke()
                }
            }
            // Both branches end here, so the list dialog closes whether a playlist was created or
            // filled.
            dialog.dismiss()

        }
    }


    companion object {

        private fun mapViews(view: View): Array<Any?> {
            return ViewBinding.mapBindings(
                view, 1, null, null
            )
        }
    }


    init {
        val readonly: TextView =
            mapViews(view)[0] as TextView
        titleText = readonly
        mDirtyFlags = -0x1
        titleText.setTag(null)
        this.setRootTag(view)
        // Created before invalidateAll() so the 0x8 branch can attach it.
        mCallback1 = SuppliedValue(this, 1)
        invalidateAll()

    }


}
