package com.galneto.retail.dravavex.devices.domain

import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware

object RfidReaderUtil {
    /**
     * Determines if supplied firmware version matches the actual firmware version of the reader
     * @param rfidReaderFirmware actual RFID reader
     * @return true if supplied firmware version matches the actual firmware version of the reader
     * @return false if supplied firmware version does not match the actual firmware version of the reader
     */
    @JvmStatic
    fun hasMatchingFirmware(rfidReaderFirmware: RfidReaderFirmware): Boolean {
        // Uses equals, while the two ordering checks below use >. Values that compare as 0 but are
        // not equal therefore make all three functions return false.
        return rfidReaderFirmware.suppliedFirmwareVersion == rfidReaderFirmware.softwareVersion
    }

    /**
     * Determines if remote supplied firmware version is older than actual firmware version of the reader
     * @param rfidReaderFirmware actual RFID reader
     * @return true if remote supplied firmware version is older than actual firmware version of the reader
     * @return false if remote supplied firmware version is newer than actual firmware version of the reader
     */
    @JvmStatic
    fun hasNewerThanSuppliedFirmware(rfidReaderFirmware: RfidReaderFirmware): Boolean {
        // Returns false when the versions compare equal, just as hasOlderThanSuppliedFirmware
        // does.
        // Without a supplied version neither check holds.
        return rfidReaderFirmware.suppliedFirmwareVersion?.let { rfidReaderFirmware.softwareVersion > it } ?: false
    }

    /**
     * Determines if remote supplied firmware version is newer than actual firmware version of the reader
     * @param rfidReaderFirmware actual RFID reader
     * @return true if remote supplied firmware version is newer than actual firmware version of the reader
     * @return false if remote supplied firmware version is older than actual firmware version of the reader
     */
    @JvmStatic
    fun hasOlderThanSuppliedFirmware(rfidReaderFirmware: RfidReaderFirmware): Boolean {
        // Mirrors hasNewerThanSuppliedFirmware with the operands swapped.
        return rfidReaderFirmware.suppliedFirmwareVersion?.let { it > rfidReaderFirmware.softwareVersion } ?: false
    }
}
