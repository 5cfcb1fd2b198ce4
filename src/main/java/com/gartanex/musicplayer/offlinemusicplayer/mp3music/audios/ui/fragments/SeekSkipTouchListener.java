/*
 * Turns touches on a skip button into either a held seek or a tap. On press it records the start
 * point and launches a seek loop, which is passed this listener. On release the loop's job is
 * cancelled. If isSeeking is false and the finger stayed within the touch slop, a forward button
 * plays the next song, while a back button restarts the song or goes to the previous one. Cancel
 * only stops the job and clears isSeeking. onTouch returns false on every path, so the view's own
 * touch handling still runs.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.FragmentActivity;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import app.playback.MusicPlayerRemote;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class SeekSkipTouchListener implements View.OnTouchListener {
    public final FragmentActivity fragment;
    public final boolean isForward;
    /**
     * Job of the seek loop started on the last press; it is null before the first press and is
     * cancelled on release or cancel.
     */
    public Job seekJob;
    public float downX;
    public float downY;
    /**
     * When true at release, the tap action is skipped; it is cleared after every release and
     * cancel so the next press starts fresh.
     */
    public boolean isSeeking;
    public int offset;
    /**
     * Distance in pixels a finger may drift and still count as a tap, scaled for the device by
     * ViewConfiguration.
     */
    public final int touchSlop;

    public SeekSkipTouchListener(FragmentActivity fragment, boolean forward) {
        this.fragment = fragment;
        this.isForward = forward;
        touchSlop = ViewConfiguration.get(fragment).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A null event leaves this null, so no branch matches and false is returned.
        Integer actionMasked = null;
        if (motionEvent != null) {
            actionMasked = motionEvent.getActionMasked();
        }
        // Other actions fall through and return false.
        if (actionMasked != null && actionMasked == MotionEvent.ACTION_DOWN) {
            try {
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // The loop runs against the activity and receives this listener, so it shares the
                // listener's fields while the finger is down.
                this.seekJob = OnTouchSeekLoopKt.launchSeekLoop(fragment, this);
                return false;
            } catch (Exception e) {
            }
        } else if (actionMasked != null && actionMasked == MotionEvent.ACTION_UP) {
            try {
                // Cancelling before judging the tap stops any further seeking once the finger
                // lifts.
                Job seekJob = this.seekJob;
                if (seekJob != null) {
                    seekJob.cancel((CancellationException) null);
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (!isSeeking) {
                    // Example: with a slop of 16 px, a press at (100, 50) released at (110, 60)
                    // gives dx 10 and dy 10, which counts as a tap; released at (120, 50), dx is
                    // 20, which exceeds the slop, so nothing is skipped.
                    float dx = Math.abs(downX - x);
                    float dy = Math.abs(downY - y);
                    // A release within the touch slop counts as a tap
                    if (!(dx > touchSlop || dy > touchSlop)) {
                        if (isForward) {
                            MusicPlayerRemote.playNextSong();
                        } else {
                            MusicService service = MusicPlayerRemote.service;
                            if (service != null) {
                                try {
                                    // Past two seconds the song restarts, otherwise it goes back
                                    if (service.getSongProgressMillis() > 2000) {
                                        service.seek(0);
                                    } else {
                                        service.playPreviousSong();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                // Reset whether or not a tap fired, so a finished seek does not block the next
                // tap.
                isSeeking = false;
            } catch (Exception e) {
            }
        } else if (actionMasked != null && actionMasked == MotionEvent.ACTION_CANCEL) {
            Job seekJob = this.seekJob;
            if (seekJob != null) {
                seekJob.cancel((CancellationException) null);
            }
            isSeeking = false;
        }
        return false;
    }
}
