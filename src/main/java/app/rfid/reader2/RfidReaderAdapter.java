/*
 * Wraps a SimulatedRfidReader as firmware; its null check runs only after the superclass
 * constructor has received the reader.
 */
package app.rfid.reader2;

import kotlin.jvm.internal.Intrinsics;
import rfid5.RfidReaderFirmwareWrapper;

/**
 * Firmware wrapper for a SimulatedRfidReader.
 */
public final class RfidReaderAdapter extends RfidReaderFirmwareWrapper {

    public RfidReaderAdapter(SimulatedRfidReader rfidReader) {
        super(rfidReader);
        Intrinsics.checkNotNullParameter(rfidReader, "rfidReader");
    }
}
