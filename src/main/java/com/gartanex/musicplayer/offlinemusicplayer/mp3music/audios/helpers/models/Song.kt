package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One audio file of the MediaStore library. The artist is stored once, as [artist]; the screens
 * read it as [artistName]. [viewType] is the row kind the song lists bind: 1 a song, 2 the ad row; and
 * [selected] is the multi-select state the list screens toggle in place.
 */
open class Song(
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val albumId: Long,
    val albumName: String,
    val artistId: Long,
    val artist: String,
    val composer: String,
    val albumArtist: String,
    var viewType: Int = 1,
    var selected: Boolean = false,
) : Parcelable {

    val artistName: String get() = artist

    /** The date the selection screen sorts by: the file's last change in MediaStore. */
    val date: Long get() = dateModified

    fun copy(selected: Boolean = this.selected): Song = Song(
        id, title, trackNumber, year, duration, data, dateModified, albumId, albumName, artistId,
        artist, composer, albumArtist, viewType, selected
    )

    /** Every field counts, as in a data class: the lists' diff sees a change of [selected]. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Song) return false
        return id == other.id && title == other.title && trackNumber == other.trackNumber &&
            year == other.year && duration == other.duration && data == other.data &&
            dateModified == other.dateModified && albumId == other.albumId &&
            albumName == other.albumName && artistId == other.artistId && artist == other.artist &&
            composer == other.composer && albumArtist == other.albumArtist &&
            viewType == other.viewType && selected == other.selected
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + artistId.hashCode()
        result = 31 * result + viewType
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String = "Song(id=$id, title=$title, artist=$artist, album=$albumName)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(trackNumber)
        dest.writeInt(year)
        dest.writeLong(duration)
        dest.writeString(data)
        dest.writeLong(dateModified)
        dest.writeLong(albumId)
        dest.writeString(albumName)
        dest.writeLong(artistId)
        dest.writeString(artist)
        dest.writeString(composer)
        dest.writeString(albumArtist)
        dest.writeInt(viewType)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        /** Row type of the ad placeholder that list screens put at index 0. */
        const val VIEW_TYPE_AD = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Song> = object : Parcelable.Creator<Song> {
            override fun createFromParcel(p: Parcel): Song = Song(
                p.readLong(), p.readString().orEmpty(), p.readInt(), p.readInt(), p.readLong(),
                p.readString().orEmpty(), p.readLong(), p.readLong(), p.readString().orEmpty(),
                p.readLong(), p.readString().orEmpty(), p.readString().orEmpty(),
                p.readString().orEmpty(), p.readInt(), p.readInt() != 0
            )

            override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)
        }

        /** Stands for "no song": id -1, which the menus and the player check for. */
        @get:JvmName("emptySong")
        val emptySong = Song(-1, "", -1, -1, -1, "", -1, -1, "", -1, "", "", "")

        /** The same empty song, under the name the view holders and the queue holder call. */
        @JvmStatic
        fun getEmptySong(): Song = emptySong

        @JvmField
        val ADSong = Song(-2, "", -1, -1, -1, "", -1, -1, "", -1, "", "", "", VIEW_TYPE_AD)
    }
}
