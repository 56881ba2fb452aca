/*
 * Abstract FirmwareVersion whose subclasses must expose a number through getVersion.
 */
package firmware.version;

public abstract class AbstractFirmwareVersion extends FirmwareVersion {
    public AbstractFirmwareVersion(final int minor) {
        super(minor);
    }

    public abstract int getVersion();
}
