/*
 * Runnable shared by three entrance screens. screenIndex picks which fragment type the stored
 * fragment is cast to, and which coroutine is launched in that fragment's lifecycle scope, held
 * until the fragment is resumed. Index 0 means EntranceChoiceFragment, 1 means EntranceFragment,
 * and any other value means EntranceStartFragment.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance;

import androidx.lifecycle.LifecycleOwnerKt;

public final class EntranceIntentRunnable implements Runnable {

    public final int screenIndex;
    public final BaseEntranceFragment fragment;

    public EntranceIntentRunnable(BaseEntranceFragment fragment, int screenIndex) {
        this.screenIndex = screenIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The index must match the fragment's actual class; a mismatch throws ClassCastException
        // when the runnable runs.
        switch (screenIndex) {
            case 0:
                EntranceChoiceFragment entranceChoiceFragment = (EntranceChoiceFragment) fragment;
                LifecycleOwnerKt.getLifecycleScope(entranceChoiceFragment).launchWhenResumed(new EntranceChoiceFragment$intentMethod$1$1(entranceChoiceFragment,  null));
                return;
            case 1:
                EntranceFragment entranceFragment = (EntranceFragment) fragment;
                LifecycleOwnerKt.getLifecycleScope(entranceFragment).launchWhenResumed(new EntranceFragment$intentMethod$1$1(entranceFragment,  null));
                return;
            default:
                // Every index other than 0 and 1, negatives included, lands here.
                EntranceStartFragment entranceStartFragment = (EntranceStartFragment) fragment;
                LifecycleOwnerKt.getLifecycleScope(entranceStartFragment).launchWhenResumed(new EntranceStartFragment$intentMethod$1$1(entranceStartFragment,  null));
                return;
        }
    }
}
