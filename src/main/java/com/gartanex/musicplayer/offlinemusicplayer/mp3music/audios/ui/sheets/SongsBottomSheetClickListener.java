/*
 * Click handler shared by three buttons of the songs bottom sheet, chosen by the integer given at
 * construction. Button 0 launches its coroutine and then dismisses the sheet at once. Button 1 and
 * every other value launch different blocks on the sheet's lifecycle scope and leave the sheet
 * open.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import cj.d_2;
import cj.e_2;

import vi.e0;
import vi.w_2;

public final class SongsBottomSheetClickListener implements View.OnClickListener {
    public final int button;
    public final SongsBottomSheet sheet;

    public SongsBottomSheetClickListener(SongsBottomSheet songsBottomSheet, int i) {
        this.button = i;
        this.sheet = songsBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.button;
        SongsBottomSheet songsBottomSheet = this.sheet;
        switch (i) {
            case 0:
                e_2 coroutineContextType = e0.a;
                // The launch does not wait for the block, so dismiss follows immediately; this
                // block is not started from the sheet's lifecycle scope.
                w_2.n(w_2.b(d_2.a), null, null, new SongsBottomSheet$onViewCreated$1$3$1(songsBottomSheet, null), 3);
                songsBottomSheet.dismiss();
                return;
            case 1:
                SongsBottomSheet$onViewCreated$1$6$1 block = new SongsBottomSheet$onViewCreated$1$6$1(songsBottomSheet, null);
                // Runs only while the sheet is resumed; any value other than 0 and 1 falls to the
                // default block below.
                LifecycleOwnerKt.getLifecycleScope(songsBottomSheet).launchWhenResumed(block);
                return;
            default:
                SongsBottomSheet$onViewCreated$1$7$1 defaultBlock = new SongsBottomSheet$onViewCreated$1$7$1(songsBottomSheet, null);
                LifecycleOwnerKt.getLifecycleScope(songsBottomSheet).launchWhenResumed(defaultBlock);
                return;
        }
    }
}
