/*
 * When run, this checks that the queue fragment is still attached and, if so, starts a coroutine
 * block on the main activity's lifecycle scope that waits for the activity to be resumed.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.queue;

import androidx.lifecycle.LifecycleOwnerKt;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity;

public final class PlayingQueueRefreshRunnable implements Runnable {
    public final PlayingQueueFragment fragment;
    public final MainActivity activity;

    public PlayingQueueRefreshRunnable(PlayingQueueFragment playingQueueFragment, MainActivity mainActivity) {
        this.fragment = playingQueueFragment;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // isAdded skips the work when the fragment has been removed by the time this posted
        // runnable runs.
        if (this.fragment.isAdded()) {
            PlayingQueueFragment$onViewCreated$1$1$1 block = new PlayingQueueFragment$onViewCreated$1$1$1(this.activity, null);
            MainActivity mainActivity = this.activity;
            // The activity's scope is used rather than the fragment's, so the block is bound to
            // the activity lifecycle.
            LifecycleOwnerKt.getLifecycleScope(mainActivity).launchWhenResumed(block);
        }
    }
}
