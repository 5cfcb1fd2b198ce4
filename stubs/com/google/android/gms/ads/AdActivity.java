// Stand-in for the Google Mobile Ads SDK: the activity that hosts a full-screen ad. The app only
// tests for it (no app-open ad over an ad); nothing starts it here.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
