package app.dialogs

import android.widget.RadioGroup
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingBottomSheet

/**
 * The radio sort sheet's group listener: the checked button's id is kept under
 * "sorting_selected_button", which the sheet reads to check the same button when it opens again.
 */
class SortingCheckedChangeListener(private val sheet: SortingBottomSheet) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A cleared group reports -1; keeping that would leave no button checked next time.
        if (checkedId == -1 || !sheet.isAdded) return
        AppSettings.sharedPreferences.edit().putInt("sorting_selected_button", checkedId).apply()
    }
}
