/*
 * Immutable record of four reader strings (firmware version, model, name, serial), all required to
 * be non-null, compared, hashed and printed field by field.
 */
package app.count.model;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderInfoModel {
    private final String readerFirmwareVersion;
    private final String readerModel;
    private final String readerName;
    private final String readerSerial;

    public ReaderInfoModel(String readerFirmwareVersion, String readerModel, String readerName, String readerSerial) {
        // A null argument throws here before any field is set, so every field is non-null by the
        // time hashCode runs.
        Intrinsics.checkNotNullParameter(readerFirmwareVersion, "readerFirmwareVersion");
        Intrinsics.checkNotNullParameter(readerModel, "readerModel");
        Intrinsics.checkNotNullParameter(readerName, "readerName");
        Intrinsics.checkNotNullParameter(readerSerial, "readerSerial");
        this.readerFirmwareVersion = readerFirmwareVersion;
        this.readerModel = readerModel;
        this.readerName = readerName;
        this.readerSerial = readerSerial;
    }

    public final String getReaderFirmwareVersion() {
        return this.readerFirmwareVersion;
    }

    public final String getReaderModel() {
        return this.readerModel;
    }

    public final String getReaderName() {
        return this.readerName;
    }

    public final String getReaderSerial() {
        return this.readerSerial;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderInfoModel)) {
            return false;
        }
        ReaderInfoModel readerInfoModel = (ReaderInfoModel) other;
        // Equality needs all four strings to match, checked in declaration order and stopping at
        // the first mismatch.
        if (Intrinsics.areEqual(this.readerFirmwareVersion, readerInfoModel.readerFirmwareVersion) && Intrinsics.areEqual(this.readerModel, readerInfoModel.readerModel) && Intrinsics.areEqual(this.readerName, readerInfoModel.readerName) && Intrinsics.areEqual(this.readerSerial, readerInfoModel.readerSerial)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the four hashes with multiplier 31: readerFirmwareVersion is weighted by 31 cubed
        // and readerSerial by 1, and int overflow wraps without error.
        return (((((this.readerFirmwareVersion.hashCode() * 31) + this.readerModel.hashCode()) * 31) + this.readerName.hashCode()) * 31) + this.readerSerial.hashCode();
    }

    public String toString() {
        // Prints fields in constructor order, the same order equals walks.
        return "ReaderInfoModel(readerFirmwareVersion=" + this.readerFirmwareVersion + ", readerModel=" + this.readerModel + ", readerName=" + this.readerName + ", readerSerial=" + this.readerSerial + ")";
    }
}
