package android.support.v4.media

import android.view.View

/**
 * A view-binding holder the shrinker moved into this package and shared between the album and
 * artist detail screens (app bar, collapsing toolbar, content, image, toolbar) and the theme
 * preview rows (root, filter image, image, two texts). The fields keep no one type, so the
 * screens cast what they read.
 */
class i_2() {
    var a: Any? = null
    var b: Any? = null
    var c: Any? = null
    var d: Any? = null
    var e: Any? = null

    constructor(root: View, appBarLayout: Any?, collapsingToolbarLayout: Any?, content: Any?, image: Any?, toolbar: Any?) : this() {
        a = appBarLayout
        b = collapsingToolbarLayout
        c = content
        d = image
        e = toolbar
    }
}
