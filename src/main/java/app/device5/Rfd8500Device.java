/*
 * Firmware descriptor in the RFD8500 compatibility group; getLevel hands back the raw text
 * resource id stored when the instance is built.
 */
package app.device5;

import device.firmware.FirmwareVersionBase;
import device.firmware.FirmwareVersion;

import resources.R;

public final class Rfd8500Device extends FirmwareVersionBase {
    private final int sizeLimit = R.raw.text_rfd8500_fw_revision;

    public Rfd8500Device() {
        super("PAACPS00-008-R01", FirmwareVersion.CompatibilityGroup.RFD8500);
    }

    @Override
    public int getLevel() {
        return sizeLimit;
    }
}
