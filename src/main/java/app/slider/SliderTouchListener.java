package app.slider;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;


import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight;

/**
 * Type 0 expects a SliderFragment as context, type 1 a SliderFragmentLight. (A library touch
 * handler the shrinker merged in as a third type is not here: no slider builds it.)
 */
public final class SliderTouchListener implements View.OnTouchListener {

    public final int type;
    public final Object context;

    public SliderTouchListener(Object context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both slider cases return false, leaving the touch unconsumed so the view still receives
        // the gesture.
        switch (type) {
            case 0: {
                SliderFragment scope = (SliderFragment) context;
                Handler handler = scope.getHandler();

                // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL act here; other actions neither stop
                // nor resume the auto-scroll.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        // Stop auto-scroll when user touches
                        if (scope.getScrollRunnable() != null) {
                            handler.removeCallbacks(scope.getScrollRunnable());
                        }
                    }
                    case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Resume auto-scroll after a delay
                        if (scope.getScrollRunnable() != null) {
                            handler.postDelayed(scope.getScrollRunnable(), 2000); // 2 seconds
                        }
                    }
                }
                break;
            }
            case 1: {
                SliderFragmentLight scope = (SliderFragmentLight) context;
                Handler handler = scope.getHandler();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        // Stop auto-scroll when user touches
                        if (scope.getScrollRunnable() != null) {
                            handler.removeCallbacks(scope.getScrollRunnable());
                        }
                    }
                    case MotionEvent.ACTION_UP -> {
                        // Resume auto-scroll after a delay
                        if (scope.getScrollRunnable() != null) {
                            handler.postDelayed(scope.getScrollRunnable(), 2000); // 2 seconds
                        }
                    }
                }
                break;
            }
        }
        return false;
    }
}
