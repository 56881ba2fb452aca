/*
 * Firmware-side reader contract that returns DataStream values, links back to its RfidReaderCore,
 * and exposes status and config reads. FirmwareDefaults only forwards to RfidReaderInfoDefaults.
 */
package rfid5;

import reader2.FirmwareVersion;

import source.ReaderInput;

import stream.DataStream;

public interface RfidReaderFirmware extends RfidReaderInfo {
    DataStream execute(ReaderInput source);

    RfidReaderCore getReader();

    FirmwareVersion getStatus();

    FirmwareVersion getConfig();

    abstract class FirmwareDefaults {
        public static String getShortSuffix(RfidReaderFirmware rfidReaderFirmware) {
            return RfidReaderInfo.RfidReaderInfoDefaults.getShortSuffix(rfidReaderFirmware);
        }

        public static boolean isReady(RfidReaderFirmware rfidReaderFirmware) {
            // Always true, since supportsFirmware returns true for any reader.
            return RfidReaderInfo.RfidReaderInfoDefaults.supportsFirmware(rfidReaderFirmware);
        }
    }
}
