/*
 * Sets up the RFD8500 by writing one reader attribute and then disabling batch mode, skipping each
 * step when Config is null.
 */
package rfid.reader.config;

import com.zebra.rfid.api3.BATCH_MODE;
import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.SetAttribute;

public final class Rfd8500Configurator extends ReaderConfigurator {

    /**
     * Marker has no members, and its private constructor limits it to this one shared instance.
     */
    public static final Marker marker = new Marker();

    public Rfd8500Configurator(RFIDReader reader) {
        super(reader);
    }

    @Override
    public void configure() throws InvalidUsageException, OperationFailureException {
        if (getReader().Config != null) {
            getReader().Config.setAttribute(new SetAttribute(1664, "B", "0", 0));
        }

        // Config is checked again here, so batch mode is still skipped on its own whenever Config
        // is null.
        if (getReader().Config != null) {
            getReader().Config.setBatchMode(BATCH_MODE.DISABLE);
        }
    }

    public static final class Marker {

        private Marker() {}
    }
}
