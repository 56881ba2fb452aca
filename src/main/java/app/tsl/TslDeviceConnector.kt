/*
 * Connects Bluetooth devices whose names end in a supported model suffix, but only while the
 * connector is started. deliver wraps each matching device in a TSLDeviceDriver through
 * registerOwner. handleEvent then turns that driver into a ReaderConnection and a
 * DeviceTriggerEvent that share the raw device. start sets up asciiCommander and readerManager
 * before the base start, and stop shuts them down before the base stop.
 */
package app.tsl

import Yj.a_2
import app.reader.g_2
import android.bluetooth.BluetoothDevice
import bluetooth.BluetoothPairer
import app.devices.AbstractDeviceConnector
import app.devices.Device2
import app.devices.DeviceEvent
import dk.j_2
import scanner.barcode.ReaderConnection
import trigger.DeviceTriggerEvent

class TslDeviceConnector(
    private val pairingManager: BluetoothPairer,
    private val asciiCommander: a_2,
    private val readerManager: g_2
) : AbstractDeviceConnector("TSLDeviceConnector") {

    companion object {
        // Model numbers matched as a "-<model>" suffix of the Bluetooth device name
        private val supportedNames = listOf("1128")
    }

    /**
     * A suffix match returns isStarted, so a matching name still gives false while the connector
     * is stopped.
     */
    private fun isTargetDevice(device: BluetoothDevice): Boolean {
        for (targetName in supportedNames) {
            // A null name never matches; for example, "xyz-1128" matches, but "1128" alone does
            // not.
            if (device.name?.endsWith("-$targetName") == true) {
                return isStarted
            }
        }
        return false
    }

    override fun deliver(device: Any) {
        if (device is BluetoothDevice && isTargetDevice(device) && isStarted) {
            registerOwner(device) {
                TSLDeviceDriver(device.name, device, pairingManager, readerManager, asciiCommander, device.address)
            }
        }
    }

    override suspend fun handleEvent(event: DeviceEvent, raw: Device2) {
        if (event is TSLDeviceDriver) {
            val scanner = event.createScanner()
            addDevice(ReaderConnection(raw, scanner))
            addDevice(DeviceTriggerEvent(raw, TslTrigger(event, raw.name)))
        }
    }

    override fun start() {
        asciiCommander.h(j_2())
        asciiCommander.i()
        readerManager.u()
        readerManager.y()
        super.start()
    }

    override fun stop() {
        asciiCommander.n()
        readerManager.t()
        super.stop()
    }
}
