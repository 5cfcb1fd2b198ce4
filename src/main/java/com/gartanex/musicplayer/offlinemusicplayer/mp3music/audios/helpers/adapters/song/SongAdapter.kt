/*
 * Binds a list of Song rows to a RecyclerView. Each row's viewType selects either a song row (1)
 * or a native ad container (2). Song rows show the title, the artist and Glide-loaded album art. A
 * song row is highlighted, and animated while playback runs, when its id equals
 * MusicPlayerRemote's current song id. Both setPlayPauseAnimation and updateSongs end in
 * notifyDataSetChanged, so the highlight is recomputed on each rebind rather than stored per row.
 * Ad rows check connectivity and pass their container to SongsNativeAdHelper.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import v0.ViewBindingInflater

import colors.resolveColor

import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.SongsNativeAdHelper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

import app.databinding.AdsContainerBaseBinding

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import util.NavigationUtils

import app.playback.MusicPlayerRemote

import app.prefs.AppSettings

import app.songlist.AdViewHolder
import app.songlist.SongClickListener
import app.songlist.SongViewHolder

/**
 * A non-null fragment is required once a row with an image view is bound, because loadAlbumArt
 * dereferences it with !!. An item layout missing from the resources falls back to
 * R.layout.item_list.
 */
@SuppressLint("NotifyDataSetChanged")
open class SongAdapter(
    val fragment: FragmentActivity?,
    dataSet: List<Song>,
    private val layout: Int,
    val listener: SongClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var songs: List<Song> = dataSet
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Added to the launched coroutine so exceptions thrown inside setCurrent are dropped instead
     * of propagating.
     */
    private val scope = CoroutineExceptionHandler { _, _ -> }
    init {
        MusicPlayerRemote.currentSong.id

        // getItemId returns Song.id, so every row, ad rows included, needs a distinct id for
        // RecyclerView to match views across full rebinds.
        setHasStableIds(true)
    }
    /**
     * Resolves the theme attribute to a color and hides the playing animation, so a recycled view
     * never keeps the animation of its previous row; showAnimation turns it back on afterwards.
     */
    fun setHolderColors(holder: SongViewHolder, color: Int) {
        val col = resolveColor(holder.itemView.context, color)

        holder.title?.setTextColor(col)
        holder.text?.setTextColor(col)
        holder.durationText?.setTextColor(col)
        holder.menu?.let { e_2.y(it as ImageView, col) }
        holder.playingAnimation?.visibility = View.GONE
    }

    fun showAnimation(holder: SongViewHolder) {
        if (holder.playingAnimation != null) {
            // Defers playAnimation until the next pre-draw, so it starts once the view is about to
            // be drawn.
            OneShotPreDrawListener.add(holder.playingAnimation!!) {
                holder.playingAnimation?.playAnimation()
            }
            holder.playingAnimation?.visibility = View.VISIBLE
        }

    }


    open fun createHolder(view: View): SongViewHolder {
        return SongViewHolder(this, view)
    }

    open fun loadAlbumArt(song: Song, holder: SongViewHolder) {
        // Row layouts without an image view skip art loading entirely.
        if(holder.image== null) return
        Glide.with(fragment!!)
            .asBitmap()
            .load(NavigationUtils.getAlbumArtUri(song))
            .placeholder(R.drawable.ic_icon_music)
            .into(holder.image!!)
    }

    /**
     * songId is not read; the full rebind lets onBindViewHolder recompute the highlight from
     * MusicPlayerRemote.
     */
    open fun setCurrent(songId: Long) {
        Log.d("CALLEDADS", "Executed setCurrent")
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayPauseAnimation(songId: Long) {
        try {
            // The coroutine starts on IO and switches to Main, so notifyDataSetChanged always runs
            // on the main thread, whatever thread calls this.
            CoroutineScope(Dispatchers.IO + scope).launch {
                withContext(Dispatchers.Main) {
                    setCurrent(songId)
                }
            }
        }catch (_: Exception){
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun updateSongs(songId: Long, newSongs: List<Song>) {
        // Copies the list, so later edits to the caller's list cannot change getItemCount behind
        // the adapter's back.
        songs = ArrayList(newSongs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return songs.size
    }
    override fun getItemViewType(position: Int): Int {
        // 1 selects a song row and 2 an ad row. Any other value gets a song holder in
        // onCreateViewHolder, but onBindViewHolder binds nothing for it.
        return songs[position].viewType
    }
    override fun getItemId(position: Int): Long {
        return songs[position].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            1->{
                holder as SongViewHolder
                val song = songs[position]

                holder.title?.text = song.title
                holder.text?.text = song.artistName

                loadAlbumArt(song, holder)
                // Example: if the current song id is 42, only the row with id 42 gets
                // selectedSongColor, plus the animation while playing; every other row gets
                // songItemsColor.
                val isSelected = song.id == MusicPlayerRemote.currentSong.id

                if (!isSelected) {
                    setHolderColors(holder, R.attr.songItemsColor)
                } else {

                    setHolderColors(holder, R.attr.selectedSongColor)
                    if (MusicPlayerRemote.isPlaying()) {
                        showAnimation(holder)
                    }
                }
            }
            2->{
                holder as AdViewHolder
                Log.d("musicAllNative", "loadAds: In LoadAds Fun ")
                // A new helper is created, and an ad load requested, on every bind of an ad row,
                // including rebinds after notifyDataSetChanged.
                val adsNativeHelperMusic = SongsNativeAdHelper()
                // Casting here assumes the row's context is an Activity.
                val activity = holder.binding.root.context as Activity
                // Online when the active network goes over Wi-Fi, cellular, ethernet or VPN
                val context = holder.binding.root.context
                val isConnected = if (context != null) {
                    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = manager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = manager.getNetworkCapabilities(activeNetwork)
                        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    } else {
                        false
                    }
                } else {
                    false
                }
                // Passes the ad unit string, the AppSettings flags and the connectivity result;
                // the completion callback does nothing.
                adsNativeHelperMusic.loadNativeAds(
                    activity,
                    holder.binding.adLayout,
                    holder.binding.root.context.getString(R.string.admob_native_music_all),
                    AppSettings.nativeMusicAll,
                    AppSettings.isPremium(),
                    isConnected
                ) { _ ->
                }
            }
        }


    }

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    var view: View

    // Any exception while creating either kind of holder falls through to the catch, which builds
    // a song holder instead.
    try {
        if (viewType == 2) {
            Log.d("songAdapt", "onCreateViewHolder: value = 2 ")
            val binding = ViewBindingInflater.inflate(parent, inflater, R.layout.item_ads_audio) as AdsContainerBaseBinding
            return AdViewHolder(binding)
        } else {
            Log.d("songAdapt", "onCreateViewHolder: value = 1 ")
            try {
                // Uses the adapter's layout, or item_list when that resource cannot be found.
                view = inflater.inflate(layout, parent, false)
            } catch (e: Resources.NotFoundException) {
                view = inflater.inflate(R.layout.item_list, parent, false)
            }
            return createHolder(view)
        }
    }catch (e:Exception){
        Log.d("songAdapt", "onCreateViewHolder: value = Exception = $e ")
        try {
            view = inflater.inflate(layout, parent, false)
        } catch (e: Resources.NotFoundException) {
            view = inflater.inflate(R.layout.item_list, parent, false)
        }
        return createHolder(view)

    }

}

}
