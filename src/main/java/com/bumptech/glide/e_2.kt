package com.bumptech.glide

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The app's process-wide ad state under the name the shrinker gave it: one loaded ad per slot,
 * shared by every screen, plus the flags that keep two loads of the same slot from overlapping.
 * Nothing here survives the process; a purchase clears the slots (PurchaseResultCallback).
 */
object e_2 {
    /** Content clicks counted towards the next interstitial; advances only while [b] is set. */
    @JvmField var a_5 = 0
    /** Set when a click interstitial was shown or is due, cleared when a load is requested. */
    @JvmField var b = false
    /** An exit-screen native ad load is in flight. */
    @JvmField var c = false
    /** The exit flow is active; cleared whenever the exit ad or dialog goes away. */
    @JvmField var d = false
    /** A preload native ad load is in flight. */
    @JvmField var e = false
    /** The preloaded native ad, handed to the first list screen that asks (then null). */
    @JvmField var f: NativeAd? = null
    /** A list-screen native ad load is in flight. */
    @JvmField var g = false
    /** Native ad slots of the album (h), artist (i) and song (j) lists. */
    @JvmField var h: NativeAd? = null
    @JvmField var i: NativeAd? = null
    @JvmField var j: NativeAd? = null
    /** A video-list native ad load is in flight. */
    @JvmField var k_2 = false
    /** The video-list native ad. */
    @JvmField var l: NativeAd? = null
    /** The one loaded interstitial; [n] while its load is in flight. */
    @JvmField var m: InterstitialAd? = null
    @JvmField var n = false
    /** The equalizer's rewarded ad; [p] while its load is in flight. */
    @JvmField var o: RewardedAd? = null
    @JvmField var p = false
    /** The resume app-open ad; [s] while its load is in flight. */
    @JvmField var q: AppOpenAd? = null
    /** The splash app-open ad. */
    @JvmField var r: AppOpenAd? = null
    @JvmField var s = false
    /** App-open ads may show; screens that must not be covered (premium, equalizer, video) clear it. */
    @JvmField var t = true

    /** Column index by name for a Room statement; throws when the column is absent. */
    @JvmStatic
    fun p(statement: SQLiteStatement, column: String): Int = getColumnIndexOrThrow(statement, column)

    /** Tints a text view's compound drawables with a colour resource (a theme preview tab). */
    @JvmStatic
    fun x(view: TextView, colorRes: Int) {
        TextViewCompat.setCompoundDrawableTintList(view, ContextCompat.getColorStateList(view.context, colorRes))
    }

    /** Tints an image with a resolved colour. */
    @JvmStatic
    fun y(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }
}
