package app.di

import android.net.Uri
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import mappers.toSongs
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** Koin access and small conversions for code that is not a Koin component. */
object KoinApp {
    @JvmStatic
    fun koin(): Koin = GlobalContext.get()

    /** The songs a playlist's rows stand for, in playlist order. */
    @JvmStatic
    fun toSongs(songEntities: List<SongEntity>): List<Song> = songEntities.toSongs()

    @JvmStatic
    fun toSongList(songEntities: List<SongEntity>): List<Song> = songEntities.toSongs()

    /** True for content://media/... uris, which MediaStore answers (audio, video and album art). */
    @JvmStatic
    fun isMediaStoreUri(uri: Uri): Boolean = uri.scheme == "content" && uri.authority == "media"
}
