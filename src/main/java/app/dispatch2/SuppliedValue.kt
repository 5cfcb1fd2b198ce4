/*
 * Supplies a value on demand through invoke, and kind chooses what is produced from target.
 * Depending on kind, it resolves a view model, reads fragment arguments, an Intent extra or the
 * host activity, fires a click handler, or allocates an array. The secondary constructor routes
 * every ItemClickHandler to the click case. Target must have the type its kind casts to, or invoke
 * throws ClassCastException before doing anything. The argument-reading kinds throw when their
 * arguments are absent rather than returning null.
 */
package app.dispatch2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeleteSongsDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard.DashboardFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.details.FragmentSongDetails
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingAudioBottomSheet
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingBottomSheet
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideoDetails
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import id.ItemClickHandler
import viewmodels.ViewModelResolver

class SuppliedValue(
    val target: Any?,
    val kind: Int,
) : Function0<Any?>, functions.ActionCallback {

    // Always dispatches to the click handler case; the passed kind is ignored.
    constructor(handler: ItemClickHandler, kind: Int) : this(handler as Any?, 8)

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 13 run the same resolution. They differ only in the declared target
            // type, and 13 accepts any FragmentActivity.
            0 ->  {
                val t = target as BaseActivity2
                val viewModelStore = t.viewModelStore
                val defaultViewModelCreationExtras = t.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.f_2.j(t)
                return ViewModelResolver.resolveViewModel(
                    FragmentViewModel::class,
                    viewModelStore,
                    defaultViewModelCreationExtras,
                    scope,
                    null
                )
            }
            1 ->  {
                val t = target as DeleteSongsDialog
                val arguments = t.arguments
                // Null arguments, a missing key, or a value that is not a List all end up null and
                // throw IllegalArgumentException with the key as message. A String stored under
                // the key fails as well.
                val value = arguments?.get("extra_songs")
                val songs = value as? List<*>
                return songs ?: throw IllegalArgumentException("extra_songs")
            }
            2 ->  {
                val t = target as SortingAudioBottomSheet
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity; kinds 3, 4, 5 and 12 share this behavior.
                return t.requireActivity()
            }
            3 ->  {
                val t = target as SortingBottomSheet
                return t.requireActivity()
            }
            4 ->  {
                val t = target as AbsMusicServiceFragment
                return t.requireActivity()
            }
            5 ->  {
                val t = target as AbsMusicServiceFragment2
                return t.requireActivity()
            }
            6 ->  {
                val t = target as DashboardFragment
                // Unlike kinds 0 and 13, the scope comes from the fragment itself, not from an
                // activity's store and extras.
                val scope = com.bumptech.glide.f_2.j(t)
                return scope.get(VideosViewModel::class, null, null)
            }
            7 ->  {
                val t = target as FragmentSongDetails
                val n = t.arguments
                // Returns the fragment's arguments Bundle, or throws with the fragment named in
                // the message; kinds 10 and 11 follow the same rule.
                return n ?: throw IllegalStateException("Fragment $t has null arguments")
            }
            8 ->  {
                val t =  target as ItemClickHandler
                // Runs only for its side effect; callers always receive null from this case.
                t.onClick()
                return null
            }
            9 -> {
                val t = target as Array<*>
                // Only the length of target is used. A three-element array yields a new array of
                // three nulls, and none of the original elements are copied.
                val arr = arrayOfNulls<Any>(t.size)
                return arr
            }
            10 ->  {
                val t = target as FragmentFolderVideos
                val n = t.arguments
                return n ?: throw IllegalStateException("Fragment $t has null arguments")
            }
            11 ->  {
                val t = target as FragmentVideoDetails
                val n = t.arguments
                return n ?: throw IllegalStateException("Fragment $t has null arguments")
            }
            12 ->  {
                val t = target as FragmentVideos
                return t.requireActivity()
            }
            13 ->  {
                val t = target as FragmentActivity
                val viewModelStore = t.viewModelStore
                val defaultViewModelCreationExtras = t.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.f_2.j(t)
                // Same resolution as kind 0, using the activity target's store and extras.
                return ViewModelResolver.resolveViewModel(
                    FragmentViewModel::class,
                    viewModelStore,
                    defaultViewModelCreationExtras,
                    scope,
                    null
                )
            }
            else ->  {
                // Reached by any kind above 13 or below 0. It yields null when the intent has no
                // extras, lacks the key, or stores a non-Boolean under it.
                val t = target as Intent
                return t.extras?.get("expand_panel") as? Boolean
            }
        }
    }
}
