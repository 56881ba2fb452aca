// Stand-in for the FTDI D2XX Android driver (com.ftdi.j2xx), not served by any registry: only what
// the project calls. The devices attached are those the "ftdi" setting lists (standin.Simulated);
// each carries a simulated TSL ASCII reader (standin.AsciiDevice).
package com.ftdi.j2xx;

import android.content.Context;

public class D2xxManager {
    private static D2xxManager instance;

    public static class D2xxException extends Exception {
        public D2xxException(String message) {
            super(message);
        }
    }

    private D2xxManager() {
    }

    public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
        if (instance == null) {
            instance = new D2xxManager();
        }
        return instance;
    }

    /** Whether the driver listens for USB attach/detach broadcasts itself; the app does it here. */
    public void setUsbRegisterBroadcast(boolean register) {
    }

    /** Whether the driver asks the user for USB permission itself; the app does it here. */
    public void setRequestPermission(boolean request) {
    }

    /** The number of FTDI devices attached. */
    public int createDeviceInfoList(Context context) {
        return standin.Simulated.list("ftdi").size();
    }

    /** The attached device with this serial number, opened; null when there is none. */
    public FT_Device openBySerialNumber(Context context, String serialNumber) {
        return standin.Simulated.list("ftdi").contains(serialNumber) ? new FT_Device() : null;
    }
}
