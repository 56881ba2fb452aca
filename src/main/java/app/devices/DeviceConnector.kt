package app.devices

import app.devices.Device2 as Device
import kotlinx.coroutines.flow.StateFlow

/** A source of devices that [DeviceCoordinator] gathers. */
interface DeviceConnector {
    fun start()

    fun stop()

    /** Offers a found device (a Bluetooth device, a scanner ...); the connector decides whether it takes it. */
    fun deliver(device: Any)

    /** Devices that are connected and ready for use. */
    fun getAddedFlow(): StateFlow<Set<Device>>

    /** Devices the connector knows of, connected or not. */
    fun getDevicesFlow(): StateFlow<Set<Device>>
}
