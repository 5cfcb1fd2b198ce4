/*
 * Describes one playlist row for Room and also makes it Parcelable so it can be passed between
 * components. Room builds rows through the primary constructor. New playlists use the name-only
 * constructor. The parcel layout is the id followed by the name, and the private constructor reads
 * those two values back in that same order.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "PlaylistEntity")
class PlaylistEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "playlist_id") val playlistId: Long,

    @ColumnInfo(name = "playlist_name")
    val playlistName: String
) : Parcelable {

    // The list rows and sheets read the two columns as id and name.
    val id: Long get() = playlistId
    val name: String get() = playlistName

    @Ignore
    constructor(playlistName: String) : this(
        0L,
        playlistName
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(playlistId)
        dest.writeString(playlistName)
    }

    companion object CREATOR : Parcelable.Creator<PlaylistEntity> {
        override fun createFromParcel(parcel: Parcel): PlaylistEntity {
            return PlaylistEntity(parcel)
        }

        override fun newArray(size: Int): Array<PlaylistEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The id is read before the name to match writeToParcel. toString turns readString's nullable
     * result into the non-null String that playlistName requires.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().toString()
    )
}
