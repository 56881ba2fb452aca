/*
 * Contract for device parameters, status, serial and hardware strings, error codes, and firmware
 * update from a Uri.
 */
package app.rfid5;

import android.net.Uri;

public interface DeviceInfo {
    int getParameter(int mode);

    int updateFirmware(Uri path);

    int setParameter(int mode);

    int getStatus();

    String getSerialNumber();

    String getHardwareVersion();

    int getErrorCode();
}
