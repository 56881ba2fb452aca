package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.TRANSPORT_DIRECT_ADDRESS
import com.galneto.retail.hal.rfid.driver.Transport
import com.zebra.rfid.api3.ReaderDevice

/**
 * A reader attached by USB or serial, as the SDK listed it; it has the fixed direct address.
 */
class DirectConnection(private val readerDevice: ReaderDevice) :
    Connection(readerDevice.name, Transport.DIRECT, TRANSPORT_DIRECT_ADDRESS) {

    override suspend fun resolveDevice(): ReaderDevice = readerDevice
}
