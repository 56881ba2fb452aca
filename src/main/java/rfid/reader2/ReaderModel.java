/*
 * Immutable value object for one parsed reader identity, filled by
 * ReaderInfoParser.parseReaderModel from the regex groups. equals, hashCode and toString all cover
 * the same five fields, so two instances parsed from the same string compare equal and hash alike.
 */
package rfid.reader2;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderModel {
    /**
     * region and hasBluetooth have no getter; they show only through equals, hashCode and
     * toString.
     */
    private final boolean hasBarcodeScanner;
    private final boolean hasBluetooth;
    private final String model;
    private final String region;
    private final String serial;

    public ReaderModel(String model, String region, String serial, boolean hasBluetooth, boolean hasBarcodeScanner) {
        this.model = model;
        this.region = region;
        this.serial = serial;
        this.hasBluetooth = hasBluetooth;
        this.hasBarcodeScanner = hasBarcodeScanner;
    }

    public final boolean getHasBarcodeScanner() {
        return this.hasBarcodeScanner;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getSerial() {
        return this.serial;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderModel)) {
            return false;
        }
        ReaderModel readerModel = (ReaderModel) other;
        // Strings compare by content via Intrinsics.areEqual, which also treats two nulls as
        // equal.
        return Intrinsics.areEqual(this.model, readerModel.model) && Intrinsics.areEqual(this.region, readerModel.region) && Intrinsics.areEqual(this.serial, readerModel.serial) && this.hasBluetooth == readerModel.hasBluetooth && this.hasBarcodeScanner == readerModel.hasBarcodeScanner;
    }

    public int hashCode() {
        // Standard 31-multiplier combination over the five fields equals compares, keeping equal
        // objects' hashes equal; unlike equals it calls hashCode on model, region and serial
        // directly, so a null in any of them throws NullPointerException.
        return (((((((this.model.hashCode() * 31) + this.region.hashCode()) * 31) + this.serial.hashCode()) * 31) + Boolean.hashCode(this.hasBluetooth)) * 31) + Boolean.hashCode(this.hasBarcodeScanner);
    }

    public String toString() {
        return "ReaderModel(model=" + this.model + ", region=" + this.region + ", serial=" + this.serial + ", hasBluetooth=" + this.hasBluetooth + ", hasBarcodeScanner=" + this.hasBarcodeScanner + ')';
    }
}
