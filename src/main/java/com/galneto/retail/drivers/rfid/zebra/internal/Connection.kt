package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.Transport
import com.zebra.rfid.api3.ReaderDevice

/**
 * How the driver reaches one Zebra reader: a wired reader the SDK listed, or a Bluetooth reader.
 * Name, transport and address are those the driver reports.
 */
sealed class Connection(val name: String, val transport: Transport, val address: String) {
    /**
     * The SDK device to connect; called again for every connect attempt.
     */
    abstract suspend fun resolveDevice(): ReaderDevice
}
