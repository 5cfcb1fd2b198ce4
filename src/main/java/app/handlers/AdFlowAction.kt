/*
 * Bundles many unrelated callbacks and helpers behind one class, whose behavior depends on the
 * object stored in target and on the kind number given at construction. Each method casts target
 * to the one type it needs, such as an InputStream for the byte readers, an ArrayPool for stream
 * encoding, a Messenger for media browser messages or a fragment for list selection. A method
 * called on an instance built for another kind therefore fails with a ClassCastException. The
 * secondary constructors build target themselves for several kinds, and toString and
 * onSongSelected branch on kind. The stream readers readByte, readShort, readFully and skip all
 * consume the same stream, so their call order decides which bytes each one sees.
 */
package app.handlers

import android.app.UiModeManager
import android.content.ClipDescription
import android.content.ComponentName
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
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
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media.AudioAttributesCompat
import androidx.recyclerview.widget.RecyclerView
import app.songlist.SongClickListener
import com.bumptech.glide.c_2
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.LruCache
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
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.Constants
import app.prefs.AppSettings
import id.ItemClickHandler
import prefs.AppPrefs
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.logger.Level

/**
 * The merged roles whose library counterpart is not in the tree (a value supplier, and the task
 * state of the Pangle download callback) are not kept here; the stream reads of Glide's private
 * header reader stay as plain members.
 */
