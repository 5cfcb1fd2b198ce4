/*
 * Supplies Glide with an InputStream of cover art for one audio file. loadData reads the file's
 * embedded picture through MediaMetadataRetriever, or else uses whatever openFallbackCover returns
 * for the path, and passes the result to Glide's callback. The stream is kept in a field so that
 * cleanup, which Glide calls once the load is finished, can close it.
 */
package audiocover

import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class AudioCoverFetcher(val model: AudioFileCover) : DataFetcher<InputStream> {
    var stream: InputStream? = null
    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        if (stream != null) {
            try {
                stream!!.close()
            } catch (ignored: IOException) {
            }
        }
    }

    override fun cancel() {
        // cannot cancel
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(model.filePath)
            val picture: ByteArray? = mmr.embeddedPicture
            if (picture != null) {
                stream = ByteArrayInputStream(picture)
            } else {
                // No embedded picture: fall back to a cover looked up for the file
                stream = openFallbackCover(model.filePath)
            }
            callback.onDataReady(stream)
        } catch (e: FileNotFoundException) {
            callback.onLoadFailed(e)
            return
        } catch (e: RuntimeException) {
            callback.onLoadFailed(e)
            return
        } finally {
            // Runs on success and on failure alike; the stream reads from the copied byte array,
            // not from the retriever, so releasing the retriever here leaves the stream usable.
            mmr.release()
        }
    }
}
