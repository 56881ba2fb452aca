/*
 * Looks up the reader whose address matches the Bluetooth device and asks the adapter's device
 * manager to connect to it.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import android.bluetooth.BluetoothDevice
import com.galneto.retail.hal.connectToSingleReader
import com.galneto.retail.hal.rfid.RFIDReader
import timber.log.Timber

internal class ConnectToReaderAction(private val device: BluetoothDevice, private val adapter: AbstractReaderAdapter) {
    fun run(readers: Set<RFIDReader>) {
        // With no match nothing happens; if several readers share the address, the first one is
        // used.
        val reader = readers.firstOrNull { it.address == device.address }
        if (reader != null) {
            Timber.d("connecting...")
            adapter.deviceManager.connectToSingleReader(reader)
        }
    }
}
