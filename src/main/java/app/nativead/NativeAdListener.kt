package app.nativead

/** The splash screens hear their native ad under this name. */
typealias NativeAdListener = callbacks.AdEventListener
