/*
 * Lets the user reorder the playback queue by dragging song rows. A drag may start only on a row's
 * number label or drag handle. When an item moves, onMoveItem asks the music service to move the
 * song in the queue, and rows are redrawn through a full notifyDataSetChanged. Binding adds the
 * duration and marks the playing song, starting its animation once the view is about to draw.
 */
package app.songlist

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import listeners.HolderClickListener
import util.NavigationUtils
import app.playback.MusicPlayerRemote
import app.viewutil.ViewUtil

open class DraggableSongAdapter(
    fragment: FragmentActivity,
    songs: List<Song>,
    layoutId: Int,
    listener: SongClickListener?
) : SongAdapter(fragment, songs, layoutId, listener), DraggableItemAdapter<DragSongViewHolder> {

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    /** The queue changes only on the drop (onMoveItem); start and end need nothing. */
    override fun onItemDragStarted(position: Int) {}

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}

    /**
     * Both positions are checked against the playing queue, not this adapter's list: with a queue
     * of 5, a move from 4 to 5 is skipped because 5 is not below 5. Any exception is swallowed,
     * leaving the queue as it was.
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        try {
            val service = MusicPlayerRemote.musicService
            if (service != null && fromPosition >= 0 && toPosition >= 0 && fromPosition < MusicPlayerRemote.getPlayingQueue().size && toPosition < MusicPlayerRemote.getPlayingQueue().size) {
                service.moveSong(fromPosition, toPosition)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun setCurrent(id: Long) {
        notifyDataSetChanged()
    }

    override fun onCheckCanStartDrag(holder: DragSongViewHolder, position: Int, x: Int, y: Int): Boolean {
        // Touch coordinates are tested against the label and the handle; a layout lacking either
        // view throws here.
        return ViewUtil.isTouchInside(holder.imageText!!, x, y) || ViewUtil.isTouchInside(holder.dragView!!, x, y)
    }

    /**
     * Null imposes no range, so a drag can cross the whole list.
     */
    override fun onGetItemDraggableRange(holder: DragSongViewHolder, position: Int): ItemDraggableRange? {
        return null
    }

    override fun updateSongs(playlistId: Long, list: List<Song>) {
        this.songs = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Every row reports type 1, so the type-1 branch of onBindViewHolder handles all of them.
     */
    override fun getItemViewType(position: Int): Int {
        songs[position].id
        return 1
    }

    override fun createHolder(itemView: View): SongViewHolder {
        val holder = DragSongViewHolder(this, itemView)
        holder.dragView?.visibility = View.VISIBLE
        // This replaces the menu listener that SongViewHolder's init installed.
        holder.menu?.setOnClickListener(HolderClickListener(this, holder, 3))
        return holder
    }

    override fun loadAlbumArt(song: Song, holder: SongViewHolder) {
        val albumArt = holder.image ?: return
        Glide.with(fragment!!)
            .load(NavigationUtils.getAlbumArtUri(song))
            .placeholder(R.drawable.ic_icon_music)
            .into(albumArt)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == 1) {
            val songHolder = holder as SongViewHolder
            val song = songs[position]
            songHolder.durationText?.text = DurationFormatter.formatDuration(song.duration)
            if (song.id != MusicPlayerRemote.getPlayingSong().id) {
                setHolderColors(songHolder, R.attr.songItemsColor)
                // Rows that are not playing return here, leaving the animation view untouched.
                return
            }
            setHolderColors(songHolder, R.attr.selectedSongColor)
            songHolder.playingAnimation?.let { animationView ->
                OneShotPreDrawListener.add(animationView) { animationView.playAnimation() }
                animationView.visibility = View.VISIBLE
            }
        }
    }
}
