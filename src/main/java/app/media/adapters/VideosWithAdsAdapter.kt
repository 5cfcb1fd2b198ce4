/*
 * Shows videos in a RecyclerView, with native ad rows placed wherever the submitted list holds
 * null. getItemViewType marks null entries as type 2 and real videos as type 1. onCreateViewHolder
 * builds an ad frame, or a grid or list video row chosen by viewMode. onBindViewHolder either
 * fills the video binding or asks the native ad loader to fill the frame. Diffing uses
 * ItemDiffCallback type 3, which matches videos by videoPath.
 */
package app.media.adapters

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.config.AdSettings
import app.databinding.FrameBaseBinding
import app.databinding.VideoItemBinding
import app.databinding.VideoRowBinding
import app.listeners.VideoActionListener
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobVideoNativeAds
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem

class VideosWithAdsAdapter(viewMode: Int): ListAdapter<VideoItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK as DiffUtil.ItemCallback<VideoItem>){
    /**
     * Starts as the constructor argument. 0 gives grid rows and any other value gives list rows,
     * and it is read only when holders are created.
     */
    var viewMode: Int

    init {
        this.viewMode = viewMode
    }
    /**
     * Passed to each video binding on bind; rows bound while this is null receive null.
     */
    var listener: VideoActionListener? = null

    companion object{
        val DIFF_CALLBACK
                : DiffUtil.ItemCallback<Any> = ItemDiffCallback(3)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list [v1, null, v2] gives view types 1, 2, 1, which places an ad between
        // the two videos.
        return if (currentList[position] != null){
            1
        } else
            2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when{
            viewType != 2 -> {
                return if (viewMode == 0){
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_videos_grid, parent, false) as VideoItemBinding
                    // Both layouts share VideoGridViewHolder, and onBindViewHolder tells them
                    // apart by binding class.
                    VideoGridViewHolder(binding)
                }else{
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_videos_list, parent, false) as VideoRowBinding
                    VideoGridViewHolder(binding)
                }

            }else -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_ads, parent, false) as FrameBaseBinding
                return VideoAdsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For ad rows this is null and goes unused.
        val item = getItem(position)
        when(holder.itemViewType){
            1 -> {
                val binding = (holder as VideoGridViewHolder).binding
                when(binding){
                    is VideoItemBinding ->{
                        binding.setVideo(item)
                        binding.setPosition(position)
                        binding.setListener(listener)
                    }

                    is VideoRowBinding -> {
                        binding.setVideo(item)
                        binding.setPosition(position)
                        binding.setListener(listener)
                    }
                }
            }

            2 -> {
                val binding = (holder as VideoAdsViewHolder).binding
               // The view's context must be an Activity or the cast throws. A new loader is
               // created on every bind of an ad row, and the flag passed here is false where
               // FoldersAdapter passes true.
               AdmobVideoNativeAds().loadNativeAds(binding.root.context as Activity, binding.adContainer,
                   binding.root.context.getString(R.string.admob_native_video_all), AdSettings.adCount,
                   AppSettings.isPremium(), isConnected(binding.root.context), false, {})
            }
        }
    }

    // True when the active network uses Wi-Fi, cellular, Ethernet or VPN transport
    private fun isConnected(context: Context?): Boolean {
        // A missing context, no active network or no capabilities for it all give false.
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
