/*
 * Lists the device's videos from the shared videos view model, asks for media access when it is
 * missing, and opens the player for a tapped row. onFirstViewCreated runs once: it builds the
 * grid, wires the header buttons, observes searchResult and starts the gallery load only when some
 * read access is held. onViewReady then observes the loading and update signals on the view's
 * lifecycle and decides whether the partial-access note shows. When the user comes back from the
 * settings page with access now held, it sets searchResult to true. Permission results come back
 * through three launchers held as fields, each passed to VideosPermissionResultCallback with its
 * own kind number.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import adconfig.AdConfig
import ads.AdmobInterstitialAds
import adstate.AdStateHolder
import app.compat.ContextHelper
import app.databinding.AllVideosLayoutBinding
import app.databinding.AllowAccessDialogBinding
import app.databinding.SortSheetBaseBinding
import app.folder.adapter.GridSpanSizeLookup
import app.media.adapters.SortingAdapter
import app.media.adapters.VideosWithAdsAdapter
import app.prefs.AppSettings
import app.video.actions.AllVideosAction
import app.video.actions.AllVideosCallback
import app.video.actions.AllVideosClickListener
import app.video.actions.AllVideosItemListener
import app.video.actions.PermissionDialogListener
import app.video.actions.VideosLoadedCallback
import app.video.actions.VideosPermissionResultCallback
import callbacks.AdCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums.SortingOrder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.view.extensions.setClickAction

/**
 * Page 0 of the videos tab: every video as a grid or list with ad rows, sorting, the Android 14
 * partial-access note, and a tap that opens the player behind the click interstitial.
 */
class FragmentAllVideos : BaseFragment<AllVideosLayoutBinding>(R.layout.fragment_all_videos) {

    /**
     * Built on first read by AllVideosAction kind 2 and cast to VideosWithAdsAdapter.
     * setupRecyclerView attaches it to the list and sets its item listener.
     */
    val adapter: VideosWithAdsAdapter by lazy { AllVideosAction(this, 2).invoke() as VideosWithAdsAdapter }
    val sortingAdapter = SortingAdapter()
    /**
     * Assigned only in setupRecyclerView, so reading it before onFirstViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: GridLayoutManager

    /** The adapter position of the last tapped row, kept while an interstitial is shown. */
    var gridSpanCount = 0
    var selectedVideo: VideoItem? = null
    /**
     * Holds the dialog from the latest showPermissionDialog call, and is stored before the dialog
     * is shown.
     */
    var permissionDialog: Dialog? = null
    /**
     * Read in onViewReady: when it is true and access is now held, it is cleared and searchResult
     * is set to true.
     */
    var permissionPendingFromSettings = false

