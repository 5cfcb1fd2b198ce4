/*
 * Holds one shared, mutable output device status that starts as UNKNOWN.
 */
package ad.outputdevice;

import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

public abstract class OutputDeviceHolder {
    public static OutputDeviceStatus status = OutputDeviceStatus.UNKNOWN;
}
