/*
 * Sets up the RFD2000 by turning batch mode off, and does nothing when the reader's Config is
 * null.
 */
package rfid.reader.config;

import com.zebra.rfid.api3.BATCH_MODE;
import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;

public final class Rfd2000Configurator extends ReaderConfigurator {

    public Rfd2000Configurator(RFIDReader reader) {
        super(reader);
    }

    @Override
    public void configure() throws InvalidUsageException, OperationFailureException {
        if (getReader().Config != null) {
            getReader().Config.setBatchMode(BATCH_MODE.DISABLE);
        }
    }
}
