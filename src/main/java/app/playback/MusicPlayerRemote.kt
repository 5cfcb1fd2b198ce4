/*
 * Shared object through which the screens drive the bound MusicService. It holds the service
 * reference, which MusicServiceConnection sets on connect and clears on disconnect. It also holds
 * state kept across screens, such as the sleep timer, the audio effects and the shuffle flag.
 * Queue edits change playingQueue and originalPlayingQueue together, then broadcast the
 * queue-changed action through notifyChange, handleChangeInternal and sendChangeInternal. Without
 * a service, the getters fall back to -1, an empty list or Song.emptySong, and most actions do
 * nothing. Many actions also swallow any exception they hit.
 */
package app.playback

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import app.di.KoinApp

import app.media.ServiceBooleanCallback
import app.tasks3.ColorUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.CrossFadePlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import app.music.songs.SongRepository
import playback.RepositoryLocator
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.util.Random
import java.util.WeakHashMap

object MusicPlayerRemote : KoinComponent {
  var isConnected: Boolean = false
  var virtualizer: Virtualizer? = null
  var bassBoost: BassBoost? = null
  var equalizer: Equalizer? = null
  var loudnessEnhancer: LoudnessEnhancer? = null
  @JvmField var service: MusicService? = null
  var sleepTimerActive: Boolean = false
  var sleepTimerSeconds: Int = 0
  var sleepTimer: SleepTimer? = null
  /**
   * Weak keys: an entry goes away once nothing else holds its key.
   */
  val equalizerCache: WeakHashMap<Any, Any> = WeakHashMap()
  var playerSettings: ((Any?) -> Any?)? = null
  var statusBarHeight: Int = 100
  var shuffleEnabled: Boolean = true
  var lastPosition: Int = -1

