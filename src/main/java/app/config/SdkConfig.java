/*
 * Holds process-wide static settings and lazily creates one shared rq instance on first request.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.ud.qdl.rq;

import java.util.concurrent.TimeUnit;

public abstract class SdkConfig {

    public static Context context;
    public static String appId;
    public static int configReady = 1;
    public static rq config;
    public static boolean debug;

    public static rq getConfig() {
        // The instance is built only while the field is null and is then cached, so later calls
        // return that same object. Each of the three chained calls receives 10000 milliseconds.
        if (config == null) {
            config =
                    new rq.qdl("v_config")
                            .qdl(10000L, TimeUnit.MILLISECONDS)
                            .ud(10000L, TimeUnit.MILLISECONDS)
                            .lnr(10000L, TimeUnit.MILLISECONDS)
                            .qdl();
        }
        return config;
    }
}
