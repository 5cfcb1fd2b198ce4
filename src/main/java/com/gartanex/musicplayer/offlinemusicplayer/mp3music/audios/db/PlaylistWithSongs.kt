/*
 * Room relation result that pairs one playlist with every SongEntity whose playlist_creator_id
 * equals its playlist_id. It is parcelled as the playlist's own record, then the song count, then
 * each song's record. createFromParcel relies on PlaylistEntity and SongEntity each reading back
 * exactly the fields they wrote.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Relation

data class PlaylistWithSongs(
    @Embedded
    val playlistEntity: PlaylistEntity,

    @Relation(
        parentColumn = "playlist_id",  // Primary key in PlaylistEntity
        entityColumn = "playlist_creator_id"   // Foreign key in SongEntity
    )
    val songs: List<SongEntity>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        playlistEntity.writeToParcel(dest, flags)
        // The count comes before the songs so the reader knows how many records follow. A playlist
        // with 3 songs writes id, name, 3, then three song records.
        dest.writeInt(songs.size)
        songs.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PlaylistWithSongs> {
        override fun createFromParcel(parcel: Parcel): PlaylistWithSongs {
            val playlistEntity = PlaylistEntity.createFromParcel(parcel)
            val songSize = parcel.readInt()
            val songs = mutableListOf<SongEntity>()
            // A count of 0 runs no iterations and yields an empty song list.
            repeat(songSize) {
                songs.add(SongEntity.createFromParcel(parcel))
            }
            return PlaylistWithSongs(playlistEntity, songs)
        }

        override fun newArray(size: Int): Array<PlaylistWithSongs?> {
            return arrayOfNulls(size)
        }
    }
}
