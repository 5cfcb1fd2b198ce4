package app.prefs

import androidx.lifecycle.MutableLiveData

/** Whether the audio search is in use; the search screen posts false when its view goes away. */
object ObservableFlag {
    val state = MutableLiveData<Boolean>()
}
