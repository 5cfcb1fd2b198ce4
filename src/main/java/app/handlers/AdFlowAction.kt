package app.handlers

import android.app.UiModeManager
import android.content.ClipDescription
import android.content.ComponentName
import android.content.SharedPreferences
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.service.media.MediaBrowserService
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import androidx.recyclerview.widget.RecyclerView
import async.AsyncHandlers
import billing.PremiumPlansAdapter
import bitmap.ByteReader
import bitmap.LazyDrawableResource
import cache.BoundedCache
import com.bumptech.glide.c_2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bytedance.sdk.component.ud.qdl.bjy
import com.bytedance.sdk.component.ud.qdl.lnr
import com.bytedance.sdk.component.ud.qdl.rdp
import com.bytedance.sdk.component.ud.qdl.ud_2
import com.iab.omid.library.mmadbridge.adsession.DeviceCategory
import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioSongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium.PremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments.SortingDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem
import compat.ContentInfoHolder
import connection.ConnectionPoolCore
import content.ContentInfoApi25
import databinding.PremiumBinding
import download.DownloadTask
import engine.ResourceHandle
import holder.ValueHolder
import listeners.OnSongSelectedListener
import load.DataWriter
import load.LoadOptions
import media.SongQueries
import omid.JsonViews
import omid.OutputStatus
import pool.ArrayBufferPool
import prefs.AppPrefs
import sorting.OnSortingChangedListener
import supply.ValueSupplier
import tasks.TaskScheduler
import threads.WorkerThreadFactory
import transcode.ResourceConverter
import viewmodel.SongListViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.logger.Level

