/*
 * Wraps an Android Bluetooth device as an RfidDevice that reports its name, MAC address and
 * Bluetooth transport, and on request pairs it and builds a Zebra ReaderDevice handle for it.
 */
package app.rfid8

import android.bluetooth.BluetoothDevice
import android.content.Context
import bluetooth.BluetoothPairer
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice
import rfid.reader.TransportType

class BluetoothReaderDevice(
    context: Context,
    private val bluetoothDevice: BluetoothDevice
) :RfidDevice {
    override val name: String = bluetoothDevice.name
    private val normalizedName = NameNormalizer.normalize(bluetoothDevice.name)
    override val connectionType: TransportType = TransportType.BLUETOOTH
    override val address: String = bluetoothDevice.address

    private val connector: BluetoothPairer = BluetoothPairer(context)

    /**
     * Each call pairs again and builds a new reader and handle; nothing is cached between calls.
     */
    override suspend fun getHandle(): ReaderDevice {
        // Pair first, then build a Zebra reader handle addressed by the device's MAC
        connector.pairDevice(bluetoothDevice)

        val reader = RFIDReader(bluetoothDevice.name, 0, 0, "ASCII", "BLUETOOTH")
        val rfidReader = ReaderDevice(bluetoothDevice.name, bluetoothDevice.address, reader)
        reader.hostName = bluetoothDevice.name
        // Set after the host name, so the handle shares the reader's transport.
        rfidReader.transport = reader.getTransport()
        // The MAC address stands in as the serial number.
        rfidReader.serialNumber = bluetoothDevice.address

        return rfidReader
    }
}
