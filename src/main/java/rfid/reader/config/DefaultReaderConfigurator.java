/*
 * Configurator for reader models without specific setup; it keeps the base class's empty methods.
 */
package rfid.reader.config;

import com.zebra.rfid.api3.RFIDReader;

public final class DefaultReaderConfigurator extends ReaderConfigurator {

    public DefaultReaderConfigurator(RFIDReader reader) {
        super(reader);
    }
}
