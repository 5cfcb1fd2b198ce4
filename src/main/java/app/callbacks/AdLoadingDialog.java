/*
 * Shows a dialog built from the ad-loading layout, which the user cannot cancel with the back key
 * or by touching outside it. onCreate inflates the layout, clears the window background, then
 * sizes the window to 90% of the default display's width with wrap-content height. When that width
 * cannot be read, it falls back to 350 pixels.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import app.compat.ContextHelper;
import analytics.AnalyticsLogger;

public final class AdLoadingDialog extends Dialog {
    public final FragmentActivity activity;
    public final Context context;

    public AdLoadingDialog(Context context, FragmentActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        Display display = null;
        View rootView = layoutInflater.inflate(R.layout.dialog_ad_loading, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a LinearLayout; any other root type makes this cast throw.
        setContentView((LinearLayout) rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the inflated content is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            Context activityContext = this.activity;
            // Screen width in pixels, 350 when it cannot be determined
            int screenWidth;
            if (activityContext != null) {
                try {
                    DisplayManager displayManager = ContextHelper.getSystemService(activityContext, DisplayManager.class);
                    if (displayManager != null) {
                        // Display id 0 is the default display.
                        display = displayManager.getDisplay(0);
                    }
                    if (display != null) {
                        screenWidth = activityContext.createDisplayContext(display).getResources().getDisplayMetrics().widthPixels;
                    } else {
                        screenWidth = 350;
                    }
                } catch (Exception e) {
                    // Any failure while reading the width is reported rather than rethrown, and
                    // the fallback width is used instead.
                    AnalyticsLogger.logError(e, "getScreenWidth");
                    screenWidth = 350;
                }
            } else {
                screenWidth = 350;
            }
            // For example, a width of 1080 pixels gives 972, and the 350 fallback gives 315; -2
            // means wrap-content height.
            window2.setLayout((int) (screenWidth * 0.9d), -2);
        }
    }
}
