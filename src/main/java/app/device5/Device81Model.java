/*
 * Firmware version entry for model 81: it passes 81 to the base constructor, and getVersion
 * returns a raw text resource id.
 */
package app.device5;

import firmware.version.AbstractFirmwareVersion;

import resources.R;

public final class Device81Model extends AbstractFirmwareVersion {

    private final int code = R.raw.text_device_81_firmware_version;

    public Device81Model() {
        super(81);
    }

    @Override
    public int getVersion() {
        return code;
    }
}
