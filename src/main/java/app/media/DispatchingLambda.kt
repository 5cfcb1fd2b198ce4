/*
 * Runs one of several unrelated playback and screen callbacks against the object given at
 * construction, with caseId choosing which. Each branch casts both the target and the argument to
 * the types it expects and then acts. Most branches return Unit, but case 6 returns a string.
 * Cases 0 and 1 act on the player and on a callback. Cases 2, 7 and 8 update fragment adapters and
 * views. Case 5 drives the sleep timer state in MusicPlayerRemote. Every id without its own branch
 * goes to the crop image branch.
 */
package app.media

import android.net.Uri
import android.util.Log
import android.view.View
import analytics.AnalyticsLogger
import app.databinding.BaseMainBinding
import app.databinding.CropBaseBinding
import app.playback.MusicPlayerRemote
import app.playlist2.PlaylistAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.AudioPlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings.SettingsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.crop.FragmentCrop
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos

/**
 * Runs one of several callbacks on [target], selected by [caseId].
 */
class DispatchingLambda(
    val target: Any,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Kinds 3, 4 and 9 (cropper, navigation and other library lambdas the shrinker merged in, with
     * no public counterpart) are not here: nothing of the app builds them.
     * caseId picks the branch; target and the argument must have the types that branch casts to,
     * or a ClassCastException is thrown.
     */
    override fun invoke(second: Any?): Any? = when (caseId) {
        // A true argument chains the next prepared player onto the current one, so the next track
        // starts when this one ends. A false argument, or a failed chain, resets the next player
        // instead.
        0 -> {
            val target = this.target as AudioPlayer
            val nextSetResult = second as Boolean

            if (nextSetResult) {
                try {
                    // Both exceptions that setNextMediaPlayer can throw are logged and handled the
                    // same way, by calling resetNextPlayer.
                    target.currentMediaPlayer.setNextMediaPlayer(target.nextMediaPlayer)
                } catch (e: IllegalArgumentException) {
                    Log.e("e", "setNextDataSource: setNextMediaPlayer()", e)
                    target.resetNextPlayer()
                } catch (e: IllegalStateException) {
                    Log.e("e", "setNextDataSource: setNextMediaPlayer()", e)
                    target.resetNextPlayer()
                }
            } else {
                target.resetNextPlayer()
            }
            Unit
        }

        // Passes the Boolean argument unchanged to the callback held as target.
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val callback = this.target as (Boolean) -> Any?
            val result = second as Boolean
            MusicService.serviceState
            callback(result)
            Unit
        }

        // Both branches give the adapter a list and refresh it, so an empty result replaces the
        // old playlists with nothing. A null adapter skips the update.
        2 -> {
            val fragment = this.target as PlaylistsFragment
            @Suppress("UNCHECKED_CAST")
            val playlists = second as List<PlaylistWithSongs>
            if (playlists.isNotEmpty()) {
                val playlistAdapter = fragment.adapter as PlaylistAdapter?
                if (playlistAdapter != null) {
                    playlistAdapter.dataSet = playlists
                    playlistAdapter.notifyDataSetChanged()
                }
            } else {
                val playlistAdapterEmpty = fragment.adapter as PlaylistAdapter?
                if (playlistAdapterEmpty != null) {
                    playlistAdapterEmpty.dataSet = emptyList()
                    playlistAdapterEmpty.notifyDataSetChanged()
                }
            }
            Unit
        }

        // The value 8 only marks MusicPlayerRemote as connected. The value 5 cancels the running
        // sleep timer, and any other value starts one with that value. Both of these then
        // reschedule through the fragment, which gets true as its third argument only for 5.
        5 -> {
            target as SettingsFragment
            second as Int
            if (second == 8) {
                MusicPlayerRemote.isConnected = true
            } else {
                try {
                    MusicPlayerRemote.isConnected = false

                    if (second == 5) {
                        Log.d("DATADIALOG", "called")
                        MusicPlayerRemote.playerSettings?.invoke("null")
                        MusicPlayerRemote.sleepTimer?.cancel()
                    } else {
                        MusicPlayerRemote.startSleepTimer(second)
                    }

                    val millis = second.toLong()
                    val isFalse = second == 5
                    target.scheduleSleepTimer(millis, target.requireContext(), isFalse)

                } catch (e: Exception) {
                    // Failures in the timer update are logged and not rethrown; the casts above
                    // sit outside the try.
                    Log.e("DATADIALOG", "sleep timer update failed", e)
                }
            }
            Unit
        }

        // An element that is the collection itself prints as "(this Collection)", which stops
        // endless recursion when a collection contains itself. Any other element uses toString,
        // and a null prints as "null".
        6 -> if (second === this.target as AbstractCollection<*>) "(this Collection)" else second.toString()

        // The first row is refreshed only when the argument is true, the fragment is attached and
        // the list is not empty, so notifyItemChanged(0) never targets a missing row.
        7 -> {
            val folders = this.target as FragmentFolders
            if ((second as Boolean) && folders.isAdded) {
                val allItems = folders.getAdapter().currentList
                if (allItems.isNotEmpty()) {
                    Log.d("musicAllNative", "isVideoFolderNativeLoaded: VideosFolderFragment True ")
                    folders.getAdapter().notifyItemChanged(0)
                }
            }
            Unit
        }

        // A null value does nothing, and so does a missing or finishing activity.
        8 -> {
            target as FragmentVideos
            val offerTimeData = second as Long?

            if (offerTimeData != null) {
                val activity = target.activity
                if (activity != null && !activity.isFinishing) {
                    // A non-zero remaining time for a non-premium user shows as mm:ss. For
                    // example, 125000 ms is 125 s, which gives minutes 2 and seconds 5, shown as
                    // "02:05". Integer division drops the leftover milliseconds.
                    if (offerTimeData != 0L && !AnalyticsLogger.isPremium) {
                        val binder = target.binding as BaseMainBinding
                        binder.titleText.typeface = target.typeface

                        val minutes = (offerTimeData / 1000) / 60
                        val seconds = (offerTimeData / 1000) % 60
                        binder.titleText.text = String.format("%02d:%02d", minutes, seconds)

                        // Log the remaining time
                        val minutesToLeft = (offerTimeData / 1000) / 60
                        val secondsToLeft = (offerTimeData / 1000) % 60
                        Log.d("offerTime", "initObserver: Offer Timer = ${String.format("%02d:%02d", minutesToLeft, secondsToLeft)}")
                    } else {
                        // Zero time, or a premium user, stops the header animation and hides the
                        // header.
                        Log.d("offerTime", "initObserver: Millis Finish 0L")
                        val binder = target.binding as BaseMainBinding
                        binder.headerLayout.clearAnimation()
                        binder.headerLayout.visibility = View.GONE
                    }
                }
            }

            Unit
        }

        else -> {
            // The argument is parsed as a URI string and loaded into the crop view asynchronously.
            target as FragmentCrop
            val subscribeResult = second as String
            (target.binding as CropBaseBinding).cropImageView.setImageUriAsync(Uri.parse(subscribeResult))
            Unit
        }
    }
}
