/*
 * Holds one theme option's drawable, string and colour resource ids, together with its selection
 * and lock flags, and lets it be passed in a Parcel. Both constructors end in the primary one,
 * whose parameter order is also the order writeToParcel writes values and createFromParcel reads
 * them back by position, so all three must stay aligned. Booleans travel as ints, 1 for true and 0
 * for false.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import android.os.Parcel
import android.os.Parcelable

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * Only layoutType has no default and must always be given. As a data class, equals, hashCode and
 * copy cover all sixteen properties, so toggling the mutable isSelected also changes equality.
 */
data class ThemeItemModel constructor(
    val bgMainImage: Int=R.drawable.shape_preview_one,
    var imageBitmapPath: String? = null,
    var isSelected: Boolean = false,
    var layoutType: Int,
    var text: Int = R.string.light_dark,
    val imgPlayer: Int = R.drawable.bg_preview_player_shape,
    val tvTextColor: Int = R.color.md_white_1000,
    val bottomNavColor: Int = R.color.bottomNavBgColorWT,
    val bottomNavUnSelectedTextColor: Int = R.color.bottomNavUnSelectedColorWT,
    val bottomNavSelectedTextColor: Int = R.color.bottomNavSelectedColorWT,
    val mPlayerTextColor: Int = R.color.mnPlayerTextColorWT,
    val isImage: Boolean = true,
    val currentTheme: Int = 0,
    val iconColor: Int = R.color.bottomNavSelectedColorWT,
    val mediaIconColor: Int = R.color.orange,
    val isThemLock: Boolean = false
)  : Parcelable {

    /**
     * The theme list is built with the preview's names; they land in the fields that the theme
     * grid and the preview pages read. Only pictures (type 2) are images, so colour themes are the
     * ones that take the selection mark from the stored theme. isPremium locks the item.
     */
    constructor(
        type: Int,
        titleId: Int = R.string.light_dark,
        currentTheme: Int = 0,
        previewImage: Int = R.drawable.shape_preview_one,
        previewBgImage: Int = R.drawable.bg_preview_player_shape,
        previewOptionsIconColor: Int = R.color.md_white_1000,
        bottomNavBackground: Int = R.color.bottomNavBgColorWT,
        bottomNavUnSelectedIconTint: Int = R.color.bottomNavUnSelectedColorWT,
        bottomNavSelectedIconTint: Int = R.color.bottomNavSelectedColorWT,
        miniPlayerTextColor: Int = R.color.mnPlayerTextColorWT,
        miniPlayerBackground: Int = R.color.bottomNavSelectedColorWT,
        mediaIconTint: Int = R.color.orange,
        isPremium: Boolean = false,
        imageBitmapPath: String? = null
    ) : this(
        previewImage, imageBitmapPath, false, type, titleId, previewBgImage, previewOptionsIconColor,
        bottomNavBackground, bottomNavUnSelectedIconTint, bottomNavSelectedIconTint,
        miniPlayerTextColor, type == 2, currentTheme, miniPlayerBackground, mediaIconTint, isPremium
    )

    /** Colour themes preview as a plain background; pictures are loaded and blurred. */
    val isStaticImage: Boolean
        get() = !isImage

    /**
     * Writes sixteen values in primary-constructor order. imageBitmapPath is the only nullable
     * value; writeString stores the null and readString gives it back. A new field needs a write
     * here and a read at the same position in createFromParcel, or every later value shifts into
     * the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bgMainImage)
        dest.writeString(imageBitmapPath)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(layoutType)
        dest.writeInt(text)
        dest.writeInt(imgPlayer)
        dest.writeInt(tvTextColor)
        dest.writeInt(bottomNavColor)
        dest.writeInt(bottomNavUnSelectedTextColor)
        dest.writeInt(bottomNavSelectedTextColor)
        dest.writeInt(mPlayerTextColor)
        dest.writeInt(if (isImage) 1 else 0)
        dest.writeInt(currentTheme)
        dest.writeInt(iconColor)
        dest.writeInt(mediaIconColor)
        dest.writeInt(if (isThemLock) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes, and a companion object
     * with this name gives one.
     */
    companion object CREATOR : Parcelable.Creator<ThemeItemModel> {
        override fun createFromParcel(parcel: Parcel): ThemeItemModel {
            // Each read matches one write above in order; for example the third value becomes
            // isSelected through != 0, so a stored 1 yields true.
            return ThemeItemModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Gives a null-filled array of the requested size for the framework to fill when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<ThemeItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
