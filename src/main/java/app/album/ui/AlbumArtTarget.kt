package app.album.ui

import a7.c_2
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import app.dispatch2.CallbackDispatcher
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import palette.ColorExtractor
import palette.PaletteBitmap

class AlbumArtTarget(view: ImageView, val tint: Int) : c_2(view) {

    private fun onPaletteStart(palette: ColorExtractor) {

    }

    private fun onPaletteReady(palette: ColorExtractor) {

    }

    private fun onPaletteEnd(palette: ColorExtractor) {

    }

    /**
     * A null resource leaves the current image unchanged.
     */
    override fun i(resource: Any?) {
        resource as PaletteBitmap?
        if (resource != null) {
            (a as ImageView).setImageBitmap(resource.bitmap)
        }
    }

    fun applyPalette(palette: ColorExtractor) {
    }

    override fun g(resource: Any, glideAnimation: b7.c_2?) {
        resource as PaletteBitmap
        super.g(resource, glideAnimation)
        // The !! throws if instance is unset.
        val application = MainApplication.instance!!
        val instance = ColorExtractor(application)
        val paletteListener = CallbackDispatcher(this, 22)
        instance.drawable = BitmapDrawable(application.resources, resource.bitmap)
        // Handler() binds to the calling thread's looper and throws if that thread has none.
        val handler = Handler()
        // Colors are extracted off the main thread and reported through the handler
        Thread(androidx.fragment.app.c_2(instance, handler, paletteListener, 21)).start()
    }

    override fun h(placeholder: Drawable?) {
        super.h(placeholder)
        val paletteBuilder = ColorExtractor(MainApplication.instance!!)
        // Fixed colors are used here instead of extracted ones.
        paletteBuilder.primaryColor = -15724528
        paletteBuilder.secondaryColor = -8684677
        applyPalette(paletteBuilder)
    }
}
