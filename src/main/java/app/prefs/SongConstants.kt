/*
 * Keeps one shared projection array, so every song cursor carries the same columns in the same
 * order.
 */
package app.prefs

import android.provider.MediaStore.Audio.AudioColumns

/** The MediaStore columns every song query reads (see SongRepository.readSong). */
object SongConstants {
    /**
     * The last entry is a raw column name, the only one not taken from AudioColumns.
     */
    @JvmField
    val BASE_PROJECTION = arrayOf(
        AudioColumns._ID,
        AudioColumns.TITLE,
        AudioColumns.TRACK,
        AudioColumns.YEAR,
        AudioColumns.DURATION,
        AudioColumns.DATA,
        AudioColumns.DATE_MODIFIED,
        AudioColumns.ALBUM_ID,
        AudioColumns.ALBUM,
        AudioColumns.ARTIST_ID,
        AudioColumns.ARTIST,
        AudioColumns.COMPOSER,
        "album_artist"
    )
}
