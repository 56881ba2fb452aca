/*
 * Adds to RfidReader a way to run a ReaderInput as a ReactiveStream, plus reads of firmware status
 * and configuration.
 */
package rfid5;

import reactive.ReactiveStream;

import reader2.FirmwareVersion;

import source.ReaderInput;

public interface RfidReaderCore extends RfidReader {
    ReactiveStream execute(ReaderInput source);

    FirmwareVersion getConfig();

    FirmwareVersion getStatus();
}
