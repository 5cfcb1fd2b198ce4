package app.layout

/** A layout change passed on from the window insets pass (ActionRunnable kind 21). */
fun interface LayoutCallback {
    fun onLayoutChanged()

    companion object {
        @JvmStatic
        fun handle(callback: LayoutCallback) = callback.onLayoutChanged()
    }
}
