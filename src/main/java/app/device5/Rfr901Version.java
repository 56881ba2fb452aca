/*
 * Firmware version for the RFR901 reader model: the base class gets a fixed numeric value and the
 * model, and level returns a raw resource id.
 */
package app.device5;

import firmware.AbstractFirmwareVersion;
import firmware.FirmwareVersion;

import resources.R;

public final class Rfr901Version extends AbstractFirmwareVersion {
    private final int revision = R.raw.text_rfr901_fw_revision;

    public Rfr901Version() {
        super(20230622, FirmwareVersion.ReaderModel.RFR901);
    }

    @Override
    public int level() {
        return revision;
    }
}
