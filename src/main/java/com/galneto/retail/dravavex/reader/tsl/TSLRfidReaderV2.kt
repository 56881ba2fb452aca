package com.galneto.retail.dravavex.reader.tsl

import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReaderV2

/**
 * The coroutine view of a [TSLRfidReader]; every member reads the reader itself.
 */
class TSLRfidReaderV2(rfidReader: TSLRfidReader) : BaseRfidReaderV2(rfidReader)