    /**
     * Chosen once per instance from the API level. Below 33 it is the storage read permission, at
     * 33 READ_MEDIA_VIDEO alone, and from 34 the user-selected permission is added. Index 0 is
     * always the full-access permission, which onViewReady uses to tell partial access from full
     * access.
     */
    val requiredPermissions: Array<String> = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        else -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    /**
     * registerForActivityResult must run before the fragment is created, so all three launchers
     * are fields set at construction. Their results go to VideosPermissionResultCallback with kind
     * 0 for the permission request, 1 for the intent sender and 2 for the settings page.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { VideosPermissionResultCallback(this, 0).onActivityResult(it) }
    val multiplePermissionsLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { VideosPermissionResultCallback(this, 1).onActivityResult(it) }
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { VideosPermissionResultCallback(this, 2).onActivityResult(it) }

    override fun onFirstViewCreated() {
        setupRecyclerView()
        updateLayoutIcon()
        binding.ivLayoutType.setClickAction { AllVideosAction(this, 0).invoke() }
        binding.ivSortingVideos.setClickAction { AllVideosAction(this, 1).invoke() }
        binding.addMoreCakeVideos.setOnClickListener(AllVideosClickListener(this, 2))
        binding.cancelButton.setOnClickListener(AllVideosClickListener(this, 1))

        val viewModel = helper.videosViewModel()
        // The owner here is the fragment itself, not viewLifecycleOwner, so this observer lasts
        // until the fragment is destroyed rather than until its view is.
        viewModel.searchResult.observe(this, AllVideosCallback(this, 1))
        // Without any read access no query is made. The load passes reload false, so initLoader
        // reuses a loader that already exists instead of querying again.
        if (hasAnyAccess()) {
            viewModel.getGalleryVideos(requireActivity(), helper.searchViewModel().sortKey, helper.searchViewModel().sortOrder, false)
        }
    }

    /**
     * These observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again with each new view.
     */
    override fun onViewReady() {
        val viewModel = helper.videosViewModel()
        viewModel.loadingStateData.observe(viewLifecycleOwner, VideosLoadedCallback(this, viewModel, 0))
        viewModel.dataUpdatedData.observe(viewLifecycleOwner, VideosLoadedCallback(this, viewModel, 1))
        AdStateHolder.nonVideoAdNativeLoaded.observe(viewLifecycleOwner, AllVideosCallback(this, 0))
        // The partial-access note shows only while access is partial and the user has not closed it.
        val partial = Build.VERSION.SDK_INT >= 34 && !isGranted(requiredPermissions[0]) &&
            isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // The stored CAKE_NOTE_PERMISSION_LAYOUT flag defaults to true when unset. For example, on
        // API 34 with READ_MEDIA_VIDEO denied, the user-selected permission granted and the flag
        // never written, the note is VISIBLE.
        binding.backgroundLayout.visibility =
            if (partial && helper.searchViewModel().prefs.getBoolean("CAKE_NOTE_PERMISSION_LAYOUT", true)) View.VISIBLE else View.GONE
        // The flag is cleared before searchResult is set, so a later onViewReady does not post it
        // again. For example, the user grants access on the settings page, returns, both checks
        // pass and true is posted once.
        if (permissionPendingFromSettings && hasAnyAccess()) {
            permissionPendingFromSettings = false
            viewModel.searchResult.value = true
        }
    }

    override fun onNavigationReady() {}

