/*
 * Runs one ad measurement session: it builds a publisher that carries calls to the measurement
 * script, tracks the ad view and friendly obstructions, and starts and finishes the session. The
 * constructor picks an HTML publisher holding the ad WebView for HTML or JavaScript contexts and a
 * native one otherwise, adds the session to the shared SessionRegistry and sends an "init" call
 * with the session configuration. startSession and finishSession keep the registry's
 * startedSessions list and the global tracking state in step: the first started session switches
 * on app state monitoring, the polling timer and the settings observer, and finishing the last
 * started one switches them off. The view and obstruction methods return early once the session is
 * finished.
 */
package ads.omsession;

import android.app.ActivityManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import app.databinding.ScreenBinding;

import com.bumptech.glide.d_2;
import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType;
import com.iab.omid.library.mmadbridge.adsession.CreativeType;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.mmadbridge.adsession.ImpressionType;
import com.iab.omid.library.mmadbridge.adsession.Owner;

import reference.ViewReference;

import config.AdSessionConfiguration;

import monitor.SettingsObserver;

import tracking.AppStateMonitor;
import tracking.FriendlyObstruction;
import tracking.MediaClock;
import tracking.ObstructionRegistry;
import tracking.OmidJsBridge;
import tracking.ServiceFragmentCallback;
import tracking.ServiceHost;
import tracking.SessionRegistry;

import publishers.HtmlSessionPublisher;
import publishers.NativeSessionPublisher;

import json.OmidJsonUtil;

