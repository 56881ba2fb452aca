/*
 * Registers and unregisters event handlers on the static Readers registry shared by the whole
 * process.
 */
package app.rfid3;

import kotlin.jvm.internal.Intrinsics;

import com.zebra.rfid.api3.Readers;

import io.Logger;

public final class RfidReaderEvents {

    public final void attachHandler(final Readers.RFIDReaderEventHandler eventHandler) {
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Readers.attach(eventHandler);
    }

    public final void detachHandler(final Readers.RFIDReaderEventHandler eventHandler) {
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        try {
            Readers.deattach(eventHandler);
        } catch (final ArrayIndexOutOfBoundsException e) {
            Logger.warn("Failed to remove eventHandler in Readers.deattach(eventHandler)");
        }
    }
}
