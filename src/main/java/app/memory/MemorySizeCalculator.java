/*
 * Gathers the inputs for memory-size calculations: the activity manager, the display metrics
 * wrapped in a sizer, and a multiplier chosen by API level and RAM class.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.binding.CallbackAdapter;

public final class MemorySizeCalculator
{
    public static final int DEFAULT_MULTIPLIER;
    public final ActivityManager activityManager;
    public final Context context;
    public final CallbackAdapter sizer;
    public float memoryMultiplier;
    
    static {
        DEFAULT_MULTIPLIER = ((Build.VERSION.SDK_INT < 26) ? 4 : 1);
    }
    
    public MemorySizeCalculator(final Context context) {
        this.memoryMultiplier = MemorySizeCalculator.DEFAULT_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService("activity");
        this.sizer = new CallbackAdapter(context.getResources().getDisplayMetrics(), 25);
        // On API 26 or later, a low-RAM device overrides the default multiplier of 1 with 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryMultiplier = 0.0f;
        }
    }
}
