/*
 * Immutable record of a reader's name, serial, firmware version and model string, all of which may
 * be null. Equality is null-tolerant and hashing is field by field.
 */
package devicemodel;

import kotlin.jvm.internal.Intrinsics;

public final class RfidReaderModel {
    private final String firmwareVersion;
    private final String model;
    private final String name;
    private final String serial;

    /**
     * The parameter order is name, serial, firmware version, then model. The field declarations
     * list these in a different order, so positional callers must follow the parameter list.
     */
    public RfidReaderModel(String name, String serial, String firmwareVersion, String model) {
        this.name = name;
        this.serial = serial;
        this.firmwareVersion = firmwareVersion;
        this.model = model;
    }

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSerial() {
        return this.serial;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RfidReaderModel)) {
            return false;
        }
        RfidReaderModel o = (RfidReaderModel) other;
        // The fields are compared in constructor order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.name, o.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serial, o.serial)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareVersion, o.firmwareVersion)) {
            return false;
        }
        return Intrinsics.areEqual(this.model, o.model);
    }

    public int hashCode() {
        String name = this.name;
        // A null field adds 0 at its step. For example, a null name, serial and firmware with
        // model "A" gives 0 for the first three steps and then "A".hashCode() = 65.
        int result = name == null ? 0 : name.hashCode();
        int i = result * 31;
        String serial = this.serial;
        int withSerial = (i + (serial == null ? 0 : serial.hashCode())) * 31;
        String firmwareVersion = this.firmwareVersion;
        int withFirmware = (withSerial + (firmwareVersion == null ? 0 : firmwareVersion.hashCode())) * 31;
        String model = this.model;
        return withFirmware + (model != null ? model.hashCode() : 0);
    }

    public String toString() {
        return "RfidReaderModel(name=" + this.name + ", serial=" + this.serial + ", firmwareVersion=" + this.firmwareVersion + ", model=" + this.model + ")";
    }
}
