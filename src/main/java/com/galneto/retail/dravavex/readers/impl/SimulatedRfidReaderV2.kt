/*
 * Wraps a SimulatedRfidReader in BaseRfidReaderFirmwareV2 without adding any behaviour of its own.
 */
package com.galneto.retail.dravavex.readers.impl

import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReaderFirmwareV2

class SimulatedRfidReaderV2(rfidReader: SimulatedRfidReader) : BaseRfidReaderFirmwareV2(rfidReader)
