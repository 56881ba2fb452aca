/*
 * Firmware version for the RFR900 reader model: the base class gets a fixed numeric value and the
 * model, and level returns a raw resource id.
 */
package app.device5;

import firmware.AbstractFirmwareVersion;
import firmware.FirmwareVersion;

import resources.R;

public final class Rfr900Version extends AbstractFirmwareVersion {
    private final int revision = R.raw.text_rfr900_fw_revision;

    public Rfr900Version() {
        super(20190315, FirmwareVersion.ReaderModel.RFR900);
    }

    @Override
    public int level() {
        return revision;
    }
}
