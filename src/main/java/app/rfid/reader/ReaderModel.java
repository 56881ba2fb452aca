/*
 * Immutable description of a reader built by ReaderModelParser: the name prefix, the serial, and
 * whether it has Bluetooth and a barcode scanner. Equality, hash and text form each cover all four
 * fields.
 */
package app.rfid.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderModel {

    private final String model;
    private final String serial;
    private final boolean hasBluetooth;
    private final boolean hasBarcodeScanner;

    public ReaderModel(String model, String serial, boolean hasBluetooth, boolean hasBarcodeScanner) {
        // A null model or serial throws here, so equals and hashCode can call methods on them
        // without null checks.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(serial, "serial");
        this.model = model;
        this.serial = serial;
        this.hasBluetooth = hasBluetooth;
        this.hasBarcodeScanner = hasBarcodeScanner;
    }

    public final String getModel() {
        return model;
    }

    public final String getSerial() {
        return serial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReaderModel)) return false;
        ReaderModel that = (ReaderModel) other;
        if (!Intrinsics.areEqual(model, that.model)) return false;
        if (!Intrinsics.areEqual(serial, that.serial)) return false;
        if (hasBluetooth != that.hasBluetooth) return false;
        return hasBarcodeScanner == that.hasBarcodeScanner;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them, so equal
        // readers get equal hashes.
        int result = model.hashCode();
        result = result * 31 + serial.hashCode();
        result = result * 31 + Boolean.hashCode(hasBluetooth);
        result = result * 31 + Boolean.hashCode(hasBarcodeScanner);
        return result;
    }

    @Override
    public String toString() {
        return "ReaderModel(model=" + model + ", serial=" + serial + ", hasBluetooth=" + hasBluetooth + ", hasBarcodeScanner=" + hasBarcodeScanner + ")";
    }
}
