package com.gartanex.musicplayer.offlinemusicplayer.mp3music

import android.view.View
import org.junit.Assert.assertTrue

/** Fails unless each view is shown and laid out with a width and a height, so a user can see and tap it. */
fun assertShownWithSize(vararg views: View) = views.forEach { v ->
    val name = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)
    assertTrue("$name shown with a size (${v.width}x${v.height}, shown ${v.isShown})", v.isShown && v.width > 0 && v.height > 0)
}
