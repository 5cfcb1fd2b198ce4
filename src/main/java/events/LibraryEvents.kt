package events

import androidx.lifecycle.MutableLiveData

/**
 * App-wide library notices. A deletion confirmed by the system arrives on whatever screen is left
 * after the delete dialog has gone, so it is posted here rather than to one screen.
 */
object LibraryEvents {
    /** Set to true after songs were removed from the device. */
    val refreshLibrary = MutableLiveData<Boolean>()
}
