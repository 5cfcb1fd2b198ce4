/*
 * Reacts to a Boolean result for FragmentAllVideos in one of two ways, chosen by mode. Mode 0
 * refreshes the adapter's first row once the value is true. Any other mode starts a fresh gallery
 * video load using the current sort settings.
 */
package app.video.actions

import android.util.Log
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos

class AllVideosCallback(
    private val videos: FragmentAllVideos,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A non-Boolean value fails this cast, and in mode 0 a null value also fails the !! below.
        val b = value as Boolean?
        when (mode) {
            0 -> {
                if (b!! && videos.isAdded) {
                    val currentList = videos.adapter.currentList
                    if (currentList.isNotEmpty()) {
                        Log.d("musicAllNative", "isVideoNativeLoaded: VideosOnlyFragment True ")
                        videos.adapter.notifyItemChanged(0)
                    }
                }
            }
            else -> {
                if (b == true) {
                    Log.d("android14Perm", "onViewCreatedOneTime: Inside Cupcake ViewModel = $b ")
                    with(videos) {
                        helper.videosViewModel().searchResult.value = false
                        helper.videosViewModel().getGalleryVideos(
                            requireActivity(),
                            helper.searchViewModel().sortKey,
                            helper.searchViewModel().sortOrder,
                            true
                        )
                    }
                }
            }
        }
    }

}
