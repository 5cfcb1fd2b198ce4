/*
 * Forwards Android animation events to one stored target, where classId decides how that target is
 * read. Only the end event does anything: with classId 0 the target is cast to AnimationEndAction
 * and handed the animator, and with any other classId it is cast to Runnable and run if it is
 * non-null. Start, cancel and repeat events return without acting for every classId, so the target
 * runs at most once per animation end.
 */
package app.media;

import android.animation.Animator;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.AnimationEndAction;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
    /**
     * Chooses the end-of-animation path: 0 means the target is an AnimationEndAction, and any
     * other value means it is a Runnable.
     */
    public final int classId;
    /**
     * Must match classId at runtime, or the cast in onAnimationEnd throws ClassCastException when
     * the animation finishes.
     */
    public final Object target;

    private final void onCancelEvent(Animator animator) {
    }

    private final void onEndEvent(Animator animator) {
    }

    private final void onPauseEvent(Animator animator) {
    }

    private final void onRepeatEvent(Animator animator) {
    }

    private final void onResumeEvent(Animator animator) {
    }

    private final void onStartEvent(Animator animator) {
    }

    public AnimatorCallbackListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Each case returns at once. Android's Animator still calls onAnimationEnd after a cancel,
        // so a cancelled animation still reaches the target through the end callback.
        final int i = this.classId;
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (classId) {
            // The AnimationEndAction is given the finished animator. This branch has no null
            // check, so a null target throws NullPointerException here.
            case 0:
                ((AnimationEndAction) this.target).invoke(animator);
                return;
            default:
                // Only this branch checks for null, so a Runnable target may be null and the end
                // event is then ignored.
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        final int i = this.classId;
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        final int i = this.classId;
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }
}
