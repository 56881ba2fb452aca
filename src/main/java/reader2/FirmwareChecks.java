/*
 * Static checks that compare the software version a reader reports with its supplied firmware
 * version, both taken from an RfidReaderFirmware. isSoftwareMatchingSupplied tests them for
 * equality without failing on null. isSoftwareAhead and isSoftwareBehind order them with
 * VersionNumber.compareTo, the second with the operands swapped, so when compareTo returns 0 both
 * ordering checks return false.
 */
package reader2;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.devices.domain.VersionNumber;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;

/**
 * Utility helpers for comparing firmware versions reported by the reader.
 *
 */
public final class FirmwareChecks {
    /**
     * All methods are static, so callers do not need this instance.
     */
    public static final FirmwareChecks INSTANCE = new FirmwareChecks();

    //------------------------------------------------------------------------------------------------------------------
    private FirmwareChecks() {}

    //------------------------------------------------------------------------------------------------------------------
    public static final boolean isSoftwareMatchingSupplied(RfidReaderFirmware rfidReaderFirmware) {
        Intrinsics.checkNotNullParameter(rfidReaderFirmware, "rfidReaderFirmware");
        // areEqual accepts nulls: two null versions count as matching, and one null beside one set
        // version does not.
        return Intrinsics.areEqual(rfidReaderFirmware.getSuppliedFirmwareVersion(), rfidReaderFirmware.getSoftwareVersion());
    }

    //------------------------------------------------------------------------------------------------------------------
    public static final boolean isSoftwareAhead(RfidReaderFirmware rfidReaderFirmware) {
        Intrinsics.checkNotNullParameter(rfidReaderFirmware, "rfidReaderFirmware");
        VersionNumber softwareFirmwareVersion = rfidReaderFirmware.getSoftwareVersion();
        VersionNumber bundledFirmwareVersion = rfidReaderFirmware.getSuppliedFirmwareVersion();
        Intrinsics.checkNotNullExpressionValue(bundledFirmwareVersion, "getSuppliedFirmwareVersion(...)");
        // Ahead means compareTo returns a positive value with the software version as receiver and
        // the supplied version as argument.
        return softwareFirmwareVersion.compareTo(bundledFirmwareVersion) > 0;
    }

    //------------------------------------------------------------------------------------------------------------------
    public static final boolean isSoftwareBehind(RfidReaderFirmware rfidReaderFirmware) {
        Intrinsics.checkNotNullParameter(rfidReaderFirmware, "rfidReaderFirmware");
        VersionNumber suppliedFirmwareVersion  = rfidReaderFirmware.getSuppliedFirmwareVersion();
        VersionNumber softwareVersion = rfidReaderFirmware.getSoftwareVersion();
        Intrinsics.checkNotNullExpressionValue(softwareVersion, "getSoftwareVersion(...)");
        // Same test with the operands swapped: the supplied version is the receiver, so a positive
        // result means the software is older.
        return suppliedFirmwareVersion.compareTo(softwareVersion) > 0;
    }
}
