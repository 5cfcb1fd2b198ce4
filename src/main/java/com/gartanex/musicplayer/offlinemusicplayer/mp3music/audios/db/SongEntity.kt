package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key lets one song sit in many playlists, but only once per playlist. CASCADE
 * removes a playlist's song rows when the playlist is deleted. The playlistId index serves the
 * relation lookup and the cascade.
 */
@Entity(
    tableName = "songEntity",
    primaryKeys = ["songId", "playlistId"], // Composite primary key
    foreignKeys = [ForeignKey(
        entity = PlaylistEntity::class,
        parentColumns = arrayOf("playlistId"),
        childColumns = arrayOf("playlistId"),
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["playlistId"])]
)
class SongEntity(
    @ColumnInfo(name = "songId")
    val songId: Long,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "track")
    val trackNumber: Int,

    @ColumnInfo(name = "year")
    val year: Int,

    @ColumnInfo(name = "playlistId")
    val playlistId: Long,

    @ColumnInfo(name = "path")
    val data: String,

    @ColumnInfo(name = "dateAdded")
    val dateAdded: Long,

    @ColumnInfo(name = "duration")
    val duration: Long,

    @ColumnInfo(name = "albumName")
    val albumName: String,

    @ColumnInfo(name = "albumId")
    val albumId: Long,

    @ColumnInfo(name = "artistName")
    val artistName: String,

    @ColumnInfo(name = "artistId")
    val artistId: Long,

    @ColumnInfo(name = "dateModified")
    val dateModified: Long,

    @ColumnInfo(name = "composer")
    val composer: String?,

    @ColumnInfo(name = "lyrics")
    val lyrics: String?,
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
        // composer and lyrics may be null. writeString accepts null and readString gives it back
        // as null, so these two skip toString().
        dest.writeString(composer)
        dest.writeString(lyrics)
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
        title = parcel.readString().toString(),
        trackNumber = parcel.readInt(),
        year = parcel.readInt(),
        duration = parcel.readLong(),
        data = parcel.readString().toString(),
        albumId = parcel.readLong(),
        artistId = parcel.readLong(),
        albumName = parcel.readString().toString(),
        dateModified = parcel.readLong(),
        artistName = parcel.readString().toString(),
        composer = parcel.readString(),
        lyrics = parcel.readString(),
    )
}
