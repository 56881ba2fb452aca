/*
 * Splits a reader name into a model prefix and an eight-character serial, and reads the capability
 * flags from the character just before the serial.
 */
package app.rfid.reader;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReaderModelParser {

    // The last 8 characters are the serial; the character before them marks the model variant.
    public static final ReaderModel parseReaderModel(String readerName) {
        // For "XY-S12345678", the serial is "12345678", the marker is "S", the model is "XY-S" and
        // both flags are true. Names shorter than nine characters throw
        // StringIndexOutOfBoundsException.
        Intrinsics.checkNotNullParameter(readerName, "str");
        String serial = readerName.substring(readerName.length() - 8);
        Intrinsics.checkNotNullExpressionValue(serial, "substring(...)");
        boolean hasBarcodeScanner = isScannerModel(readerName);
        // A scanner model also counts as Bluetooth; the || skips the "A" check in that case.
        boolean hasBluetooth = hasBarcodeScanner || isBluetoothModel(readerName);

        String model = readerName.substring(0, readerName.length() - 8);
        Intrinsics.checkNotNullExpressionValue(model, "substring(...)");
        return new ReaderModel(model, serial, hasBluetooth, hasBarcodeScanner);
    }

    private static final boolean isScannerModel(String readerName) {
        String letter = readerName.substring(readerName.length() - 9, readerName.length() - 8);
        Intrinsics.checkNotNullExpressionValue(letter, "substring(...)");
        return Intrinsics.areEqual(letter, "S");
    }

    private static final boolean isBluetoothModel(String readerName) {
        String letter = readerName.substring(readerName.length() - 9, readerName.length() - 8);
        Intrinsics.checkNotNullExpressionValue(letter, "substring(...)");
        return Intrinsics.areEqual(letter, "A");
    }
}
