// Stand-in for a full-screen activity of one of the mediated ad SDKs, under the name the recovered
// code gives it. The app only names it among the ad screens it keeps its app-open ad off; nothing
// starts it here.
package app.ads.sdk;

import android.app.Activity;

public class AdSdkActivityA extends Activity {
}