import timer.PollingTimer;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public final class OmidAdSession extends AdSession {
    /**
     * Starts empty and is replaced, not changed in place, when a new view is registered; cleared
     * by finishSession or when another session registers the same view.
     */
    public ViewReference adViewRef;
    public final String sessionId;
    public final AdSessionConfiguration config;
    public final ObstructionRegistry obstructions = new ObstructionRegistry();
    /**
     * started lets startSession run once; finished makes the view and obstruction methods no-ops
     * and lets finishSession run once.
     */
    public boolean started = false;
    public boolean finished = false;
    public boolean mediaEventsLogged;
    public boolean impressionLogged;
    /**
     * Set in the constructor and set to null at the end of finishSession.
     */
    public com.iab.omid.library.mmadbridge.publisher.a_2 publisher = null;
    public final ScreenBinding context;

    public OmidAdSession(AdSessionConfiguration adSessionConfiguration, ScreenBinding adSessionContext) {
        com.iab.omid.library.mmadbridge.publisher.a_2 nativeSessionPublisher;
        // A random UUID gives each session its own id.
        String uuid = UUID.randomUUID().toString();
        this.config = adSessionConfiguration;
        this.context = adSessionContext;
        this.sessionId = uuid;
        this.adViewRef = new ViewReference(null);
        // HTML and JAVASCRIPT contexts are measured through the context's WebView, every other
        // type through a native publisher built from the context's map and string.
        AdSessionContextType contextType = (AdSessionContextType) adSessionContext.toolbarContainer;
        if (contextType == AdSessionContextType.HTML || contextType == AdSessionContextType.JAVASCRIPT) {
            WebView adWebView = (WebView) adSessionContext.rootView;
            nativeSessionPublisher = new HtmlSessionPublisher(this.sessionId);
            // The ad's WebView must run JavaScript for the session scripts
            if (adWebView != null && !adWebView.getSettings().getJavaScriptEnabled()) {
                adWebView.getSettings().setJavaScriptEnabled(true);
            }
            nativeSessionPublisher.b = new ViewReference(adWebView);
        } else {
            // The native publisher gets a read-only wrapper of the context's map, so it cannot
            // modify the map through it.
            nativeSessionPublisher = new NativeSessionPublisher(this.sessionId, Collections.unmodifiableMap((HashMap) adSessionContext.emptyText), (String) adSessionContext.progressIndicator);
        }
        this.publisher = nativeSessionPublisher;
        nativeSessionPublisher.j();
        // Registering here lets registerAdView on any session see this one when it looks for a
        // shared view.
        SessionRegistry.instance.sessions.add(this);
        com.iab.omid.library.mmadbridge.publisher.a_2 sessionPublisher = this.publisher;
        WebView webView = sessionPublisher.i();
        String adSessionId = sessionPublisher.a_5;
        JSONObject sessionConfig = new JSONObject();
        // The JSON object goes into the argument array before it is filled; the array holds a
        // reference, so callJs sends the filled values.
        Object[] initArgs = new Object[]{sessionConfig, adSessionId};
        OmidJsonUtil.put(sessionConfig, "impressionOwner", (Owner) adSessionConfiguration.impressionOwner);
        OmidJsonUtil.put(sessionConfig, "mediaEventsOwner", (Owner) adSessionConfiguration.mediaEventsOwner);
        OmidJsonUtil.put(sessionConfig, "creativeType", (CreativeType) adSessionConfiguration.creativeType);
        OmidJsonUtil.put(sessionConfig, "impressionType", (ImpressionType) adSessionConfiguration.impressionType);
        // Verification scripts are never requested to run isolated.
        OmidJsonUtil.put(sessionConfig, "isolateVerificationScripts", Boolean.FALSE);
        OmidJsBridge omidJsBridge = OmidJsBridge.bridge;
        omidJsBridge.callJs(webView, "init", initArgs);
    }

    @Override // ads.omsession.AdSession
    public final void addFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose) {
        // Obstructions added after finish are ignored; the finished check runs before the null
        // check, so a null view on a finished session returns silently instead of throwing.
        if (this.finished) {
            return;
        }
        ObstructionRegistry obstructionRegistry = this.obstructions;
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        // Each view is stored once: adding the same view again with another purpose keeps the
        // first purpose.
        if (obstructionRegistry.findObstruction(view) == null) {
            obstructionRegistry.obstructionList.add(new FriendlyObstruction(view, friendlyObstructionPurpose));
        }
    }

    @Override // ads.omsession.AdSession
    public final void finishSession() {
        if (this.finished) {
            return;
        }
        // The view and obstructions are cleared before finished is set, because
        // clearFriendlyObstructions returns early once finished is true.
        this.adViewRef.clear();
        clearFriendlyObstructions();
        this.finished = true;
        com.iab.omid.library.mmadbridge.publisher.a_2 sessionPublisher = this.publisher;
        WebView webView = sessionPublisher.i();
        String adSessionId = sessionPublisher.a_5;
        OmidJsBridge.bridge.callJs(webView, "finishSession", new Object[]{adSessionId});
        SessionRegistry sessionRegistry = SessionRegistry.instance;
        // Example: with two started sessions, finishing one leaves one and tracking stays on;
        // finishing a never-started session while none are started leaves this false and skips the
        // teardown.
        boolean hadStartedSessions = sessionRegistry.startedSessions.size() > 0;
        sessionRegistry.sessions.remove(this);
        sessionRegistry.startedSessions.remove(this);
        // The last started session is gone: stop all tracking
        if (hadStartedSessions && sessionRegistry.startedSessions.size() <= 0) {
            AppStateMonitor appStateMonitor = AppStateMonitor.getInstance();
            PollingTimer pollingTimer = PollingTimer.instance;
            Handler timerHandler = PollingTimer.timerHandler;
            // Pending ticks are removed and the handler dropped so the timer stops posting.
            if (timerHandler != null) {
                timerHandler.removeCallbacks(PollingTimer.tickRunnable);
                PollingTimer.timerHandler = null;
            }
            pollingTimer.listeners.clear();
            PollingTimer.mainHandler.post(new androidx.customview.widget.g_2(pollingTimer, 17));
            ServiceFragmentCallback serviceFragmentCallback = ServiceHost.callback;
            serviceFragmentCallback.enabled = false;
            serviceFragmentCallback.appStateMonitor = null;
            SettingsObserver settingsObserver = (SettingsObserver) appStateMonitor.settingsObserver;
            // Undoes the registration made when the first session was started.
            settingsObserver.context.getContentResolver().unregisterContentObserver(settingsObserver);
        }
        // The publisher is released last, after the "finishSession" script call has used it.
        this.publisher.g();
        this.publisher = null;
    }

    @Override // ads.omsession.AdSession
    public final void registerAdView(View view) {
        if (this.finished) {
            return;
        }
        d_2.a(view, "AdView is null");
        // Registering the same view again returns here, so publisher.f() is not called a second
        // time.
        if (((View) this.adViewRef.get()) == view) {
            return;
        }
        this.adViewRef = new ViewReference(view);
        this.publisher.f();
        Collection<OmidAdSession> unmodifiableCollection = Collections.unmodifiableCollection(SessionRegistry.instance.sessions);
        if (unmodifiableCollection == null || unmodifiableCollection.isEmpty()) {
            return;
        }
        // A view can belong to only one session
        for (OmidAdSession omidAdSession : unmodifiableCollection) {
            if (omidAdSession != this && ((View) omidAdSession.adViewRef.get()) == view) {
                omidAdSession.adViewRef.clear();
            }
        }
    }

    @Override // ads.omsession.AdSession
    public final void clearFriendlyObstructions() {
        // Does nothing once finished; finishSession clears the list itself before it sets the
        // flag.
        if (this.finished) {
            return;
        }
        this.obstructions.obstructionList.clear();
    }

    @Override // ads.omsession.AdSession
    public final void startSession() {
        // Only the first call runs; finishSession does not reset started.
        if (this.started) {
            return;
        }
        this.started = true;
        SessionRegistry sessionRegistry = SessionRegistry.instance;
        // Sampled before adding this session: with an empty list it is false and the global
        // tracking below starts, while any later session finds it true and skips that setup.
        boolean hadStartedSessions = sessionRegistry.startedSessions.size() > 0;
        sessionRegistry.startedSessions.add(this);
        // The first started session turns tracking on
        if (!hadStartedSessions) {
            AppStateMonitor appStateMonitor = AppStateMonitor.getInstance();
            ServiceHost serviceHost = ServiceHost.callback;
            serviceHost.appStateMonitor = appStateMonitor;
            serviceHost.enabled = true;
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is ActivityManager's IMPORTANCE_FOREGROUND; the process also counts
            // as foreground when the service host reports a foreground activity.
            boolean isForeground = runningAppProcessInfo.importance == 100 || serviceHost.hasForegroundActivity();
            serviceHost.foreground = isForeground;
            serviceHost.setForeground(isForeground);
            PollingTimer.instance.start();
            SettingsObserver settingsObserver = (SettingsObserver) appStateMonitor.settingsObserver;
            // The volume is read before the observer is registered, so the stored value is current
            // before any change notification arrives.
            settingsObserver.volume = settingsObserver.readVolume();
            settingsObserver.update();
            // Passing true makes the observer hear changes to any URI under Settings.System, not
            // just the root.
            settingsObserver.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        }
        // Every start, first or not, sends the current device volume for this session to the
        // script.
        float volume = AppStateMonitor.getInstance().volume;
        com.iab.omid.library.mmadbridge.publisher.a_2 sessionPublisher = this.publisher;
        WebView webView = sessionPublisher.i();
        String adSessionId = sessionPublisher.a_5;
        OmidJsBridge.bridge.callJs(webView, "setDeviceVolume", new Object[]{Float.valueOf(volume), adSessionId});
        Date date = null;
        com.iab.omid.library.mmadbridge.publisher.a_2 currentPublisher = this.publisher;
        MediaClock mediaClock = MediaClock.instance;
        Date lastTimestamp = mediaClock.lastTimestamp;
        if (lastTimestamp != null) {
            // The publisher gets a clone, so it cannot alter the clock's stored timestamp; with no
            // timestamp it gets null.
            date = (Date) lastTimestamp.clone();
        }
        currentPublisher.c(date);
        this.publisher.d(this, this.context);
    }
}
