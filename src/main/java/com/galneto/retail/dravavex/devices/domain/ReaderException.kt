package com.galneto.retail.dravavex.devices.domain

import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

/**
 * An exception that may be tied to a specific rfid reader.
 */
abstract class ReaderException private constructor(val rfidReader: RfidReaderInfo?) : IllegalStateException() {

    /**
     * Each subclass carries the reader that raised it.
     */
    class TagTargettingNotSupportedException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
    class UnsupportedRegionException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
    class UnconfiguredRegionException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
    class ReaderChargingException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
}
