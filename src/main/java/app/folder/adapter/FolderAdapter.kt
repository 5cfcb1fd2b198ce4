/*
 * Shows music folders in a RecyclerView, mixing folder rows with ad slots, where an ad slot is a
 * null entry in the submitted list. getItemViewType maps each entry to type 1 (folder) or type 2
 * (ad slot), onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in.
 * Folder rows use a grid layout or a list layout, picked by layoutMode when the holder is created,
 * and a tap passes the folder's name and songs to listener. On every bind, an ad slot checks the
 * active network and starts a native ad load into its container.
 */
package app.folder.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBaseBinding
import app.databinding.FolderItemBaseBinding
import app.databinding.FrameBaseBinding
import app.media.adapters.ItemDiffCallback
import app.music.songs.Folder
import app.prefs.AppSettings
import app.prefs.PurchasePrefs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobVideoNativeAds
import ui.input.setDebouncedClickListener

class FolderAdapter(diffCallback: DiffUtil.ItemCallback<Folder>) :
    ListAdapter<Folder, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives folder taps. When it is null, taps do nothing because of the safe call.
     */
    @JvmField var listener: FolderCallback? = null
    /**
     * Read only in onCreateViewHolder: 0 inflates the grid folder layout and any other value
     * inflates the list card layout. Holders that already exist keep their layout, so set this
     * before the list is shown.
     */
    @JvmField var layoutMode = 0

    override fun getItemViewType(position: Int): Int {
        // A null entry gets type 2 and every real folder gets type 1. onCreateViewHolder and
        // onBindViewHolder branch on these same two numbers.
        return if (currentList[position] != null) {
            1
        } else {
            2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val folders = getItem(position)
        when (holder.itemViewType) {
            1 -> {
                val holder = holder as AudioItemHolder
                // The binding class comes from layoutMode at creation time. Both cases set the
                // folder name, a count text such as "12 audios" for a folder of 12 songs, and the
                // same click handler.
                when (val binding = holder.binding) {
                    is CardBaseBinding -> {
                        binding.cardText.text = folders.name
                        binding.cardTitle.text = "${folders.songs.size} audios"
                        binding.cardLayout.setDebouncedClickListener {
                            listener?.invoke(folders.name, folders.songs)
                        }
                    }
                    is FolderItemBaseBinding -> {
                        binding.folderDescription.text = folders.name
                        binding.folderTitle.text = "${folders.songs.size} audios"
                        binding.itemLayout.setDebouncedClickListener {
                            listener?.invoke(folders.name, folders.songs)
                        }
                    }
                }
            }

            2 -> {
                val itemHolder = holder as FolderItemHolder
                // A new loader is made on every bind of an ad slot. The view's context is cast to
                // Activity, so the list must be shown with an Activity context.
                val nativeAds = AdmobVideoNativeAds()
                val binding = itemHolder.binding
                val root = binding.root
                val activity = root.context as Activity
                val adsPlaceHolder = binding.adContainer
                val adUnitId = root.context.getString(R.string.admob_native_video_all)
                val adStyle = AppSettings.nativeAdStyle
                val premium = PurchasePrefs.isPremium()
                val context: Context? = root.context
                // Connected when the active network uses Wi-Fi, cellular, ethernet or VPN
                val isConnected = if (context != null) {
                    val manager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = manager.activeNetwork
                    // No active network, or null capabilities, counts as not connected.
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
                // Premium status and connectivity are passed on to the loader. The trailing lambda
                // is empty, so nothing here reacts to the load result.
                nativeAds.loadNativeAds(
                    activity,
                    adsPlaceHolder,
                    adUnitId,
                    adStyle,
                    premium,
                    isConnected,
                    isAllAds = true
                ) { }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                // attachToRoot is false because RecyclerView adds the view itself.
                val binding = DataBindingUtil.inflate<FrameBaseBinding>(
                    layoutInflater,
                    R.layout.item_ads,
                    parent,
                    false
                )
                FolderItemHolder(binding)
            }

            else -> {
                // Every view type other than 2 lands here.
                if (layoutMode == 0) {
                    val binding = DataBindingUtil.inflate<FolderItemBaseBinding>(
                        layoutInflater,
                        R.layout.item_folders_audio_grid,
                        parent,
                        false
                    )
                    AudioItemHolder(binding)
                } else {
                    val binding =
                        DataBindingUtil.inflate<CardBaseBinding>(
                            layoutInflater,
                            R.layout.item_folders_audio_list,
                            parent,
                            false
                        )
                    AudioItemHolder(binding)
                }
            }

        }

    }

    companion object {
        @JvmField
        val pool = ItemDiffCallback(4)
    }
}
