package app.rfid3;

import kotlin.jvm.internal.Intrinsics;

import rfid5.RfidReaderBase;

public final class RfidReaderTask extends RfidReaderBase {
    public RfidReaderTask(RfidReader rfidReader) {
        super(rfidReader);
        // This null check runs only after the superclass constructor has already received the
        // reader.
        Intrinsics.checkNotNullParameter(rfidReader, "rfidReader");
    }
}
