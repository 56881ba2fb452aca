package com.galneto.retail.drivers.rfid.zebra.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import bluetooth.BluetoothPairer
import com.galneto.retail.hal.rfid.driver.Transport
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice

/**
 * Name prefixes of the Zebra readers that are connected over Bluetooth.
 */
val SUPPORTED_BT_READERS = setOf("RFD8500", "RFD40", "RFD90")

/**
 * A Bluetooth reader, addressed by its MAC address; the scanner SDK finds its scanner by the same
 * address.
 */
@SuppressLint("MissingPermission")
class BTConnection(context: Context, private val bluetoothDevice: BluetoothDevice) :
    Connection(bluetoothDevice.name, Transport.BLUETOOTH, bluetoothDevice.address) {

    private val pairer = BluetoothPairer(context)

    /**
     * Pairs first (at once when already bonded), then gives a new SDK reader for the device.
     */
    override suspend fun resolveDevice(): ReaderDevice {
        pairer.pairDevice(bluetoothDevice)
        val reader = RFIDReader(bluetoothDevice.name, 0, 0, "ASCII", ENUM_TRANSPORT.BLUETOOTH.name)
        return ReaderDevice(bluetoothDevice.name, bluetoothDevice.address, reader)
    }
}
