package app.media

/**
 * The media-button receiver the manifest declares: the library base hands each button press to
 * the service that answers MEDIA_BUTTON, whose session turns it into play, pause or skip.
 */
class MusicButtonReceiver : MediaButtonIntentReceiver()