    override fun onHomePressed() {}

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Partial access counts as access. On API 34 with only READ_MEDIA_VISUAL_USER_SELECTED
     * granted, all() fails on READ_MEDIA_VIDEO but the second clause passes, so the result is
     * true.
     */
    private fun hasAnyAccess() = requiredPermissions.all { isGranted(it) } ||
        (Build.VERSION.SDK_INT >= 34 && isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))

    /** Layout 0 is the two-column grid; the header row and ad rows span the whole width. */
    fun setupRecyclerView() {
        val searchViewModel = helper.searchViewModel()
        // The column count comes from the stored layout type: 0 gives two columns and any other
        // value gives one.
        layoutManager = GridLayoutManager(context, if (searchViewModel.layoutType() == 0) 2 else 1)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(this, searchViewModel, 1)
        binding.recyclerViewVideo.layoutManager = layoutManager
        binding.recyclerViewVideo.adapter = adapter
        adapter.listener = AllVideosItemListener(this)
    }

    fun updateLayoutIcon() {
        // The icon is the opposite of the current layout: the list icon while the grid (0) shows,
        // and the grid icon otherwise.
        binding.ivLayoutType.setImageResource(
            if (helper.searchViewModel().layoutType() == 0) R.drawable.ic_list_type else R.drawable.ic_grid_type
        )
    }

    /** Marks the stored order and names both orders after the stored sort column. */
    fun bindSortLabels(sheet: SortSheetBaseBinding) {
        val selected = ContextHelper.getDrawable(sheet.root.context, R.drawable.bg_sort_selected)
        // Descending applies only when the stored order equals SortingOrder.DESC's string. Any
        // other value, including an unknown one, highlights ascending.
        val descending = helper.searchViewModel().sortOrder() == SortingOrder.DESC.toString()
        sheet.btnAscending.background = if (descending) null else selected
        sheet.btnDescending.background = if (descending) selected else null
        // For example, sort type DATE_MODIFIED labels the buttons oldest and latest, while an
        // unlisted column such as MIME_TYPE falls back to ascending and descending.
        val (asc, desc) = when (helper.searchViewModel().sortType()) {
            MediaStore.Video.Media.TITLE -> R.string.a_to_z to R.string.z_to_a
            MediaStore.Video.Media.DATE_MODIFIED -> R.string.oldest to R.string.latest
            MediaStore.Video.Media.RESOLUTION -> R.string.lowest to R.string.highest
            MediaStore.Video.Media.SIZE -> R.string.smallest to R.string.largest
            MediaStore.Video.Media.DURATION -> R.string.shortest to R.string.longest
            else -> R.string.ascending to R.string.descending
        }
        sheet.btnAscending.text = getStringResource(asc)
        sheet.btnDescending.text = getStringResource(desc)
    }

    /** The app's own ask (dialog_cupcake_permission): allow asks the system, the other button closes it. */
    fun showPermissionDialog() {
        // Returns without showing anything when the fragment is not attached.
        val context = context ?: return
        val dialogBinding = DataBindingUtil.inflate<AllowAccessDialogBinding>(
            LayoutInflater.from(context), R.layout.dialog_cupcake_permission, null, false
        )
        val dialog = Dialog(context)
        dialog.setContentView(dialogBinding.root)
        // The title and subtitle views act as the two buttons, with listener kinds 4 and 6.
        dialogBinding.titleView.setOnClickListener(AllVideosClickListener(this, 4))
        dialogBinding.subtitleView.setOnClickListener(AllVideosClickListener(this, 6))
        permissionDialog = dialog
        dialog.show()
    }

    /** Once partial access is held, more videos can only be allowed from the app's settings page. */
    fun showSettingsDialog() {
        val context = context ?: return
        // The positive button goes to PermissionDialogListener kind 0; the negative button only
        // dismisses the dialog.
        MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.permission_required))
            .setMessage(getString(R.string.allow_permission_settings))
            .setPositiveButton(getString(R.string.setting), PermissionDialogListener(this, 0))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Always goes through the app's own dialog rather than launching permissionLauncher directly.
     */
    fun requestPermissions() {
        showPermissionDialog()
    }

    /**
     * [position] is an adapter position, and the list starts with a header row and holds ad rows,
     * so the player gets the tapped video's index in all videos.
     */
    fun openVideoPlayer(position: Int) {
        // A position past the end of the list, or a row whose item is null, opens nothing.
        val video = adapter.currentList.getOrNull(position) ?: return
        // indexOf finds the video by equality, because adapter positions are shifted by the header
        // and ad rows. For example, a header and one ad row ahead of the tapped row shift its
        // position by two.
        val index = helper.videosViewModel().allVideos.indexOf(video)
        // A video no longer in allVideos, such as one just removed by deleteVideo, opens nothing.
        if (index < 0) return
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        // This is an index into allVideos, and it matches allMediaItems because rebuild maps both
        // lists in the same order.
        intent.putExtra("exo_track_position", index)
        intent.putExtra("is_from_exo_folder", false)
        intent.putExtra("exo_folder_name", "")
        startActivity(intent)
    }

    /** Shows the interstitial that is ready; the listener opens the tapped video when it closes. */
    fun showInterstitialAd() {
        // With no activity the method returns before any ad is shown, so the listener never runs.
        val activity = activity ?: return
        AdmobInterstitialAds(activity).showInterstitialAdById(
            getString(R.string.admob_inter_video_click), AllVideosItemListener(this)
        )
    }

    /** Requests an interstitial for a later tap. */
    fun loadInterstitialAd() {
        val activity = activity ?: return
        // Premium status and connectivity are read at call time and passed in; AdCallback kind 4
        // receives the load result.
        AdmobInterstitialAds(activity).loadInterstitialAd(
            getString(R.string.admob_inter_video_click), AdConfig.interstitialType,
            AppSettings.isPremium(), isConnected(activity), AdCallback(4)
        )
    }

    private fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or it has no capabilities.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        // Checks only the transport type (Wi-Fi, cellular, Ethernet or VPN), not whether the
        // network actually reaches the internet.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
