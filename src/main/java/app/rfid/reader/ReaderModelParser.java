package app.rfid.reader;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReaderModelParser {

    // The last 8 characters are the serial; the character before them marks the model variant.
    public static final ReaderModel parseReaderModel(String str) {
        // Needs at least 9 characters, or substring throws StringIndexOutOfBoundsException. For
        // example, "XYZS12345678" gives model "XYZS", serial "12345678", scanner true and
        // Bluetooth true.
        Intrinsics.checkNotNullParameter(str, "str");
        String serial = str.substring(str.length() - 8);
        Intrinsics.checkNotNullExpressionValue(serial, "substring(...)");
        boolean hasBarcodeScanner = isScannerModel(str);
        // A scanner variant always implies Bluetooth. An "A" variant gives Bluetooth only.
        boolean hasBluetooth = hasBarcodeScanner || isBluetoothModel(str);

        // The model keeps the variant letter as its last character.
        String model = str.substring(0, str.length() - 8);
        Intrinsics.checkNotNullExpressionValue(model, "substring(...)");
        return new ReaderModel(model, serial, hasBluetooth, hasBarcodeScanner);
    }

    private static final boolean isScannerModel(String str) {
        String letter = str.substring(str.length() - 9, str.length() - 8);
        Intrinsics.checkNotNullExpressionValue(letter, "substring(...)");
        return Intrinsics.areEqual(letter, "S");
    }

    private static final boolean isBluetoothModel(String str) {
        String letter = str.substring(str.length() - 9, str.length() - 8);
        Intrinsics.checkNotNullExpressionValue(letter, "substring(...)");
        return Intrinsics.areEqual(letter, "A");
    }
}
