/*
 * Base fragment with three helpers. runDelayed posts a callback to the main thread.
 * getStringResource falls back to "" when the fragment has no context. showToast posts an
 * EventRunnable to the activity's UI thread and reports any exception to analytics.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.tasks2.EventRunnable;

import analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;

public class FragmentGeneral extends Fragment {
    public static void runDelayed(long j, Function0<?> actionCallback) {
        // Creates a new main-looper Handler on each call, so the callback runs on the main thread
        // even when called from a worker; j is the delay in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(actionCallback::invoke, j);
    }

    public final String getStringResource(int i) {
        Resources resources;
        Context context = getContext();
        // With no context, for example before attach or after detach, control drops to the
        // empty-string return.
        if (!(context == null || (resources = context.getResources()) == null)) {
            String string = resources.getString(i);
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    public final void showToast(final String str) {
        final Activity activity = getActivity();
        // No host activity means nothing can be posted, so the call does nothing.
        if (activity == null) {
            return;
        }
        try {
            activity.runOnUiThread(new EventRunnable(9, activity, str));
        }
        catch (Exception e) {
            AnalyticsLogger.logException(e, "showToast : " + activity.getClass().getSimpleName());
        }
    }
}
