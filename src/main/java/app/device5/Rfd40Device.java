/*
 * Firmware descriptor in the RFD40/RFD90 compatibility group: the constructor passes a version
 * string and that group to the base class, and getLevel returns the raw text resource id stored at
 * construction.
 */
package app.device5;

import device.firmware.FirmwareVersionBase;
import device.firmware.FirmwareVersion;

import resources.R;

public final class Rfd40Device extends FirmwareVersionBase {
    private final String olderFirmware;

    private final int sizeLimit;

    public Rfd40Device() {
        super("PAAFKS00-006-R01", FirmwareVersion.CompatibilityGroup.RFD40_RFD90_FAMILY);
        olderFirmware = "PAAFKS00-002-R00";
        sizeLimit = R.raw.text_rfd40_fw_revision;
    }

    @Override
    public int getLevel() {
        return sizeLimit;
    }
}
