/*
 * Sets the RFD4031 G0 to immediate start and stop triggers and batch mode off, then maps both
 * trigger keys to RFID; its key-layout hooks stay empty.
 */
package rfid.reader.config;

import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE;
import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;

public final class Rfd4031G0Configurator extends TriggeredReaderConfigurator {

    public Rfd4031G0Configurator(RFIDReader reader) {
        super(reader);
    }

    @Override
    public void configure() throws InvalidUsageException, OperationFailureException {
        super.configure();

        // Runs after the base trigger setup, so if that setup throws, the key layout is never set.
        setKeylayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
    }
}
