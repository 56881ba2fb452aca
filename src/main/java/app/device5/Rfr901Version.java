package app.device5;

import firmware.AbstractFirmwareVersion;
import firmware.RfidReader;

import resources.R;

public final class Rfr901Version extends AbstractFirmwareVersion {
    private final int revision = R.raw.text_rfr901_fw_revision;

    public Rfr901Version() {
        super(20230622, RfidReader.ReaderModel.RFR901);
    }

    /**
     * Returns the raw resource id itself, not a value read from it.
     */
    @Override
    public int getLevel() {
        return revision;
    }
}
