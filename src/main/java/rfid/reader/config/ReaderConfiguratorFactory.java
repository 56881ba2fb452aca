/*
 * Maps a reader model and its connected reader to the configurator that prepares it.
 */
package rfid.reader.config;

import reader2.ReaderConstants;

import com.zebra.rfid.api3.RFIDReader;

public interface ReaderConfiguratorFactory {
    ReaderConfigurator create(ReaderConstants.ReaderModel readerType, RFIDReader reader);
}