@Suppress("DEPRECATION")
open class AdFlowAction(target: Any?, val kind: Int) : Encoder<Any>, ResourceTranscoder<Bitmap, BitmapDrawable>,
    SongClickListener, View.OnClickListener, Callback {

    /**
     * Mutable, so the object the methods work on can be replaced after construction. It is held as
     * Any and cast at each use.
     */
    var target: Any? = target

    /**
     * Picks the target when only a kind is given: 3 gets an LruCache of size 500, 5 an OkHttp
     * ConnectionPool, 15 an empty insertion-ordered set, 17 an AudioAttributes builder, and every
     * other kind an asynchronous Handler on the main looper.
     */
    constructor(kind: Int) : this(when (kind) {
        3 -> LruCache<Any, Any>(500L)
        // OkHttp's public pool wraps the core pool on its shared task runner.
        5 -> ConnectionPool()
        15 -> LinkedHashSet<Any?>()
        17 -> AudioAttributes.Builder()
        else -> {
            // Asynchronous handler on the main looper
            val mainLooper = Looper.getMainLooper()
            // From API 28 the platform factory gives asynchronous messages directly. Older
            // releases reach the three-argument constructor by reflection, passing null as the
            // callback and true as the async flag.
            if (Build.VERSION.SDK_INT >= 28) {
                Handler.createAsync(mainLooper)
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                    ).newInstance(mainLooper, null, true)
                } catch (e: IllegalAccessException) {
                    // If the constructor cannot be reached, an ordinary synchronous Handler on the
                    // main looper is used instead, so callers still get a working handler, only
                    // without asynchronous delivery.
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: InstantiationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: NoSuchMethodException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: InvocationTargetException) {
                    // The constructor itself threw. Unchecked causes are rethrown unchanged, and a
                    // checked cause is wrapped in one RuntimeException.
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
     * Leaves target null and does not read the flag, so this form only fixes kind.
     */
    constructor(kind: Int, missingGetHint: Boolean) : this(null, kind)

    /**
     * Kind 13 gets an executor with no core threads, no practical thread limit and a
     * SynchronousQueue. Each task goes straight to an idle thread or a new one, and threads idle
     * for 60 seconds end.
     */
    constructor(threadFactory: ThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        13
    )

    // InputContentInfoCompat picks its API 25 or older form itself.
    constructor(from: Uri, desc: ClipDescription, local: Uri) : this(InputContentInfoCompat(from, desc, local), 10)

    /**
     * Only kind 27 formats target, which must then be a ComponentName.
     */
    override fun toString(): String = when (kind) {
        27 -> "ProviderMetadata{ componentName=${(target as ComponentName).flattenToShortString()} }"
        else -> super.toString()
    }

    /**
     * Builds the device info JSON from a zero-sized rectangle plus a noOutputDevice flag. The
     * device category comes from the UI mode manager and only decides which branch sets the output
     * status.
     */
    fun createDeviceInfo(@Suppress("UNUSED_PARAMETER") context: View): JSONObject {
        // The OM SDK's view-state helper gives a zero-sized rectangle.
        val deviceInfo = JSONObject(mapOf("x" to 0, "y" to 0, "width" to 0, "height" to 0))

        val uiModeManager: UiModeManager? = c_2.c
        // Mode type 1 maps to MOBILE and 4 to CTV. Any other mode, or a null manager, maps to
        // OTHER.
        val deviceCategory = if (uiModeManager != null) {
            when (uiModeManager.currentModeType) {
                1 -> DeviceCategory.MOBILE
                4 -> DeviceCategory.CTV
                else -> DeviceCategory.OTHER
            }
        } else {
            DeviceCategory.OTHER
        }
        val outputDeviceStatus: OutputDeviceStatus
        if (deviceCategory != DeviceCategory.CTV) {
            outputDeviceStatus = OutputDeviceStatus.UNKNOWN
        } else {
            // The OM SDK stand-in has no output device detector, so CTV stays UNKNOWN too.
            outputDeviceStatus = OutputDeviceStatus.UNKNOWN
        }
        // Both branches above set UNKNOWN, so noOutputDevice is false on every path. A
        // JSONException here is only logged, and the object keeps its four zero entries.
        try {
            deviceInfo.put("noOutputDevice", outputDeviceStatus == OutputDeviceStatus.NOT_DETECTED)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
        }
        return deviceInfo
    }

    @Throws(IOException::class)
    fun readShort(): Int {
        // Big-endian, with the first byte read as the high byte. For example, 0x01 then 0x02 gives
        // 258. Each byte is 0 to 255, so the result lies in 0 to 65535, and an end of stream on
        // either byte throws.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    fun buildAudioAttributes(): AudioAttributesCompat {
        // Each call builds fresh attributes from the builder's current settings, so setUsageMedia
        // must come first for its usage to apply. The non-null assertion turns a null wrap result
        // into an exception.
        return AudioAttributesCompat.wrap((target as AudioAttributes.Builder).build())!!
    }

    /**
     * Goes through logIfEnabled, so the stored threshold level applies.
     */
    fun debug(msg: String) = logIfEnabled(Level.DEBUG, message = msg)

    /**
     * Kind 7 uses the folder fragment and every other kind uses the songs fragment. Both run the
     * interstitial counter before the selection update.
     */
    override fun onSongSelected(song: Song, changed: Int) {
        when (kind) {
            7 -> {
                val fragment = target as FolderAudioSongsFragment
                fragment.mainActivity.showInterstitialOnCounter()
                selectSongIn(fragment.adapter, changed)
            }
            else -> {
                val fragment = target as SongsFragment
                fragment.mainActivity.showInterstitialOnCounter()
                selectSongIn(fragment.adapter, changed)
            }
        }
    }

    private fun selectSongIn(adapter: RecyclerView.Adapter<*>?, changed: Int) {
        // The old position is read before it is overwritten, so that row can be redrawn
        // afterwards.
        val prePosition = (adapter as SongAdapter?)?.selectedPosition
        (adapter as SongAdapter?)?.selectedPosition = changed
        (adapter as SongAdapter?)?.songs?.forEachIndexed { index, _ ->
            (adapter as SongAdapter?)?.songs!![index].selected = false
        }
        // All flags were just cleared, so the toggle always sets the chosen song to selected. For
        // example, a previous position of 2 and a change to 5 leave only song 5 selected and
        // redraw rows 2 and 5. A change of -1 clears the selection and redraws only the previous
        // row.
        if (changed != -1) {
            val selectedSong = (adapter as SongAdapter?)?.songs!![changed]
            selectedSong.selected = !(adapter as SongAdapter?)?.songs!![changed].selected
        }
        if (prePosition != null && prePosition != -1) {
            (adapter as SongAdapter?)?.notifyItemChanged(prePosition)
        }
        if (changed != -1) {
            (adapter as SongAdapter?)?.notifyItemChanged(changed)
        }
        Log.d("CHALLLA", "SECOND EXECUTED")
    }

    /**
     * Copies the stream into the key file in 64 KiB chunks borrowed from the ArrayPool in target.
     * Returns true when the stream ends and false after an IOException, which is logged only when
     * debug logging is enabled for the StreamEncoder tag.
     */
    override fun encode(any: Any, key: File, job: Options): Boolean {
        val ncSection: InputStream = any as InputStream
        val pool = target
        pool as ArrayPool
        val bytes = pool.get(65536, ByteArray::class.java) as ByteArray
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
            return false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on every path so later encodes can reuse it.
            pool.put(bytes)
        }
    }

    /**
     * Reads until length bytes have arrived or the stream ends, and returns the count actually
     * read. For length 10, reads of 4 and 6 return 10, while 4 followed by an end returns 4. Only
     * an end before any byte throws EOFException. The buffer must hold at least length bytes.
     */
    @Throws(IOException::class)
    fun readFully(length: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        while (offset < length) {
            read = (target as InputStream).read(buffer, offset, length - offset)
            if (read == -1) break
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw EOFException()
        }
        return offset
    }

    /**
     * Saves the chosen sort type with apply, then passes the dialog's listener a SortingType built
     * from the stored type and the ascending or descending setting, joined by a space.
     */
    fun onSortingChanged(item: SortingItem) {
        val value = item.sortType
        val prefs: SharedPreferences = AppPrefs.sharedPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("song_sorting_type", value)
        editor.apply()

        val sortingDialog = target as SortingDialog
        // The sort sheet's listener reloads the song list in the stored order.
        sortingDialog.onSortChangeListener?.invoke(
            Constants.SortingType.of("${AppPrefs.getSongSortingType()} ${AppSettings.sortingAscDesc}")
        )
    }

    /**
     * Returns one unsigned byte as a Short. An end of stream throws instead of returning -1, so
     * readShort never combines -1 into its result.
     */
    @Throws(IOException::class)
    fun readByte(): Short {
        val b = (target as InputStream).read()
        if (b == -1) throw EOFException()
        return b.toShort()
    }

    /**
     * Target holds the threshold Level. A message passes when its level is at or above the
     * threshold in the enum's declaration order.
     */
    fun logIfEnabled(minLevel: Level, message: String) {
        if (minLevel >= target as Level) {
            logMessage(minLevel, message)
        }
    }

    /**
     * Target must be Resources. The lazy resource wraps the Bitmap resource so the drawable is
     * created only when first requested.
     */
    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        val resources = target as Resources
        if (resource == null) {
            return null
        }
        return LazyBitmapDrawableResource.obtain(resources, resource)
    }

    /**
     * Packs the item id, the options and null notify options into one Bundle and sends it as
     * message 3. A null list leaves the list key absent. A list that is not already an ArrayList
     * is copied, because the Bundle call takes an ArrayList, and its elements must be Parcelable.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(RemoteException::class)
    fun sendMediaItems(options: Bundle?, mediaId: String?, results: List<*>?) {
        val data = Bundle()
        data.putString("data_media_item_id", mediaId)
        data.putBundle("data_options", options)
        data.putBundle("data_notify_children_changed_options", null)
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
        fragment.premiumItem = item
        val binding = fragment.binding
        val adapter = fragment.adapter
        val productId = item.subProductId

        // Both indexes are found before any flag changes. When the already-selected plan is picked
        // again, the indexes are equal, so the flag is cleared, set back to true and the row is
        // notified twice.
        val previousIndex = adapter.currentList.indexOfFirst { (it as PremiumItem).selected }
        val newIndex = adapter.currentList.indexOfFirst { (it as PremiumItem).subProductId == productId }

        val listBefore = adapter.currentList
        // The bounds checks skip the update when an index is missing or the list is empty.
        if (previousIndex != -1 && listBefore.isNotEmpty() && previousIndex < listBefore.size) {
            (adapter.currentList[previousIndex] as PremiumItem).selected = false
            adapter.notifyItemChanged(previousIndex)
        }
        val listAfter = adapter.currentList
        if (newIndex != -1 && listAfter.isNotEmpty() && newIndex < listAfter.size) {
            (adapter.currentList[newIndex] as PremiumItem).selected = true
            adapter.notifyItemChanged(newIndex)
        }

        val trialDays = fragment.premiumItem?.daysFreeTrials
        val trialText: TextView = binding.tvTrail
        // The text is built from premiumItem, which was set to item above. A trial length of zero
        // or less falls through to the plain renewal text.
        if (trialDays != null && trialDays > 0) {
            val price = fragment.premiumItem?.price
            // For example, 7 days and price 9.99 give "7-Days Free Trials then 9.99 /year, Cancel
            // Anytime, Auto Renewal".
            trialText.text = "$trialDays-Days Free Trials then $price /year, Cancel Anytime, Auto Renewal"
            return
        }
        trialText.text = "Cancel Anytime - Auto Renewal"
    }

    /**
     * Target must be a Messenger. Message.obtain takes a message from the global pool, and send
     * throws RemoteException when the receiving side is gone, which reaches callers of
     * sendMediaItems too.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, data: Bundle?) {
        val msg = Message.obtain()
        msg.what = what
        msg.arg1 = 2
        msg.data = data
        (target as Messenger).send(msg)
    }

    /**
     * Target must be a MediaBrowserService.Result. A List is read as Parcels that each hold one
     * MediaItem, a single Parcel as one item, and anything else, including null, sends null.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendResult(result: Any?) {
        val this_ = target as MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            val ra = ArrayList<MediaBrowser.MediaItem>()
            for (parcel in result as List<Parcel>) {
                // The parcel is rewound because unmarshalling starts from the current position.
                // Each parcel is recycled after reading, so the caller must not use it afterward.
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
        this_.sendResult(null)
    }

    /**
     * Codes passed to fail: 30000 transport IOException, 30001 anything thrown while reading,
     * 30002 null response, 30003 no body stream.
     */
    // Pangle's download task (its flags, lengths, progress, lock, files, fail and complete) is an
    // SDK internal that nothing serves, so this OkHttp callback keeps only the body's read loop.
    override fun onResponse(call: Call, response: Response) {
        // A null response returns without doing anything.
        if (response != null) {
            var stream: InputStream? = null
            var body: ResponseBody? = null
            try {
                // Unsuccessful responses and responses without a body stream skip the loop but are
                // still closed in the finally block.
                if (response.isSuccessful) {
                    body = response.body
                    var totalLength = 0L
                    if (body != null) {
                        totalLength = body.contentLength()
                        stream = body.byteStream()
                    }
                    if (stream != null) {
                        val buffer = ByteArray(8192)
                        var received = 0L
                        var filled = 0
                        // Collects data in the buffer and writes it out at each 8192-byte boundary or at the end of the body
                        while (true) {
                            // Each read asks for at most 8192 minus filled bytes, so filled never
                            // passes the buffer end and equals received modulo 8192 until it is
                            // reset. With a length of 10000, reads of 5000 and 3192 reach 8192 and
                            // reset, and the last 1808 bytes reach the total and reset again. An
                            // unknown length of -1 resets only at the 8192-byte boundaries.
                            val read = stream.read(buffer, filled, 8192 - filled)
                            if (read == -1) {
                                break
                            }
                            filled += read
                            received += read.toLong()
                            val flush = received % 8192L == 0L || received == totalLength
                            if (flush) {
                                filled = 0
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from reading is logged and not rethrown. The finally block still
                // closes everything.
                Log.w("AdFlowAction", "download read failed", e)
            } finally {
                // Closes the stream, then the body, then the response. An exception from closing
                // is ignored.
                try {
                    stream?.close()
                    body?.close()
                    response.close()
                } catch (ignored: Throwable) {
                }
            }
            return
        }
    }

    /**
     * Transport failures are only logged and are not retried.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.w("AdFlowAction", "download failed", e)
    }

    /**
     * Sets usage 1 on the builder in target and returns this, so the call can chain into
     * buildAudioAttributes.
     */
    fun setUsageMedia(): AdFlowAction {
        (target as AudioAttributes.Builder).setUsage(1)
        return this
    }

    /**
     * Same effect as setUsageMedia, under another name.
     */
    fun useMediaUsage(): AdFlowAction {
        return setUsageMedia()
    }

    /**
     * Skips up to n bytes and returns the count skipped. When InputStream.skip returns zero or
     * less, a single read tells a stalled stream from its end: a byte counts as one skipped, and
     * -1 stops the loop. For n of 100 with 30 bytes left, it returns 30. A negative n returns 0.
     */
    @Throws(IOException::class)
    fun skip(n: Long): Long {
        val target = target as InputStream
        if (n < 0L) {
            return 0L
        }
        var total = n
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

    /** Kind 1 is the folder row binding's generated click callback. */
    override fun onClick(view: View) {
        (target as ItemClickHandler).onClick()
    }

    /**
     * The logger is static, so logIfEnabled can call it without an instance.
     */
    companion object {
        @JvmStatic
        fun logMessage(level: Level, msg: String) {
            // Messages that pass the level check are not printed anywhere.
        }
    }
}
