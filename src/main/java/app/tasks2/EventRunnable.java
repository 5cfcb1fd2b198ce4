package app.tasks2;

import android.app.Activity;
import android.widget.Toast;

/**
 * A small UI-thread task picked by kind; kind 9 shows a short toast over the given activity.
 */
public final class EventRunnable implements Runnable {
    private final int kind;
    private final Activity activity;
    private final String text;

    public EventRunnable(int kind, Activity activity, String text) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if (kind == 9) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
