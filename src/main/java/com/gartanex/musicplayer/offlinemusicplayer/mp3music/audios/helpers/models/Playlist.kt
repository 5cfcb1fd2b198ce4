/*
 * Represents a media-store playlist by its id and name, and reads its member tracks on demand. The
 * `songs` getter gets a `ContentResolver` from Koin through `defaultKoin()`. It then queries the
 * playlist's members on each access and maps every cursor row to a `PlaylistSong` that also
 * carries the playlist id. `equals` and `hashCode` both use only id and name. The parcel code
 * writes and reads those same two fields in matching order. `empty` uses id -1, which the getter
 * treats as "no query", so it yields an empty list.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import android.content.ContentResolver
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import di.defaultKoin
import extensions.getInt
import extensions.getLong
import extensions.getString
import extensions.getStringOrNull
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class Playlist(val id: Long, val name: String) : Parcelable, KoinComponent {

    /**
     * Returns 0 because the parcel carries only a long and a string, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain
        // `Playlist`, even when id and name match.
        if (javaClass != other?.javaClass) return false

        other as Playlist
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Counts tracks by reading `songs`, so every call runs a full member query; subclasses may
     * override it.
     */
    open fun getInfoString(context: Context): String {
        val numSongs = songs.size
        return DurationFormatter.createIdTextString(DurationFormatter.getSongCountString(context, numSongs), "")
    }

    /**
     * The value is not cached: each read builds a fresh list from a new cursor, so callers should
     * hold onto the result rather than read it repeatedly.
     */
    val songs: List<Song>
        get() {
            // The resolver comes from the Koin instance returned by the `getKoin` override below.
            val resolver = getKoin().get<ContentResolver>()
            val id = this@Playlist.id
            val songs = mutableListOf<Song>()
            // An id of -1 marks the `empty` playlist, so no query is made and the list stays
            // empty.
            if (id != -1L) {
                // Only rows flagged as music with a non-empty title are returned, ordered by the
                // members table's default sort order.
                val cursor = resolver.query(
                    MediaStore.Audio.Playlists.Members.getContentUri("external", id), arrayOf(
                        MediaStore.Audio.Playlists.Members.AUDIO_ID,
                        MediaStore.Audio.Playlists.Members.TITLE,
                        MediaStore.Audio.Playlists.Members.TRACK,
                        MediaStore.Audio.Playlists.Members.YEAR,
                        MediaStore.Audio.Playlists.Members.DURATION,
                        MediaStore.Audio.Playlists.Members.DATA,
                        MediaStore.Audio.Playlists.Members.DATE_MODIFIED,
                        MediaStore.Audio.Playlists.Members.ALBUM_ID,
                        MediaStore.Audio.Playlists.Members.ALBUM,
                        MediaStore.Audio.Playlists.Members.ARTIST_ID,
                        MediaStore.Audio.Playlists.Members.ARTIST,
                        MediaStore.Audio.Playlists.Members._ID,
                        MediaStore.Audio.Playlists.Members.COMPOSER,
                        MediaStore.Audio.Playlists.Members.ALBUM_ARTIST),
                    MediaStore.Audio.Media.IS_MUSIC + "=1" + " AND " + MediaStore.Audio.Media.TITLE + " != ''"
                    ,
                    null,
                    MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER)

                // A null or empty cursor leaves the list empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // The column lookups are by name through the imported extensions. A
                        // missing composer becomes "", while a missing album artist stays null.
                        // The member row's `_ID` is passed separately from the track's audio id.
                        songs.add(
                            PlaylistSong(
                                cursor.getLong(MediaStore.Audio.Playlists.Members.AUDIO_ID),
                                cursor.getString(MediaStore.Audio.Playlists.Members.TITLE),
                                cursor.getInt(MediaStore.Audio.Playlists.Members.TRACK),
                                cursor.getInt(MediaStore.Audio.Playlists.Members.YEAR),
                                cursor.getLong(MediaStore.Audio.Playlists.Members.DURATION),
                                cursor.getString(MediaStore.Audio.Playlists.Members.DATA),
                                cursor.getLong(MediaStore.Audio.Playlists.Members.DATE_MODIFIED),
                                cursor.getLong(MediaStore.Audio.Playlists.Members.ALBUM_ID),
                                cursor.getString(MediaStore.Audio.Playlists.Members.ALBUM),
                                cursor.getLong(MediaStore.Audio.Playlists.Members.ARTIST_ID),
                                cursor.getString(MediaStore.Audio.Playlists.Members.ARTIST),
                                id,
                                cursor.getLong(MediaStore.Audio.Playlists.Members._ID),
                                cursor.getStringOrNull(MediaStore.Audio.Playlists.Members.COMPOSER) ?: "",
                                cursor.getStringOrNull(MediaStore.Audio.Playlists.Members.ALBUM_ARTIST),
                            )
                        )
                    } while (cursor.moveToNext())
                }
                // The safe call closes the cursor only when the query returned one.
                cursor?.close()
            }
            return songs
        }

    override fun hashCode(): Int {
        // Combines id and name with the usual 31 multiplier, matching the fields `equals`
        // compares.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the reads in `createFromParcel`: the long id first, then the
        // name.
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = Creator()

        /**
         * Shared sentinel instance whose id of -1 makes `songs` skip the query.
         */
        val empty = Playlist(-1L, "")
    }

    /**
     * Points `KoinComponent` at the app's default Koin instance rather than a scoped one.
     */
    override fun getKoin(): Koin = defaultKoin()

    class Creator : Parcelable.Creator<Playlist> {

        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }

    }

}
