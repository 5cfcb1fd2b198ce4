/*
 * Shows the videos of one folder, named by the navigation arguments, in a grid whose column count
 * follows the saved layout mode. The list comes from the shared videos view model. The count label
 * is refreshed each time the view becomes ready, and a data-updated observer is also attached
 * there. Header buttons, item clicks and activity results are handed to separate action objects
 * that receive this fragment. When an item is opened, the player activity gets the video's index
 * within the view model's list for this folder, not its adapter position.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums.SortingOrder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import app.media.adapters.VideosWithAdsAdapter
import callbacks.AdCallback
import adconfig.AdConfig
import ads.AdmobInterstitialAds
import app.listeners2.MultiplexListener
import app.compat.ContextHelper
import app.databinding.FragmentFolderVideosBinding
import app.databinding.SortSheetBaseBinding
import app.di.modules.ActionDispatcher
import factories.DefaultFactory
import app.folder.adapter.GridSpanSizeLookup
import app.prefs.AppSettings
import app.video.actions.FolderVideoItemListener
import app.video.actions.FolderMenuAction as FolderVideosAction
import app.video.actions.FolderVideosArgs
import ui.view.extensions.setClickAction

class FragmentFolderVideos : BaseFragment<FragmentFolderVideosBinding>(R.layout.fragment_folder_videos) {

    private val argsLazy = navArgs<FolderVideosArgs>()
    /**
     * Built on the first getAdapter call and then kept for the fragment's lifetime. The list
     * submitted in onViewReady and the listener set in setupRecyclerView therefore reach the same
     * adapter, even after the view is recreated.
     */
    private val adapterLazy = lazy(FolderVideosAction(this, 1))
    val lazyValue = lazy(DefaultFactory(15))
    /**
     * Assigned only in setupRecyclerView, so reading it before onFirstViewCreated has run throws.
     */
    lateinit var layoutManager: GridLayoutManager
    var pendingPosition: Int = 0
    var selectedVideo: VideoItem? = null

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; registering later throws.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), MultiplexListener(this, 14)::onActivityResult)

    /**
     * Reads the navigation arguments lazily, so it is only valid once the fragment has its
     * arguments bundle.
     */
    val args: FolderVideosArgs
        get() = argsLazy.value

    override fun onViewReady() {
        Log.d("fragFolders", "onViewCreatedEverytime: Inside Fragment Folder Videos ")
        val videosViewModel = helper.videosViewModel()

        // getFolderVideos returns null for an unknown folder, so null is submitted in that case. A
        // copy of the list is submitted rather than the view model's own list.
        getAdapter().submitList(videosViewModel.getFolderVideos(args.folderName)?.toList())
        // The count falls back to 0 when the folder is missing. For a folder "Camera" with 12
        // videos the label reads "Camera (12)".
        binding.tvCountVideos.text =
            "${args.folderName} (${videosViewModel.getFolderVideos(args.folderName)?.size ?: 0})"

        // Tied to viewLifecycleOwner, so the observer goes away with the view and each new view
        // registers a fresh one.
        videosViewModel.dataUpdatedData.observe(
            viewLifecycleOwner,
            ActionDispatcher(19, this, videosViewModel)
        )

    }

    /**
     * setupRecyclerView must run before updateLayoutIcon or any click action that relies on
     * layoutManager.
     */
    override fun onFirstViewCreated() {
        setupRecyclerView()
        updateLayoutIcon()

        binding.ivLayoutType.setClickAction { FolderVideosAction(this, 2).invoke() }

        binding.ivSortingVideos.setClickAction { FolderVideosAction(this, 3).invoke() }

        binding.btnBack.setClickAction { FolderVideosAction(this, 4).invoke() }

        binding.btnSearch.setClickAction { FolderVideosAction(this, 0).invoke() }

        binding.tvTitle.text = args.folderName


    }

    fun updateLayoutIcon() {
        val searchViewModel = helper.searchViewModel()
        // Layout mode 0 pairs the list icon with the two-column grid built in setupRecyclerView;
        // any other mode shows the grid icon.
        if (searchViewModel.layoutMode() == 0) {
            binding.ivLayoutType.setImageResource(R.drawable.ic_list_type)
        } else {
            binding.ivLayoutType.setImageResource(R.drawable.ic_grid_type)
        }
    }

    override fun onNavigationReady() {
        popFromDestination(R.id.fragmentFolderVideos)
    }



    /**
     * The parameter shadows the fragment's own binding, so every view touched here belongs to the
     * sort sheet.
     */
    fun updateSortButtons(binding: SortSheetBaseBinding) {
        val root = binding.root
        val tvDesc: TextView = binding.btnDescending
        val tvAsc: TextView = binding.btnAscending

        val sortOrder = helper.searchViewModel().sortOrder()

        // The stored order is compared with the enum names as strings. If the value matches
        // neither, both backgrounds are left as they were.
        if (sortOrder == SortingOrder.DESC.toString()) {
            tvAsc.background = null
            tvDesc.background = ContextHelper.getDrawable(
                root.context,
                R.drawable.bg_sort_selected
            )
        } else if (sortOrder == SortingOrder.ASC.toString()) {
            tvAsc.background = ContextHelper.getDrawable(
                root.context,
                R.drawable.bg_sort_selected
            )
            tvDesc.background = null
        }
        val sortBy = helper.searchViewModel().sortType()
        // The when has no else branch, so an unlisted sort type keeps the labels the buttons
        // already had. For SIZE with order DESC, the descending button shows R.string.highest with
        // the selected background.
        when (sortBy) {
            MediaStore.Video.Media.TITLE -> {
                tvAsc.text = getStringResource(R.string.a_to_z)
                tvDesc.text = getStringResource(R.string.z_to_a)
            }

            MediaStore.Video.Media.DATE_MODIFIED -> {
                tvAsc.text = getStringResource(R.string.oldest)
                tvDesc.text = getStringResource(R.string.latest)
            }

            MediaStore.Video.Media.MIME_TYPE -> {
                tvAsc.text = getStringResource(R.string.ascending)
                tvDesc.text = getStringResource(R.string.descending)

            }

            MediaStore.Video.Media.RESOLUTION -> {
                tvAsc.text = getStringResource(R.string.smallest)
                tvDesc.text = getStringResource(R.string.largest)
            }

            MediaStore.Video.Media.SIZE -> {
                tvAsc.text = getStringResource(R.string.lowest)
                tvDesc.text = getStringResource(R.string.highest)
            }

            MediaStore.Video.Media.DURATION -> {
                tvAsc.text = getStringResource(R.string.shortest)
                tvDesc.text = getStringResource(R.string.longest)
            }
        }
    }

    fun getAdapter(): VideosWithAdsAdapter {
        // Unchecked cast of the lazily built value; if the initializer yields another type, this
        // throws ClassCastException.
        return adapterLazy.value as VideosWithAdsAdapter
    }

    fun setupRecyclerView() {
        val searchViewModel = helper.searchViewModel()
        // Mode 0 gives two columns and any other mode gives one. The span lookup below is always
        // built with 2.
        layoutManager = if (searchViewModel.layoutMode() == 0) {
            GridLayoutManager(context, 2)
        } else {
            GridLayoutManager(context, 1)
        }

        layoutManager.spanSizeLookup =
            GridSpanSizeLookup(this, searchViewModel, 2)

        binding.recyclerViewVideo.layoutManager = layoutManager
        binding.recyclerViewVideo.adapter = getAdapter()
        getAdapter().listener = FolderVideoItemListener(this)
    }

    fun showInterstitialAd() {
        Log.d("AdsInformation", "Call Admob Video Interstitial")
        // Returns without loading when the fragment is not attached to an activity.
        val activity = activity ?: return
        val admobAds = AdmobInterstitialAds(activity)

        val adId = getString(R.string.admob_inter_video_click)
        val adType = AdConfig.interstitialType
        val isPurchased = AppSettings.isPremium()

        // Online when the active network has a Wi-Fi, cellular, ethernet or VPN transport
        val isNetworkAvailable = run {
            val connectivityManager = activity
                .getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            // activeNetwork is null when the device has no active network; the null chain then
            // ends in false.
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
                activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            capabilities?.run {
                hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN)
            } ?: false
        }

        // Premium status and connectivity are passed along rather than checked here, so the ads
        // helper decides whether to load.
        admobAds.loadInterstitialAd(
            adId,
            adType,
            isPurchased,
            isNetworkAvailable,
            AdCallback(4)
        )

    }

    /**
     * position is an adapter position and must point at a VideoItem, or the cast throws.
     */
    fun openVideoPlayer(position: Int){

        val intent = Intent(activity, VideoPlayerActivity::class.java)
        val  videosViewModel = helper.videosViewModel()
        val folderTitle = args.folderName
        val tragetvideo = (getAdapter().currentList[position] as VideoItem)
        // Position of the video inside its folder list, 0 when it cannot be resolved
        val index = try {
            val videoList = videosViewModel.videosByFolder[folderTitle] ?: emptyList()
            val index = videoList.indexOf(tragetvideo)
            if (index != -1 && !videoList.isNullOrEmpty() && index < videoList.size) {
                index
            } else 0
        }catch (_:Exception){ 0 }

        intent.putExtra(
            "exo_track_position",
            index
        )
        // The player gets the folder name together with the index, so the index is read against
        // that folder's list.
        intent.putExtra("is_from_exo_folder", true)
        intent.putExtra("exo_folder_name", args.folderName)
        startActivity(intent)
    }

    fun showInterstitialAdThenNavigate() {
        val activity = activity ?: return
        val admobHelper = AdmobInterstitialAds(activity)
        val adId = getString(R.string.admob_inter_video_click)

        admobHelper.showInterstitialAdById(adId, FolderVideoItemListener(this))
    }

    /**
     * Passes the search view model's current sort type and order to the videos view model; no
     * adapter update is made here.
     */
    fun applySorting() {
        val searchViewModel = helper.searchViewModel()
        helper.videosViewModel().sortVideos(
            searchViewModel.sortType(),
            searchViewModel.sortOrder()
        )
    }
}
