package app.video.actions

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Hears the media scan started for a video being deleted (kind 0 all videos, 1 a folder, 2
 * search). The row is deleted without waiting for it, so the scan's answer is only logged: a null
 * uri means the store no longer lists the file.
 */
class ScanCompletionListener(context: Context, private val kind: Int) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path (screen $kind): uri=$uri")
    }
}
