// Stand-in for the Google Mobile Ads SDK's mediation base class of the AdMob adapter. The app's
// own listeners name it as the event source of their mediation branch; no adapter runs here, so
// nothing makes one.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
