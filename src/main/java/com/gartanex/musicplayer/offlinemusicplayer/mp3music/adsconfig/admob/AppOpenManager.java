/*
 * Shows an app-open ad when the whole app returns to the foreground, holding one ad in the static
 * slot InterstitialAdHolder.appOpenAd. The constructor registers the instance for per-activity
 * callbacks, which keep currentActivity pointing at the latest activity touched, and as a process
 * lifecycle observer. Its onStart either shows the held ad on that activity or calls loadAd to
 * fetch another. Loading is skipped for premium users, when e_2.u is zero, or while
 * InterstitialAdHolder.isLoading is set. The load result goes to an AppOpenLoadListener built
 * around this manager.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity;

import java.util.Date;
import java.util.Objects;

import adcallbacks.AppOpenLoadListener;

import adholders.InterstitialAdHolder;

import premium.PremiumStatus;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares it; while it is true, onStart loads a new ad instead of
     * showing one.
     */
    public static boolean isShowingAd;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch, compared against new Date().getTime() in isAdAvailable.
     */
    public long loadTime;
    public final MainApplication application;
    public final String tag;

    public AppOpenManager(MainApplication application) {
        this.application = application;
        this.tag = "AdsInformation";
        // Each new instance registers itself again, so two instances would each receive every
        // callback.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A held ad that is still fresh is kept rather than replaced.
        if (isAdAvailable()) return;
        // Any ad still held here is older than four hours, so it is dropped to allow a new load.
        InterstitialAdHolder.appOpenAd = null;

        AppOpenLoadListener loadCallback = new AppOpenLoadListener(this);
        if (PremiumStatus.isPremium() || com.bumptech.glide.e_2.u == 0 || InterstitialAdHolder.appOpenAd != null || InterstitialAdHolder.isLoading)
            return;
        // Set before the request so a second loadAd during loading returns at the check above.
        InterstitialAdHolder.isLoading = true;
        try {
            AppOpenAd.load(application, application.getString(R.string.admob_app_open), new AdRequest.Builder().build(), loadCallback
            );
        } catch (Exception ignore) {
        }
    }

    // A loaded ad is only used for four hours after it was loaded.
    public final boolean isAdAvailable() {
        // 4 * 3,600,000 = 14,400,000 ms, so an ad loaded 3 h 59 min ago passes and one loaded
        // exactly 4 h ago does not.
        return InterstitialAdHolder.appOpenAd != null && new Date().getTime() - loadTime < 3600000 * 4;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.currentActivity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            if (PremiumStatus.isPremium() || com.bumptech.glide.e_2.u == 0 || !InterstitialAdHolder.isEnabled)
                return;


            // An ad already on screen, or a missing or expired ad, leads to a load attempt instead
            // of a show.
            if (isShowingAd || !isAdAvailable()) {
                loadAd();
                return;
            }

            Activity activity = currentActivity;
            // No ad is shown over the entrance screen or on top of another ad's activity.
            if (activity instanceof EntranceActivity || activity instanceof AdActivity)
                return;

            AppOpenAd appOpenAd = InterstitialAdHolder.appOpenAd;
            if (appOpenAd != null) {
                // After onActivityDestroyed has cleared currentActivity, this throws, and the
                // catch below skips the show.
                Objects.requireNonNull(activity);
                appOpenAd.show(activity);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

}