  /**
   * Both lists are emptied before prepareAt(-1, ...) and the three broadcasts run. An exception at
   * any step skips the rest without notice.
   */
  fun clearQueue() {
    try {
      service?.let { s ->
        s.playingQueue.clear()
        s.originalPlayingQueue.clear()
        s.prepareAt(-1, ServiceBooleanCallback(s, 1))
        s.notifyChange("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
        s.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
        s.sendChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
      }
    } catch (e: Exception) {
    }
  }

  /**
   * Any running timer is cancelled before the new one starts. Seconds become a millisecond
   * countdown with 1000 ms ticks, so 900 gives 900000 ms. The product is computed as an Int before
   * it is widened, so it is exact only up to 2147483 seconds.
   */
  fun startSleepTimer(seconds: Int) {
    sleepTimerSeconds = seconds
    sleepTimer?.cancel()
    sleepTimer = SleepTimer((sleepTimerSeconds * 1000).toLong(), 1000L)
    sleepTimer?.start()
  }

  /**
   * Steps the repeat mode 0 to 1 to 2 and back to 0, and any other value also goes to 0. The toast
   * reads the mode back from the service after the update, so a value outside 0 to 2 shows no
   * toast.
   */
  fun cycleRepeatMode() {
    try {
      service?.let { s ->
        s.updateRepeatMode(
          when (s.repeatMode) {
            0 -> 1
            1 -> 2
            else -> 0
          }
        )

        when (s.repeatMode) {
          0 -> ColorUtils.showToast(s, 0, "Repeat off")
          1 -> ColorUtils.showToast(s, 0, "Repeat all")
          2 -> ColorUtils.showToast(s, 0, "Repeat one")
        }
      }
    } catch (e: Exception) {
    }
  }

  /**
   * With a non-empty queue, the songs are appended to both lists. With an empty one, they are
   * opened through playQueue at index 0 with requestFocus false. One song gives the singular
   * toast, and more give the plural one with songs.size as the count.
   */
  fun addToQueue(songs: List<Song>) {
    try {
      if (service != null) {
        if (queue.isNotEmpty()) {
          service?.let { s ->
            try {
              s.playingQueue.addAll(songs)
              s.originalPlayingQueue.addAll(songs)
              s.notifyChange("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
              s.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
              s.sendChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
            } catch (e: Exception) {
            }
          }
        } else {
          playQueue(0, songs, false)
        }

        val message = if (songs.size == 1) {
          service!!.resources.getString(R.string.added_title_to_playing_queue)
        } else {
          service!!.resources.getString(R.string.added_x_titles_to_playing_queue, songs.size)
        }
        service?.let { s ->
          ColorUtils.showToast(s, 0, message)
        }
      }
    } catch (e: Exception) {
    }
  }

  /**
   * Position comes from the primary CrossFadePlayer. It is 0 when the service has no primary
   * player and -1 when no service is bound.
   */
  val currentPosition: Int
    get() {
      service?.let { s ->
        return (s.playbackManager.primary as CrossFadePlayer?)?.position() ?: 0
      }
      return -1
    }

  val currentSong: Song
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getCurrentSong() function
     * below.
     */
    @JvmName("currentSongValue") get() {
      service?.let { s ->
        return s.getSongAt(s.position)
      }
      return Song.emptySong
    }

  /**
   * Hands back s.playingQueue itself. playQueue and playShuffled compare it by identity (===)
   * against the list they are given.
   */
  val queue: List<Song>
    get() {
      service?.let { s ->
        return s.playingQueue
      }
      return emptyList()
    }

  val queuePosition: Int
    get() {
      service?.let { s ->
        return s.position
      }
      return -1
    }

  // Returns the part of the document id that follows the first ':' separator.
  fun getStorageVolumeId(uri: Uri): String {
    val documentId = DocumentsContract.getDocumentId(uri)
    // With an id of "primary:Music/a.mp3" the result is "Music/a.mp3". An id with no ':', or one
    // ending in ':', leaves only one part after the trailing empty part is dropped, and index 1
    // then throws.
    return Regex(":").split(documentId, 2).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
  }

  @JvmStatic
  fun isPlaying(): Boolean {
    service?.let { s ->
      if (s.isPlaying()) {
        return true
      }
    }
    return false
  }

  /**
   * Picks a random start index in [0, size), or 0 for an empty list. If the list is the live
   * queue, the service just jumps to that index. Otherwise the list is opened there with play
   * requested, and setPlaybackPosition(1) then passes 1 to updateShuffleMode.
   */
  fun playShuffled(queue: List<Song>) {
    try {
      val shuffledPosition: Int = if (queue.isNotEmpty()) Random().nextInt(queue.size) else 0

      var handled = false
      try {
        if (MusicPlayerRemote.queue === queue) {
          service?.playSongAt(shuffledPosition)
          handled = true
        }
      } catch (e: Exception) {
      }

      if (!handled && service != null) {
        playQueue(shuffledPosition, queue, true)
        setPlaybackPosition(1)
      }
    } catch (e: Exception) {
    }
  }

  /**
   * When the caller passes the live queue itself, nothing is reloaded. With requestFocus the song
   * at position plays, and without it only the service's position moves. Any other list, or an
   * exception on that path, goes to openQueue with the same three values.
   */
  fun playQueue(position: Int, queue: List<Song>, requestFocus: Boolean) {
    val handled = try {
      if (MusicPlayerRemote.queue === queue) {
        if (requestFocus) {
          service?.playSongAt(position)
        } else {
          service?.position = position
        }
        true
      } else {
        false
      }
    } catch (e: Exception) {
      false
    }
    if (!handled) {
      try {
        service?.openQueue(position, queue, requestFocus)
      } catch (e: Exception) {
      }
    }
  }

  /**
   * This only pauses; the queue and position stay. stop() and PlayPauseClickListener also use it
   * as the plain pause action.
   */
  @JvmStatic
  fun onSleepTimerFinished() {
    Log.d("SleepTimerReceiver", "Executed 1")
    service?.let {
      s ->
      s.pause()
    }

  }

  /**
   * Inserts the song right after the current one in both lists, so at queuePosition 4 it lands at
   * index 5. With an empty queue, a one-song list is opened instead without requesting play.
   */
  fun playNext(song: Song) {
    try {
      if (service != null) {
        if (queue.isNotEmpty()) {
          service?.let { s ->
            val nextPos: Int = queuePosition + 1
            try {
              s.playingQueue.add(nextPos, song)
              s.originalPlayingQueue.add(nextPos, song)
              s.notifyChange("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
              s.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
              s.sendChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
            } catch (e: Exception) {
            }
          }
        } else {
          val queue = ArrayList<Song>()
          queue.add(song)
          playQueue(0, queue, false)
        }
        service?.let { s ->
          ColorUtils.showToastRes(s, R.string.added_title_to_playing_queue, 0)
        }
      }
    } catch (e: Exception) {
    }
  }

  /**
   * The insertion after the current song is left to the service's addSongs, and this method sends
   * no queue-changed broadcast itself. The toast follows the same singular and plural rule as
   * addToQueue.
   */
  fun addNextToQueue(songs: List<Song>) {
    try {
      if (service != null) {
        if (queue.isNotEmpty()) {
          service?.let { s ->
            s.addSongs(queuePosition + 1, songs)
          }
        } else {
          playQueue(0, songs, false)
        }

        val message =
          if (songs.size == 1) {
            service!!.resources.getString(R.string.added_title_to_playing_queue)
          } else {
            service!!.resources.getString(R.string.added_x_titles_to_playing_queue, songs.size)
          }
        service?.let { s ->
          ColorUtils.showToast(s, 0, message)
        }
      }
    } catch (e: Exception) {
    }
  }

  /**
   * Plays the index from getNextPosition(true). Unlike the queue editors, this method catches no
   * exceptions.
   */
  @JvmStatic
  fun playNextSong() {
    service?.let { s ->
      s.playSongAt(
        s.getNextPosition(true)
      )
    }
  }

  /**
   * Forwards i to updateShuffleMode. Both setShuffleMode and playShuffled reach the service
   * through this method.
   */
  fun setPlaybackPosition(i: Int) {
    try {
      service?.let {
        s ->
        s.updateShuffleMode(i)
      }
    } catch (e: Exception) {
    }
  }

  // The screens name the same state and calls in more than one way; these answer each name.

  val musicService: MusicService?
    get() = service

  val isPlaying: Boolean
    /**
     * The JvmName keeps this getter from clashing on the JVM with the isPlaying() function.
     */
    @JvmName("isPlayingValue") get() = isPlaying()

  fun getCurrentSong(): Song = currentSong

  fun getPlayingSong(): Song = currentSong

  fun getPlayingQueue(): List<Song> = queue

  val position: Int
    get() = queuePosition

  val mEqualizerCache: WeakHashMap<Any, Any>
    get() = equalizerCache

  /**
   * Reads and writes shuffleEnabled, which starts as true.
   */
  var isShuffle: Boolean
    get() = shuffleEnabled
    set(value) {
      shuffleEnabled = value
    }

  /** Equalizer presets past the free ones, unlocked for the session by a rewarded ad. */
  @JvmField var presetsUnlocked: Boolean = false

  /** Where the list that opened the queue started; the song rows reset it to 0. */
  @JvmField var queueOffset: Int = 0

  val songRepository: SongRepository
    get() = RepositoryLocator.songRepository()

  @JvmStatic
  fun openQueue(position: Int, queue: List<Song>, startPlaying: Boolean) = playQueue(position, queue, startPlaying)

  /**
   * Same as the overload above with the list and position swapped, and both end in playQueue.
   */
  @JvmStatic
  fun openQueue(queue: List<Song>, position: Int, startPlaying: Boolean) = playQueue(position, queue, startPlaying)

  @JvmStatic
  fun openQueueShuffled(queue: List<Song>) = playShuffled(queue)

  fun openAndShuffleQueue(queue: List<Song>) = playShuffled(queue)

  fun getSongIdFromDocumentUri(uri: Uri): String = getStorageVolumeId(uri)

  fun setShuffleMode(mode: Int) = setPlaybackPosition(mode)

  /** After songs were deleted from the library, the screens redraw the queue. */
  fun refreshQueue() {
    // Sends only notifyChange, not the two internal broadcasts that the queue editors also send.
    service?.notifyChange("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
  }

  /** Music gives way to a video: playback pauses, the queue stays. */
  fun stop() = onSleepTimerFinished()

  // Implements KoinComponent
  override fun getKoin(): Koin = KoinApp.koin()
}
