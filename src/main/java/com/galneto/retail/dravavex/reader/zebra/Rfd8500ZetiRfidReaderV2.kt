/*
 * Subclasses BaseRfidReaderV2, passing the given reader to its constructor and adding nothing
 * else.
 */
package com.galneto.retail.dravavex.reader.zebra

import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReaderV2

class Rfd8500ZetiRfidReaderV2(rfidReader: Rfd8500ZetiRfidReader) : BaseRfidReaderV2(rfidReader)
