/*
 * Defines the operations of an ad measurement session: registering the ad view, managing friendly
 * obstructions, and starting and finishing the session, with one static factory.
 */
package ads.omsession;

import android.view.View;

import app.databinding.ScreenBinding;

import app.html.HtmlScriptInjector;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import config.AdSessionConfiguration;

public abstract class AdSession {
    /**
     * Throws IllegalStateException until the shared HtmlScriptInjector helper is marked activated,
     * so no session can be built before activation; afterwards every session is an OmidAdSession.
     */
    public static OmidAdSession createSession(AdSessionConfiguration adSessionConfiguration, ScreenBinding adSessionContext) {
        if (!HtmlScriptInjector.HELPER.activated) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        return new OmidAdSession(adSessionConfiguration, adSessionContext);
    }

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose);

    public abstract void clearFriendlyObstructions();

    public abstract void finishSession();

    public abstract void registerAdView(View view);

    public abstract void startSession();
}
