/*
 * Queries the device media store for music files, turns each cursor row into a Song, and sorts the
 * songs in memory by the sort key stored in AppSettings. queryMusic builds the filter: is_music
 * always, then an optional caller clause, an optional Music-folder path prefix and a minimum
 * duration from preferences. readAllSongs drains and closes the cursor, and sortSongs orders the
 * result with a locale-aware Collator. searchByTitle and the cachedSongs setter write mSongsList,
 * which the cachedSongs getter returns.
 */
package app.music.songs

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import extensions.getInt
import extensions.getLong
import extensions.getString
import extensions.getStringOrNull
import app.prefs.AppSettings
import app.prefs.SongConstants
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import java.text.Collator

class SongRepository(
    private val context: Context
) : SongProvider {

    /**
     * Holds the sorted full-library read from the last searchByTitle call, or whatever was last
     * assigned through cachedSongs.
     */
    private var mSongsList: List<Song> = emptyList()

    /**
     * Re-queries the whole library on every call and caches it before filtering; an empty query
     * matches every song, and the result keeps the sorted order.
     */
    fun searchByTitle(query: String): ArrayList<Song> {
        mSongsList = sortSongs(queryMusic(null, null))
        val result = ArrayList<Song>()
        for (song in mSongsList) if (song.title.contains(query, ignoreCase = true)) result.add(song)
        return result
    }

    /**
     * Unlike searchByTitle, this leaves mSongsList unchanged.
     */
    override fun getSongs(): List<Song> = sortSongs(queryMusic(null, null))

    /** The list the last full read left behind; the open-file path refreshes it. */
    var cachedSongs: List<Song>
        get() = mSongsList
        set(value) {
            mSongsList = value
        }

    /** The library query (music only, whitelist and minimum length applied) with a caller's filter. */
    fun makeSongCursor(selection: String?, selectionArgs: Array<String>?): Cursor? =
        queryMusic(selection, selectionArgs)

    /** Reads and sorts the cursor's songs, closing it. */
    fun songs(cursor: Cursor?): List<Song> = sortSongs(cursor)

    /** Reads the cursor's songs in cursor order, closing it. */
    fun songList(cursor: Cursor?): List<Song> = readAllSongs(cursor)

    /**
     * Binds the id as an argument on the _ID column; no match or a failed query gives an empty
     * list.
     */
    fun songsById(songId: String): List<Song> =
        songList(makeSongCursor("${MediaStore.Audio.Media._ID} = ?", arrayOf(songId)))

    /**
     * Any exception while building or running the query gives null, which readAllSongs turns into
     * an empty list.
     */
    private fun queryMusic(selection: String?, selectionArgs: Array<String>?): Cursor? {
        val sortOrder = AppSettings.songSortOrder

        return try {

            // A blank caller clause is dropped so no dangling AND is produced; for example
            // "artist_id = ?" becomes "is_music AND artist_id = ?".
            var mSelection = if (selection != null && selection.trim { it <= ' ' } != "") {
                "is_music AND $selection"
            } else {
                "is_music"
            }

            var params = selectionArgs
            val prefs = AppSettings.sharedPreferences
            val applyWhitelist =
                prefs.getBoolean("whitelist_music", false)

            // The whitelist placeholder is appended after the caller's clause, so its argument
            // must come after the caller's arguments, which withLikeArgs ensures.
            if (applyWhitelist) {

                // WHITE LIST
                mSelection += " AND ${MediaStore.MediaColumns.DATA} LIKE ?"

                val whitelistPath = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    .getCanonicalPath()

                // For example, caller args ["5"] and Music path P give ["5", "P%"], a prefix match
                // on the file path.
                params = withLikeArgs(
                    selectionArgs,
                    arrayListOf(whitelistPath)
                )

            } else {
                println("black list")
            }

            // The preference is in seconds, defaulting to 20; 20 becomes 20000 ms, so shorter
            // tracks are excluded.
            val filterSongMillis = prefs.getInt(
                "filter_song",
                20
            ) * 1000

            // The limit is inlined into the SQL text, so the argument array carries only caller
            // and whitelist values.
            mSelection += " AND ${MediaStore.Audio.Media.DURATION}>= $filterSongMillis"

            // From Android Q on, the URI is built for the named external volume; earlier releases
            // use the fixed external content URI.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            // The stored sort order is also passed to the provider, so rows arrive pre-ordered and
            // keep that order for keys sortSongs does not recognise.
            context.contentResolver.query(
                uri,
                SongConstants.BASE_PROJECTION,
                mSelection,
                params,
                sortOrder
            )

        } catch (securityException: Exception) {
            null
        }
    }

    /**
     * Reads every row first, closing the cursor, then re-sorts only for the six keys below; an
     * unknown key or an exception while sorting returns the rows in cursor order.
     */
    private fun sortSongs(cursor: Cursor?): List<Song> {

        // Uses the default locale, so the order follows that locale's rules rather than raw
        // character codes.
        val collator = Collator.getInstance()
        val songs = readAllSongs(cursor)

        try {
            // Titles are compared as stored, while album, artist, composer and album artist are
            // lowercased first; the last key must equal the full SQL expression string to match.
            when (AppSettings.songSortOrder) {

                "title" ->
                    return songs.sortedWith { s1, s2 -> collator.compare(s1.title, s2.title) }

                "title DESC" ->
                    return songs.sortedWith { s1, s2 -> collator.compare(s2.title, s1.title) }

                "album_key" ->
                    return songs.sortedWith { s1, s2 ->
                        collator.compare(s1.albumName.lowercase(), s2.albumName.lowercase())
                    }

                "artist_key" ->
                    return songs.sortedWith { s1, s2 ->
                        collator.compare(s1.artist.lowercase(), s2.artist.lowercase())
                    }

                "composer" ->
                    return songs.sortedWith { s1, s2 ->
                        collator.compare(s1.composer.lowercase(), s2.composer.lowercase())
                    }

                "case when lower(album_artist) is null then 1 else 0 end, lower(album_artist)" ->
                    return songs.sortedWith { s1, s2 ->
                        collator.compare(s1.albumArtist.lowercase(), s2.albumArtist.lowercase())
                    }

            }
        } catch (e: Exception) {
        }

        return songs
    }

    companion object {
        /**
         * Returns the caller's arguments followed by each list entry with "%" appended; null args
         * count as empty, so null and ["a"] give ["a%"].
         */
        fun withLikeArgs(args: Array<String>?, list: java.util.ArrayList<String>): Array<String> {
            val result = args ?: arrayOf()
            val newArr = arrayOfNulls<String>(result.size + list.size)
            for (i in newArr.indices) {
                newArr[i] = "n = $i"
            }
            System.arraycopy(result, 0, newArr, 0, result.size)
            for (i in result.size until newArr.size) {
                newArr[i] = list[i - result.size] + "%";

            }

            // The copy and the suffix loop together write every index, so no null is left when the
            // array is cast.
            return newArr as Array<String>
        }


        /**
         * Starts from the first row; the cursor is closed on both the normal and the exception
         * path, and a failing row returns the songs read before it.
         */
        fun readAllSongs(cursor: Cursor?): java.util.ArrayList<Song> {
            val arrayList = java.util.ArrayList<Song>()
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        arrayList.add(readSong(cursor))
                    } while (cursor.moveToNext())
                }
                if (cursor != null)
                    cursor.close()
                return arrayList
            } catch (e: Exception) {
                if (cursor != null)
                    cursor.close()
                return arrayList
            }
        }

        /**
         * The album, artist, composer and album artist columns may be null and default to empty
         * strings, so the lowercase calls in sortSongs get non-null text.
         */
        fun readSong(cursor: Cursor): Song {
            Song(
                id = cursor.getLong("_id"),
                title = cursor.getString("title"),
                trackNumber = cursor.getInt("track"),
                year = cursor.getInt("year"),
                duration = cursor.getLong("duration"),
                data = cursor.getString(MediaStore.Audio.Media.DATA),
                dateModified = cursor.getLong(MediaStore.Audio.Media.DATE_MODIFIED),
                albumId = cursor.getLong("album_id"),
                albumName = cursor.getStringOrNull("album") ?: "",
                artistId = cursor.getLong("artist_id"),
                artist = cursor.getStringOrNull("artist") ?: "",
                composer = cursor.getStringOrNull("composer") ?: "",
                albumArtist = cursor.getStringOrNull("album_artist") ?: ""
            ).apply {
                // Returns from readSong out of the apply block with the built Song.
                return this
            }
        }
    }
}
