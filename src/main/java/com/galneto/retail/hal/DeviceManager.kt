package com.galneto.retail.hal

import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import com.galneto.retail.hal.rfid.RFIDReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Joins the devices of all [DeviceConnector]s. Devices that are offered to it (e.g. Bluetooth
 * devices found by the [BluetoothDiscovery]) are passed on to every connector.
 */
class DeviceManager(
    private val connectors: Set<DeviceConnector>,
    private val bluetoothDiscovery: BluetoothDiscovery,
) {
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The devices of all connectors that are connected and ready for use.
     */
    val connectedDevices: StateFlow<Set<Device>> = union(connectors.map { it.getConnectedDevices() })

    /**
     * The devices of all connectors that were found but are not connected (yet).
     */
    val discoveredDevices: StateFlow<Set<Device>> = union(connectors.map { it.getDiscoveredDevices() })

    val discoveredRfidReaders: StateFlow<Set<RFIDReader>> =
        discoveredDevices.map { devices -> devices.filterIsInstance<RFIDReader>().toSet() }
            .stateIn(scope, SharingStarted.Eagerly, emptySet())

    /**
     * The connected RFID reader, or null. A reader joins the connected devices once it is
     * connected and configured, and leaves them when it disconnects.
     */
    val connectedRFIDReader: StateFlow<RFIDReader?> =
        connectedDevices.map { devices -> devices.filterIsInstance<RFIDReader>().firstOrNull() }
            .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Offers [device] to every connector; each decides itself whether it can use it.
     */
    fun accept(device: Any) {
        connectors.forEach { it.accept(device) }
    }

    private fun union(flows: List<StateFlow<Set<Device>>>): StateFlow<Set<Device>> =
        combine(flows) { sets -> sets.flatMap { it }.toSet() }
            .stateIn(scope, SharingStarted.Eagerly, flows.flatMap { it.value }.toSet())
}
