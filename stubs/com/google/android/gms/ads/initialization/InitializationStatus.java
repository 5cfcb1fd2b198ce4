// Stand-in for the Google Mobile Ads SDK: the status handed to the initialisation listener. No
// mediation adapter runs here, so it holds nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
