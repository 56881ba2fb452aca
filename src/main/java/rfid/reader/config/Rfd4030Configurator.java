/*
 * Sets the RFD4030 to immediate start and stop triggers, batch mode off and RFID on both trigger
 * keys. On restore it puts the lower key back to terminal scan and logs a failure instead of
 * throwing it.
 */
package rfid.reader.config;

import kotlin.jvm.internal.Intrinsics;

import app.crashreporting.Logger;

import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE;
import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.RFIDResults;

public final class Rfd4030Configurator extends TriggeredReaderConfigurator {

    public Rfd4030Configurator(RFIDReader reader) {
        super(reader);
    }

    @Override
    public void configure() throws InvalidUsageException, OperationFailureException {
        super.configure();
        setKeylayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
    }

    @Override
    public void restoreKeylayout() {
        // Without the unreachable throw, Java would reject the catch below, since nothing in the
        // try declares OperationFailureException.
        try {
            // setKeylayout rethrows the reader's checked exceptions without declaring them
            if (false) {
                throw (OperationFailureException) null;
            }
            setKeylayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN);
        }
        catch (OperationFailureException e) {
            // A command timeout is taken to mean the reader is already gone and only gets a plain
            // log line. Other results are reported as errors with the exception. Throwables of any
            // other type from setKeylayout are not caught and reach the caller.
            if (Intrinsics.areEqual(e.getResults(), RFIDResults.RFID_API_COMMAND_TIMEOUT)) {
                io.Logger.log("Failed to restore trigger key layout to a default setting. RFD4030 already disconnected.");
            } else {
                Logger.LoggerHolder.getInstance().error("RFD4030: Failed to restore trigger key layout to a default setting -> " + e.getResults(), e);
            }
        }
    }
}
