/*
 * Wraps a given RfidReader as a BaseRfidReaderV2 and adds no behaviour of its own.
 */
package app.rfid3;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReaderV2;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

public final class RfidReaderTask extends BaseRfidReaderV2 {
    public RfidReaderTask(RfidReader rfidReader) {
        super(rfidReader);
        // The null check can only follow super, because Java requires the super call first.
        Intrinsics.checkNotNullParameter(rfidReader, "rfidReader");
    }
}
