// Stand-in for the AdMob mediation adapter of Pangle (com.google.ads.mediation:pangle), which no
// registry here serves: its log tag and the GDPR consent value it hands the Pangle SDK. No
// consent is collected here (the consent stand-in answers "not required"), so the value is -1,
// "not set".
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";

    private PangleMediationAdapter() {
    }

    public static int getGDPRConsent() {
        return -1;
    }
}
