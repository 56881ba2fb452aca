/*
 * Sets up sled-trigger readers with the base trigger settings, then maps both keys to RFID.
 * Callers can switch both keys to sled scanning and back through the two apply methods.
 */
package rfid.reader.config;

import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE;
import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;

public final class SledTriggerConfigurator extends TriggeredReaderConfigurator {

    public SledTriggerConfigurator(RFIDReader reader) {
        super(reader);
    }

    @Override
    public void configure() throws InvalidUsageException, OperationFailureException {
        super.configure();

        // Reuses the public hook, so the layout set during configure matches the one restored by
        // later calls to applyRfidKeylayout.
        applyRfidKeylayout();
    }

    @Override
    public void applySledKeylayout() {
        setKeylayout(ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN);
    }

    @Override
    public void applyRfidKeylayout() {
        setKeylayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
    }
}
