/*
 * Sets the audio sort direction from a bottom sheet: action 0 stores ascending and any other
 * action stores descending. After writing the setting, the listener asks the sheet to refresh its
 * labels and then save its sort order, so both calls run after the new direction is stored.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingAudioBottomSheet;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums.SortingOrder;

import app.prefs.AppSettings;

public final class SortOrderClickListener implements View.OnClickListener {
    public final int action;
    public final SortingAudioBottomSheet sheet;

    public SortOrderClickListener(SortingAudioBottomSheet sortingAudioBottomSheet, int action) {
        this.action = action;
        this.sheet = sortingAudioBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        SortingAudioBottomSheet sortingAudioBottomSheet;

        switch (action) {
            // Every non-zero action takes this descending branch.
            default: {
                SharedPreferences preferences = AppSettings.preferences;
                AppSettings.setSortingAscDesc(SortingOrder.DESC.toString());
                sortingAudioBottomSheet = this.sheet;
                sortingAudioBottomSheet.updateLabels();
                this.sheet.saveSortOrder();
                return;
            }
            // Case 0 has no body and falls through to the ascending branch after the switch.
            case 0:
        }
        SharedPreferences preferences = AppSettings.preferences;
        AppSettings.setSortingAscDesc(SortingOrder.ASC.toString());
        sortingAudioBottomSheet = this.sheet;
        sortingAudioBottomSheet.updateLabels();
        this.sheet.saveSortOrder();
    }
}