@Suppress("DEPRECATION")
open class AdFlowAction(target: Any?, val kind: Int) : ValueSupplier, DataWriter, OnSortingChangedListener,
    ByteReader, lnr, ResourceConverter, OnSongSelectedListener {

    var target: Any? = target

    constructor(kind: Int) : this(when (kind) {
        3 -> BoundedCache(500L)
        5 -> ConnectionPoolCore(TaskScheduler.shared)
        15 -> LinkedHashSet<Any?>()
        17 -> AudioAttributes.Builder()
        else -> {
            // Asynchronous handler on the main looper
            val mainLooper = Looper.getMainLooper()
            // API 28 and up expose an asynchronous main-looper Handler directly. Older releases
            // reach the hidden (Looper, Callback, boolean) constructor by reflection with async
            // set to true. If that constructor can't be reached, a plain synchronous Handler is
            // used instead.
            if (Build.VERSION.SDK_INT >= 28) {
                AsyncHandlers.createAsync(mainLooper)
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                    ).newInstance(mainLooper, null, true)
                } catch (e: IllegalAccessException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: InstantiationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: NoSuchMethodException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: InvocationTargetException) {
                    // Failures thrown inside the constructor are unwrapped so callers see the
                    // original exception. Runtime exceptions and errors are rethrown as they are,
                    // and checked causes are wrapped in RuntimeException.
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    if (cause is Error) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
            }
        }
    }, kind)

    /**
     * The flag is ignored and target stays null, so any member that casts target throws for
     * objects built this way.
     */
    constructor(kind: Int, missingGetHint: Boolean) : this(null, kind)

    /**
     * With zero core threads and a SynchronousQueue, each task is handed straight to an idle
     * thread or a new one, up to Int.MAX_VALUE threads. Idle threads end after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        13
    )

    constructor(from: Uri, desc: ClipDescription, local: Uri) : this(if (Build.VERSION.SDK_INT >= 25) {
        ContentInfoApi25(from, desc, local)
    } else {
        ContentInfoHolder(from, desc, local, 26)
    }, 10)

    override fun toString(): String = when (kind) {
        // Kind 27 requires target to be a ComponentName.
        27 -> "ProviderMetadata{ componentName=${(target as ComponentName).flattenToShortString()} }"
        else -> super.toString()
    }

    fun createDeviceInfo(@Suppress("UNUSED_PARAMETER") context: View): JSONObject {
        val deviceInfo = JsonViews.build(0, 0, 0, 0)

        val uiModeManager: UiModeManager? = c_2.c
        val deviceCategory = if (uiModeManager != null) {
            // Android UI mode type 1 is normal and 4 is television. Only a television device gets
            // CTV.
            when (uiModeManager.currentModeType) {
                1 -> DeviceCategory.MOBILE
                4 -> DeviceCategory.CTV
                else -> DeviceCategory.OTHER
            }
        } else {
            DeviceCategory.OTHER
        }
        val outputDeviceStatus: OutputDeviceStatus
        // noOutputDevice can be true only on CTV, when OutputStatus reports NOT_DETECTED.
        if (deviceCategory != DeviceCategory.CTV) {
            outputDeviceStatus = OutputDeviceStatus.UNKNOWN
        } else {
            outputDeviceStatus = OutputStatus.current
        }
        try {
            deviceInfo.put("noOutputDevice", outputDeviceStatus == OutputDeviceStatus.NOT_DETECTED)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
        }
        return deviceInfo
    }

    @Throws(IOException::class)
    override fun readShort(): Int {
        // Big-endian: the first byte is the high byte. Bytes 0x12, 0x34 give 0x1234 (4660).
        // readByte returns 0..255, so there is no sign extension. Either read throws
        // EndOfFileException at end of stream.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    fun buildAudioAttributes(): AudioAttributesImpl {
        return AudioAttributesImplApi21((target as AudioAttributes.Builder).build(), 0)
    }

    fun debug(msg: String) = logIfEnabled(Level.DEBUG, message = msg)

    override fun onSongSelected(song: Song, changed: Int) {
        when (kind) {
            7 -> {
                val fragment = target as FolderAudioSongsFragment
                fragment.getMainActivity().onSongInteraction()
                selectSongIn(fragment.adapter, changed)
            }
            else -> {
                val fragment = target as SongsFragment
                fragment.getMainActivity().onSongInteraction()
                selectSongIn(fragment.adapter, changed)
            }
        }
    }

    private fun selectSongIn(adapter: RecyclerView.Adapter<*>?, changed: Int) {
        val prePosition = (adapter as SongAdapter?)?.selectedPosition
        (adapter as SongAdapter?)?.selectedPosition = changed
        (adapter as SongAdapter?)?.songs?.forEachIndexed { index, _ ->
            (adapter as SongAdapter?)?.songs!![index].selected = false
        }
        if (changed != -1) {
            val selectedSong = (adapter as SongAdapter?)?.songs!![changed]
            selectedSong.selected = !(adapter as SongAdapter?)?.songs!![changed].selected
        }
        // Both the old and new rows are redrawn. When they are the same row, it is notified twice.
        if (prePosition != null && prePosition != -1) {
            (adapter as SongAdapter?)?.notifyItemChanged(prePosition)
        }
        if (changed != -1) {
            (adapter as SongAdapter?)?.notifyItemChanged(changed)
        }
        Log.d("CHALLLA", "SECOND EXECUTED")
    }

    override fun writeStream(any: Any, key: File, job: LoadOptions?): Boolean {
        val ncSection: InputStream = any as InputStream
        val pool = target
        pool as ArrayBufferPool
        // The 64 KiB buffer is borrowed from the pool and returned in finally on every path. The
        // input stream is not closed here.
        val bytes = pool.obtain(65536, ByteArray::class.java) as ByteArray
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(key)
            while (true) {
                val read = ncSection.read(bytes)
                if (read != -1) {
                    fos.write(bytes, 0, read)
                } else {
                    fos.close()
                    break
                }
            }
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            // A failed copy can leave a partially written file at key.
            return false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            pool.release(bytes)
        }
    }

    @Throws(IOException::class)
    override fun readFully(length: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        // Stops early at end of stream and returns the count actually read. Example: length 10
        // with 4 bytes left returns 4. It throws only when nothing was read. For length 0 the loop
        // never runs and 0 is returned.
        while (offset < length) {
            read = (target as InputStream).read(buffer, offset, length - offset)
            if (read == -1) break
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw EndOfFileException()
        }
        return offset
    }

    override fun onSortingChanged(item: SortingItem) {
        val value = item.sortType
        val prefs: SharedPreferences = AppPrefs.sharedPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        // The new sort type is stored before the reload that reads it back through AppPrefs.
        editor.putString("song_sorting_type", value)
        editor.apply()

        val sortingDialog = target as SortingDialog
        sortingDialog.beforeSortChange()
        (sortingDialog.viewModelLazy.value as SongListViewModel).submitSongs(
            SongQueries.loadSongs(sortingDialog.context, AppPrefs.getSongSortingType())
        )
        sortingDialog.afterSortChange()
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        val b = (target as InputStream).read()
        if (b == -1) throw EndOfFileException()
        return b.toShort()
    }

    fun logIfEnabled(minLevel: Level, message: String) {
        // target holds the threshold. A message passes when its level orders at or above it in the
        // Level enum.
        if (minLevel >= target as Level) {
            logMessage(minLevel, message)
        }
    }

    override fun transform(resource: ResourceHandle?, options: LoadOptions?): ResourceHandle? {
        val resources = target as Resources
        // A null resource passes through as null instead of being wrapped.
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(RemoteException::class)
    fun sendMediaItems(options: Bundle?, mediaId: String?, results: List<*>?) {
        val data = Bundle()
        data.putString("data_media_item_id", mediaId)
        data.putBundle("data_options", options)
        data.putBundle("data_notify_children_changed_options", null)
        // Elements must be Parcelable. A list that is already an ArrayList is passed as is, and
        // any other list is copied.
        if (results != null) {
            data.putParcelableArrayList(
                "data_media_item_list",
                (if (results is ArrayList<*>) results else ArrayList(results)) as ArrayList<Parcelable>
            )
        }
        sendMessage(3, data)
    }

    fun updateSelectedPremium(item: PremiumItem) {
        val fragment = target as PremiumFragment
        fragment.selectedItem = item
        val binding = fragment.binding!! as PremiumBinding
        val adapter = fragment.plansAdapterLazy.value as PremiumPlansAdapter
        val productId = item.subProductId

        // Both indices are taken before any flag changes. If they are equal, the item is
        // deselected and then reselected, ending up selected.
        val previousIndex = adapter.currentList.indexOfFirst { it.selected }
        val newIndex = adapter.currentList.indexOfFirst { it.subProductId == productId }

        val listBefore = adapter.currentList
        if (previousIndex != -1 && listBefore.isNotEmpty() && previousIndex < listBefore.size) {
            adapter.currentList[previousIndex].selected = false
            adapter.notifyItemChanged(previousIndex)
        }
        val listAfter = adapter.currentList
        if (newIndex != -1 && listAfter.isNotEmpty() && newIndex < listAfter.size) {
            adapter.currentList[newIndex].selected = true
            adapter.notifyItemChanged(newIndex)
        }

        val trialDays = fragment.selectedItem?.daysFreeTrials
        val trialText: TextView = binding.trialInfoText
        // The text is built from selectedItem, which was set to item above. A trial length of zero
        // or less falls through to the plain renewal text.
        if (trialDays != null && trialDays > 0) {
            val price = fragment.selectedItem?.price
            trialText.text = "$trialDays-Days Free Trials then $price /year, Cancel Anytime, Auto Renewal"
            return
        }
        trialText.text = "Cancel Anytime - Auto Renewal"
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, data: Bundle?) {
        val msg = Message.obtain()
        msg.what = what
        // Every message from here carries arg1 = 2. sendMediaItems uses what = 3.
        msg.arg1 = 2
        msg.data = data
        (target as Messenger).send(msg)
    }

    @Suppress("UNCHECKED_CAST")
    fun sendResult(result: Any?) {
        val this_ = target as MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            val ra = ArrayList<MediaBrowser.MediaItem>()
            for (parcel in result as List<Parcel>) {
                // Each Parcel is rewound because writing leaves its position at the end. It is
                // recycled after reading, so callers must not touch it afterwards.
                parcel.setDataPosition(0)
                ra.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            this_.sendResult(ra)
            return
        }
        if (result is Parcel) {
            result.setDataPosition(0)
            this_.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(result))
            result.recycle()
            return
        }
        // Any result that is neither a list nor a Parcel, null included, is sent as null.
        this_.sendResult(null)
    }

    /**
     * Codes passed to fail: 30000 transport IOException, 30001 anything thrown while reading,
     * 30002 null response, 30003 no body stream.
     */
    override fun qdl(call: ud_2?, response: rdp?) {
        if (response != null) {
            val task = target as DownloadTask
            var stream: InputStream? = null
            var body: bjy? = null
            try {
                task.successful = response.mml()
                if (!task.successful) {
                    DownloadTask.fail(task, response.lnr(), response.mzz())
                } else {
                    body = response.mo()
                    if (task.successful && body != null) {
                        // totalLength counts the bytes already on disk, so it is the full file
                        // size. Example: startOffset 1000 and a 20000-byte body give 21000.
                        task.totalLength = body.qdl() + task.startOffset
                        stream = body.lnr()
                    }
                    if (stream != null) {
                        val buffer = ByteArray(8192)
                        var writePosition = task.startOffset
                        var received = 0L
                        var filled = 0
                        // Collects data in the buffer and writes it out at each 8192-byte boundary or at the end of the body
                        while (true) {
                            val read = stream.read(buffer, filled, 8192 - filled)
                            if (read == -1) {
                                task.progress.notifyProgress()
                                break
                            }
                            filled += read
                            received += read.toLong()
                            // The second test flushes the short final chunk. Continuing the
                            // example, flushes happen at received 8192, 16384 and 20000, writing
                            // at file positions 1000, 9192 and 17384.
                            val flush = received % 8192L == 0L || received == task.totalLength - task.startOffset
                            task.progress.tick()
                            task.progress.notifyProgress()
                            if (flush) {
                                // Writes hold task.lock so they don't interleave with other users
                                // of outputFile. A failed write is dropped here, and only the size
                                // check in finally decides completion.
                                synchronized(task.lock) {
                                    val file: RandomAccessFile = task.outputFile
                                    val position = writePosition.toInt()
                                    task.progress.tick()
                                    try {
                                        file.seek(position.toLong())
                                        file.write(buffer, 0, filled)
                                    } catch (ignored: Throwable) {
                                    }
                                    writePosition += filled.toLong()
                                }
                                filled = 0
                            }
                        }
                    } else {
                        DownloadTask.fail(task, 30003, "input_stream is empty")
                    }
                }
            } catch (e: Throwable) {
                DownloadTask.fail(task, 30001, e.message)
            } finally {
                try {
                    stream?.close()
                    body?.close()
                    response.close()
                    // Runs after every stream is closed, and only reports completion when the file
                    // on disk is exactly totalLength bytes long.
                    if (task.successful && task.targetFile.length() == task.totalLength) {
                        DownloadTask.complete(task)
                    }
                } catch (ignored: Throwable) {
                }
            }
            return
        }
        DownloadTask.fail(target as DownloadTask, 30002, "response is empty")
    }

    override fun qdl(call: ud_2?, e: IOException) {
        DownloadTask.fail(target as DownloadTask, 30000, e.message)
    }

    fun setUsageMedia(): AdFlowAction {
        (target as AudioAttributes.Builder).setUsage(1)
        return this
    }

    fun useMediaUsage(): AdFlowAction {
        return setUsageMedia()
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val target = target as InputStream
        // Negative counts skip nothing.
        if (n < 0L) {
            return 0L
        }
        var total = n
        // When skip makes no progress, one byte is read to tell a stalled stream from end of
        // stream. The result is below n only when the stream ended. Example: n = 100 with 30 bytes
        // left returns 30.
        while (total > 0L) {
            var skipped = target.skip(total)
            if (skipped <= 0L) {
                if (target.read() == -1) {
                    break
                }
                skipped = 1L
            }
            total -= skipped
        }
        return n - total
    }

    override fun supply(): Any? {
        return (target as ValueHolder).value
    }

    companion object {
        @JvmStatic
        fun logMessage(level: Level, msg: String) {
            // Messages that pass the level check are not printed anywhere.
        }
    }
}
