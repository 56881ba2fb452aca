package com.galneto.retail.dravavex.devices.domain

import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

/**
 * An exception that may be tied to a specific rfid reader.
 */
abstract class ReaderException private constructor(val rfidReader: RfidReaderInfo?) : IllegalStateException() {

    /**
     * Not tied to any reader, so rfidReader is null.
     */
    class TagTargettingNotSupportedException protected constructor() : ReaderException(null)
    /**
     * The remaining subclasses always carry the reader that raised them.
     */
    class UnsupportedRegionException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
    class UnconfiguredRegionException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
    class ReaderChargingException(rfidReader: RfidReaderInfo) : ReaderException(rfidReader)
}
