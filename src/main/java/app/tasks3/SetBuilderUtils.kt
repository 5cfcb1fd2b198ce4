package app.tasks3

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import java.io.File
import java.io.FileNotFoundException

/**
 * Network checks and the MediaStore URIs of video files. Share and delete both go through the
 * video's content URI: a delete request only accepts MediaStore URIs, and sharing one needs no
 * file provider.
 */
object SetBuilderUtils {

    /** Online when the active network has a Wi-Fi, cellular, ethernet or VPN transport. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false)
            ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * The content URI of the video stored at [file]. Throws FileNotFoundException when the store
     * has no row for the path; the delete actions catch it and only log.
     */
    @JvmStatic
    fun getMediaUri(context: Context, file: File): Uri {
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media._ID),
            MediaStore.Video.Media.DATA + "=?",
            arrayOf(file.absolutePath),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
            }
        }
        throw FileNotFoundException("No media entry for " + file.absolutePath)
    }

    @JvmStatic
    fun toContentUri(context: Context, file: File): Uri = getMediaUri(context, file)

    @JvmStatic
    fun toMediaUris(context: Context, file: File): Uri = getMediaUri(context, file)

    /** Opens the share sheet for one video; nothing happens without an activity. */
    @JvmStatic
    fun shareVideo(activity: Activity?, video: VideoItem) {
        if (activity == null) return
        try {
            val intent = Intent(Intent.ACTION_SEND)
                .setType(video.videoMimeType.ifEmpty { "video/*" })
                .putExtra(Intent.EXTRA_STREAM, getMediaUri(activity, File(video.videoPath)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, video.videoName))
        } catch (e: Exception) {
            Log.e("SetBuilderUtils", "shareVideo: " + e.message)
        }
    }
}
