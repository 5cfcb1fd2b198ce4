/*
 * Shows folder rows in a RecyclerView and mixes native ad rows in with them. A null entry in the
 * submitted list marks an ad slot: getItemViewType maps it to type 2, onCreateViewHolder inflates
 * the ad frame for it, and onBindViewHolder asks the native ad loader to fill it. Every other
 * entry is type 1 and gets a grid or list layout chosen by viewMode. Folder rows receive the item,
 * its position and the shared listener through data binding, and isConnected supplies the network
 * state passed to the ad loader.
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
import app.databinding.FolderItemBaseBinding2
import app.databinding.FolderItemBinding4
import app.databinding.FolderItemHolderBinding
import app.databinding.FolderItemBinding
import app.databinding.FrameBaseBinding
import app.handlers.AdFlowAction
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobVideoNativeAds
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem

class FoldersAdapter(diffCallback: DiffUtil.ItemCallback<FolderItem>): ListAdapter<FolderItem, RecyclerView.ViewHolder>(
    diffCallback){
    /**
     * 0 selects the grid layout and any other value selects the list layout. It is read only in
     * onCreateViewHolder, so holders created before a change keep their old layout.
     */
    var viewMode = 0
    /**
     * Handed to each folder row's binding as its menu handler at bind time; rows bound while this
     * is null receive null.
     */
    var listener: AdFlowAction? = null

    companion object{
        /**
         * Type 0 makes ItemDiffCallback cast both items to FolderItem, match them by folderPath
         * and compare their contents with equals.
         */
        val DIFF_CALLBACK
                : DiffUtil.ItemCallback<Any> = ItemDiffCallback(0)
    }

    /**
     * A null list entry becomes type 2, the ad row, and anything else becomes type 1; for example
     * [a, null, b] yields 1, 2, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position] != null){
            1
        } else
            2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when{
            // Any type other than 2 is treated as a folder row.
            viewType != 2 -> {
                return if (viewMode == 0){
                    // The inflated binding is cast to the class expected for this layout; a
                    // different generated class makes the cast throw.
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_folders_grid, parent, false) as FolderItemBaseBinding2
                    FolderViewHolder(binding)
                }else{
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_folders_list, parent, false) as FolderItemHolderBinding
                    FolderViewHolder(binding)
                }

            }else -> {
                // Ad rows use the same layout whatever viewMode is.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_ads, parent, false) as FrameBaseBinding
                return AdsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For an ad row this is the null marker and is not used.
        val item = getItem(position)
        when(holder.itemViewType){
            1 -> {
                val binding = (holder as FolderViewHolder).binding
                // Each variable is stored, flagged dirty, announced and followed by a rebind request
                when(binding){
                    is FolderItemHolderBinding ->{
                        // The binding must be the mapper's class for the layout, or the cast throws. Bits
                        // 1, 2 and 4 follow folderItem, position and menuHandler. They are OR-ed,
                        // so earlier bits stay set, and all three give 7.
                        val bindingImpl = binding as FolderItemBinding
                        bindingImpl.mFolderItem = item
                        synchronized(bindingImpl) {
                            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
                        }
                        bindingImpl.notifyChange()
                        bindingImpl.executePendingBindings()
                        bindingImpl.mPosition = position
                        synchronized(bindingImpl) {
                            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
                        }
                        bindingImpl.notifyChange()
                        bindingImpl.executePendingBindings()
                        bindingImpl.mMenuHandler = listener
                        synchronized(bindingImpl) {
                            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
                        }
                        bindingImpl.notifyChange()
                        bindingImpl.executePendingBindings()
                    }

                    is FolderItemBaseBinding2 -> {
                        // Same three steps and bits as the list branch, written through the
                        // binding class for the grid layout.
                        val bindingImpl = binding as FolderItemBinding4
                        bindingImpl.mFolderItem = item
                        synchronized(bindingImpl) {
                            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
                        }
                        bindingImpl.notifyChange()
                        bindingImpl.executePendingBindings()
                        bindingImpl.mPosition = position
                        synchronized(bindingImpl) {
                            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
                        }
                        bindingImpl.notifyChange()
                        bindingImpl.executePendingBindings()
                        bindingImpl.mMenuHandler = listener
                        synchronized(bindingImpl) {
                            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
                        }
                        bindingImpl.notifyChange()
                        bindingImpl.executePendingBindings()
                    }
                }
            }

            2 -> {
                val binding = (holder as AdsViewHolder).binding
               // The view's context must be an Activity or the cast throws. The loader receives
               // the ad unit string resource, AdSettings.adCount, the premium flag and the current
               // connectivity. This adapter passes true for the flag where VideosWithAdsAdapter
               // passes false, and the callback does nothing. A new loader is created on each bind
               // of an ad row.
               AdmobVideoNativeAds().loadNativeAds(binding.root.context as Activity, binding.adContainer,
                   binding.root.context.getString(R.string.admob_native_video_all), AdSettings.adCount,
                   AppSettings.isPremium(), isConnected(binding.root.context),
                   true, {})
            }
        }
    }

    // True when the active network uses Wi-Fi, cellular, Ethernet or VPN transport
    private fun isConnected(context: Context?): Boolean {
        // A missing context, no active network or no capabilities for it all yield false.
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        // Only the transport type is tested, so a network with one of these transports counts as
        // connected whatever its other capabilities are.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
