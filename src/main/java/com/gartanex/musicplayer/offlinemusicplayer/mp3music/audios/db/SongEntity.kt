package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key lets one song sit in many playlists, but only once per playlist. CASCADE
 * removes a playlist's song rows when the playlist is deleted. The playlist_creator_id index serves
 * the relation lookup and the cascade. Column names are those the DAO queries use; song_key holds
 * the time the song was added, which orders a playlist.
 */
@Entity(
    tableName = "SongEntity",
    primaryKeys = ["id", "playlist_creator_id"], // Composite primary key
    foreignKeys = [ForeignKey(
        entity = PlaylistEntity::class,
        parentColumns = arrayOf("playlist_id"),
        childColumns = arrayOf("playlist_creator_id"),
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["playlist_creator_id"])]
)
class SongEntity(
    @ColumnInfo(name = "id")
    val songId: Long,

    @ColumnInfo(name = "title")
    val title: String?,

    @ColumnInfo(name = "track_number")
    val trackNumber: Int,

    @ColumnInfo(name = "year")
    val year: Int,

    @ColumnInfo(name = "playlist_creator_id")
    val playlistId: Long,

    @ColumnInfo(name = "data")
    val data: String?,

    @ColumnInfo(name = "song_key")
    val dateAdded: Long,

    @ColumnInfo(name = "duration")
    val duration: Long,

    @ColumnInfo(name = "album_name")
    val albumName: String?,

    @ColumnInfo(name = "album_id")
    val albumId: Long,

    @ColumnInfo(name = "artist_name")
    val artistName: String?,

    @ColumnInfo(name = "artist_id")
    val artistId: Long,

    @ColumnInfo(name = "date_modified")
    val dateModified: Long,

    @ColumnInfo(name = "composer")
    val composer: String?,

    @ColumnInfo(name = "album_artist")
    val albumArtist: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // This order differs from the constructor's parameter order, and the private Parcel
    // constructor must read the same sequence. A new field has to go at the same position in both,
    // or every later read gets the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(songId)
        dest.writeLong(playlistId)
        dest.writeLong(dateAdded)
        dest.writeString(title)
        dest.writeInt(trackNumber)
        dest.writeInt(year)
        dest.writeLong(duration)
        dest.writeString(data)
        dest.writeLong(albumId)
        dest.writeLong(artistId)
        dest.writeString(albumName)
        dest.writeLong(dateModified)
        dest.writeString(artistName)
        // Any string field may be null. writeString accepts null and readString gives it back as
        // null.
        dest.writeString(composer)
        dest.writeString(albumArtist)
    }

    companion object CREATOR : Parcelable.Creator<SongEntity> {
        override fun createFromParcel(parcel: Parcel): SongEntity {
            return SongEntity(parcel)
        }

        override fun newArray(size: Int): Array<SongEntity?> {
            return arrayOfNulls(size)
        }
    }

    // Reads the fields in the order writeToParcel wrote them
    private constructor(parcel: Parcel) : this(
        songId = parcel.readLong(),
        playlistId = parcel.readLong(),
        dateAdded = parcel.readLong(),
        title = parcel.readString(),
        trackNumber = parcel.readInt(),
        year = parcel.readInt(),
        duration = parcel.readLong(),
        data = parcel.readString(),
        albumId = parcel.readLong(),
        artistId = parcel.readLong(),
        albumName = parcel.readString(),
        dateModified = parcel.readLong(),
        artistName = parcel.readString(),
        composer = parcel.readString(),
        albumArtist = parcel.readString(),
    )
}
