/*
 * Supplies FragmentViewModel on demand to the playlist dialogs, sort sheets and list fragments,
 * with kinds 0 to 9 plus a fallback for the videos screen. Each branch casts target to its
 * component and source to the matching holder, then gets the activity from that holder. It passes
 * the activity's store and default creation extras to ViewModelResolver. Kinds 0 to 5 take the
 * activity from an args object's dialog field, and the later kinds take it from
 * SuppliedValue.target. requireActivity runs inside invoke, so the component must be attached
 * whenever invoke is called.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistNewDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeletePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RemoveSongFromPlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RenamePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingAudioBottomSheet
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingBottomSheet
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import functions.ActionCallback
import app.dispatch2.SuppliedValue
import viewmodels.ViewModelResolver

/**
 * Every kind except 10 resolves FragmentViewModel in the hosting activity's ViewModelStore. The
 * dialogs and fragments in one activity therefore share one instance, and it outlives each dialog.
 * The shrinker also merged OkHttp's HTTP/2 frame-reading loop in here (kind 10); the served library
 * keeps its own copy, so that kind is not built.
 */
class ViewModelSupplier private constructor(
    val kind: Int,
    val target: Any?,
    val source: Any?
) : ActionCallback {

    /**
     * owner must be the args object or SuppliedValue that matches kind, because invoke casts it.
     * For example, kind 0 needs AddToPlaylistDialogArgs, and kind 6 needs a SuppliedValue whose
     * target is a SortingAudioBottomSheet.
     */
    constructor(target: Fragment, owner: ActionCallback, kind: Int) :
        this(kind, target, owner)

    /**
     * Returns whatever ViewModelResolver yields as Any?, so callers cast it themselves. Nothing is
     * cached in this object, and each call goes back to the resolver.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val dialog = target as AddToPlaylistDialog
                val args = source as AddToPlaylistDialogArgs
                // The activity comes from args.dialog rather than from target, so target is used
                // only as the input to the argument passed after the extras.
                val owner = args.dialog.requireActivity()

                // The class, store and extras passed here are identical in every branch. The kind
                // changes only which component supplies the activity and that later argument.
                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            1 -> {
                val dialog = target as AddToPlaylistNewDialog
                val args = source as AddToPlaylistNewDialogArgs
                val owner = args.dialog.requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            // Kind 2 serves CreatePlaylistDialog, which DialogClickHandler opens from row 0 of the
            // add-to-playlist list.
            2 -> {
                val dialog = target as CreatePlaylistDialog
                val args = source as CreatePlaylistDialogArgs
                val owner = args.dialog.requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            // Kinds 3 to 5 follow kind 0 step for step and differ only in their dialog and args
            // classes.
            3 -> {
                val dialog = target as DeletePlaylistDialog
                val args = source as DeletePlaylistDialogArgs
                val owner = args.dialog.requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            4 -> {
                val dialog = target as RemoveSongFromPlaylistDialog
                val args = source as RemoveSongFromPlaylistDialogArgs
                val owner = args.dialog.requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            5 -> {
                val dialog = target as RenamePlaylistDialog
                val args = source as RenamePlaylistDialogArgs
                val owner = args.dialog.requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            // From here on, source is a SuppliedValue, and its target is cast to the same class as
            // this.target. A SuppliedValue wrapping another component type throws
            // ClassCastException.
            6 -> {
                val dialog = target as SortingAudioBottomSheet
                val supplied = source as SuppliedValue
                // requireActivity throws IllegalStateException if the sheet is no longer attached,
                // for example when the lookup runs after it was dismissed.
                val owner = (supplied.target as SortingAudioBottomSheet).requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            7 -> {
                val dialog = target as SortingBottomSheet
                val supplied = source as SuppliedValue
                val owner = (supplied.target as SortingBottomSheet).requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            // Kinds 8 and 9 cast to base classes, so any subclass instance passes both casts and
            // shares this branch.
            8 -> {
                val dialog = target as AbsMusicServiceFragment
                val supplied = source as SuppliedValue
                val owner = (supplied.target as AbsMusicServiceFragment).requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            9 -> {
                val dialog = target as AbsMusicServiceFragment2
                val supplied = source as SuppliedValue
                val owner = (supplied.target as AbsMusicServiceFragment2).requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }

            else -> {
                // Any kind not matched above, including 10 or a negative number, lands here and is
                // cast to FragmentVideos. A target of another type throws ClassCastException.
                val dialog = target as FragmentVideos
                val supplied = source as SuppliedValue
                val owner = (supplied.target as FragmentVideos).requireActivity()

                ViewModelResolver
                    .resolveViewModel(
                        FragmentViewModel::class,
                        owner.viewModelStore,
                        owner.defaultViewModelCreationExtras,
                        com.bumptech.glide.f_2.j(dialog),
                        null
                    )
            }
        }
    }
}
