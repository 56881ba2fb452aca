package app.devices

import app.devices.Device2 as Device
import events.HalReader

/** Told when a connector adds or removes a device; readers get [onConnect] and [onDisconnect]. */
interface DeviceHandler {
    suspend fun onAdded(device: Device) {
        if (device is HalReader) onConnect(device)
    }

    suspend fun onRemoved(device: Device) {
        if (device is HalReader) onDisconnect(device)
    }

    suspend fun onConnect(reader: HalReader) {}

    suspend fun onDisconnect(reader: HalReader) {}
}
