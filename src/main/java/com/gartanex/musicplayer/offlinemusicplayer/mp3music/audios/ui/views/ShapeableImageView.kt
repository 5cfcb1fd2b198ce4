package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views

import android.content.Context
import android.util.AttributeSet
import app.binding.AttrIds

/**
 * Only the XML constructor exists, and it passes -1 as the default style attribute.
 *
 * The first commit also added a layout-change listener here, a lambda the shrinker merged into a
 * class of Material's carousel package whose body is not in the tree and which the served library
 * does not make public; it is not built, so the view only keeps itself square.
 */
class ShapeableImageView(context: Context, set: AttributeSet?) :
    com.google.android.material.imageview.ShapeableImageView(context, set, -1) {



    init {
        val array = context.obtainStyledAttributes(
            set,
            AttrIds.attrIds,
            -1,
            -1
        )

        // The TypedArray must not be read after it is recycled here.
        array.recycle()
    }



    // Uses the width for both dimensions so the view stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }



    companion object {
        const val DEFAULT_VALUE = 0
    }
}
