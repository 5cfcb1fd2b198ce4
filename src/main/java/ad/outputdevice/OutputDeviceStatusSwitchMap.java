/*
 * Fills an array indexed by OutputDeviceStatus ordinal: NOT_DETECTED gets case 1 and every other
 * status keeps 0. If NOT_DETECTED is missing at run time, the error is swallowed so class
 * initialization still completes.
 */
package ad.outputdevice;

import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

/** Maps {@link OutputDeviceStatus} constants to switch case indices. */
public abstract class OutputDeviceStatusSwitchMap {
    public static final int[] $SwitchMap$com$iab$omid$library$vungle$adsession$OutputDeviceStatus = new int[OutputDeviceStatus.values().length];

    static {
        try {
            $SwitchMap$com$iab$omid$library$vungle$adsession$OutputDeviceStatus[OutputDeviceStatus.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
