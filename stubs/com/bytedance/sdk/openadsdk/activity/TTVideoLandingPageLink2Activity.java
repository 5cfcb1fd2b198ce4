// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk), which no registry here serves: one of
// its full-screen activities. The app only tests for it (no app-open ad over a Pangle screen);
// nothing starts it here.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTVideoLandingPageLink2Activity extends Activity {
}
