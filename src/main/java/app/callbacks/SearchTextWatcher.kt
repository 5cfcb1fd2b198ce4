/*
 * Watches text in one of two inputs, chosen by kind. For the sleep timer's custom-duration field,
 * typing text unchecks the preset radio and clears the selection, while emptying the field
 * highlights the option frame instead. For the search field, each finished edit with text starts a
 * search; an empty field shows view g and hides view b.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.SearchFragment

class SearchTextWatcher(private val listener: View.OnCreateContextMenuListener, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val sleepTimer = listener as SleepTimerDialog

                // s!! throws if the framework ever passes null text.
                if (s!!.isNotEmpty()) {
                    Log.d(sleepTimer.logTag, "value greater 0")
                    sleepTimer.getBinding().presetRadio.isChecked = false
                    sleepTimer.clearSelection()
                } else {
                    Log.d(sleepTimer.logTag, "value less 0")
                    sleepTimer.highlightOption(sleepTimer.getBinding().optionFrame)
                }
            }

            else -> {

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(kind){
            0 ->{

            }
            else->{
                val fragment = listener as SearchFragment
                if (s != null && s.isNotEmpty()) {
                    fragment.performSearch(s.toString())
                } else {
                    // binding!! throws if the fragment's binding has already been cleared, for
                    // example after its view is destroyed.
                    fragment.binding!!.g.visibility = View.VISIBLE
                    fragment.binding!!.b.visibility = View.GONE
                }
            }
        }
    }

}
