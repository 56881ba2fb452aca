// Stand-in for the vendor SLED SDK (no registry serves it): the host device's serial number.
package co.kr.veldazo.sled;

import android.content.Context;
import android.os.Build;

public class SerialNumberProvider {

    public SerialNumberProvider() {
    }

    public SerialNumberProvider(Context context) {
    }

    public String getSerial() {
        return getSerialNumber();
    }

    /** Build.UNKNOWN when the app may not read the serial. */
    public String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }
}
