/*
 * Holds one read-only set of the two FirmwareVersionBase devices, built once at class load and
 * returned unchanged by every getDevices call.
 */
package app.device5;

import device.firmware.FirmwareVersionBase;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class DeviceRegistry {
    private static final Set<FirmwareVersionBase> devices = SetsKt.setOf(new FirmwareVersionBase[]{
            new Rfd40Device(),
            new Rfd8500Device()
    });

    public static final Set<FirmwareVersionBase> getDevices() {
        return devices;
    }
}
