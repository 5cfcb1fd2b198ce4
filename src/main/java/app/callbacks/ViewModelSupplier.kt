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
import core.UnitValue
import functions.ActionCallback
import http2.FrameReader
import http2.StreamConnection
import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import app.dispatch2.SuppliedValue
import util.IoUtils
import viewmodels.ViewModelResolver

/**
 * Every kind except 10 resolves FragmentViewModel in the hosting activity's ViewModelStore. The
 * dialogs and fragments in one activity therefore share one instance, and it outlives each dialog.
 * Kind 10 runs the frame-reading loop instead.
 */
class ViewModelSupplier private constructor(
    val kind: Int,
    val target: Any?,
    val source: Any?
) : ActionCallback {

    /**
     * The order is swapped here: the reader is kept as target and the connection as source.
     */
    constructor(disc: StreamConnection, reader: FrameReader) :
        this(10, reader, disc)

    constructor(target: Fragment, owner: ActionCallback, kind: Int) :
        this(kind, target, owner)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val dialog = target as AddToPlaylistDialog
                val args = source as AddToPlaylistDialogArgs
                // The store comes from the activity of the dialog held in args, not from target.
                // This is what scopes the model to the activity.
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

            6 -> {
                val dialog = target as SortingAudioBottomSheet
                val supplied = source as SuppliedValue
                // In the SuppliedValue kinds, supplied.target must be the same fragment type, or
                // the cast throws.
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

            10 -> {
                // Reads frames until the stream ends, then closes the connection with the resulting codes
                val disc = source as StreamConnection
                val reader = target as FrameReader
                // These starting values stay in place if something other than an IOException
                // escapes. The finally block then closes with INTERNAL_ERROR for both codes.
                var errorCode = ErrorCode.INTERNAL_ERROR
                var streamCode = errorCode
                var exception: IOException? = null

                try {
                    // The first frame is read with the preface flag set and must be SETTINGS, as
                    // HTTP/2 requires. A false result here means the input ended before any
                    // preface arrived.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }

                    // nextFrame returns false at a clean end of input. The frames are handled
                    // through this callback, so the loop body stays empty.
                    while (reader.nextFrame(false, this)) {
                        // no-op
                    }

                    // On a clean end, close gets NO_ERROR as its first code and CANCEL as its
                    // second.
                    streamCode = ErrorCode.NO_ERROR
                    errorCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    // Any read or protocol failure uses PROTOCOL_ERROR for both codes and passes
                    // the exception as the cause.
                    errorCode = ErrorCode.PROTOCOL_ERROR
                    streamCode = errorCode
                    exception = e
                } finally {
                    // This runs on every exit, so the connection is always closed before the
                    // reader. closeQuietly keeps a failure in closing the reader from replacing
                    // the original outcome.
                    disc.close(streamCode, errorCode, exception)
                    IoUtils.closeQuietly(reader)
                }

                // A value is still returned so the callback contract holds.
                UnitValue.INSTANCE
            }

            else -> {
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
