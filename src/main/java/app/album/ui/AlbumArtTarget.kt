/*
 * A Glide target that puts a loaded PaletteBitmap into an ImageView and then works out its colors.
 * onResourceReady lets the base class show the bitmap through setResource. It then runs
 * ColorExtractor.extract on a new thread and posts applyPalette back through a Handler. A failed
 * load skips extraction and applies fixed fallback colors straight away.
 */
package app.album.ui

import com.bumptech.glide.request.target.ImageViewTarget
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import palette.ColorExtractor
import palette.PaletteBitmap

class AlbumArtTarget(view: ImageView, val tint: Int) : ImageViewTarget<Any>(view) {

    private fun onPaletteStart(palette: ColorExtractor) {

    }

    private fun onPaletteReady(palette: ColorExtractor) {

    }

    private fun onPaletteEnd(palette: ColorExtractor) {

    }

    override fun setResource(resource: Any?) {
        // Any other resource type throws here, and a null resource leaves the view unchanged.
        resource as PaletteBitmap?
        if (resource != null) {
            (view as ImageView).setImageBitmap(resource.bitmap)
        }
    }

    fun applyPalette(palette: ColorExtractor) {
    }

    override fun onResourceReady(resource: Any, glideAnimation: com.bumptech.glide.request.transition.Transition<in Any>?) {
        resource as PaletteBitmap
        super.onResourceReady(resource, glideAnimation)
        val application = MainApplication.instance!!
        val instance = ColorExtractor(application)
        val paletteListener = { palette: ColorExtractor -> applyPalette(palette) }
        instance.drawable = BitmapDrawable(application.resources, resource.bitmap)
        // Handler() binds to the calling thread's looper. Glide calls onResourceReady on the main
        // thread, so applyPalette runs there after extraction.
        val handler = Handler()
        // Colors are extracted off the main thread and reported through the handler
        Thread { instance.extract(); handler.post { paletteListener(instance) } }.start()
    }

    override fun onLoadFailed(placeholder: Drawable?) {
        super.onLoadFailed(placeholder)
        val paletteBuilder = ColorExtractor(MainApplication.instance!!)
        paletteBuilder.primaryColor = -15724528
        paletteBuilder.secondaryColor = -8684677
        applyPalette(paletteBuilder)
    }
}
