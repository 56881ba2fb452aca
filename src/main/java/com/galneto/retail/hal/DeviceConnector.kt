package com.galneto.retail.hal

import kotlinx.coroutines.flow.StateFlow

/**
 * The base [DeviceConnector] interface, all connectors with the [DeviceManager] need to implement this.
 */
interface DeviceConnector {
    /**
     * AbstractDeviceConnector's start only marks it started; its stop queues removal of every
     * published device.
     */
    fun start()
    fun stop()

    /**
     * Add a handler that is called after a device is connected, but before it is exposed to the rest of the application.
     * This can be used for applying post-connect configuration to a device.
     */
    fun addPostConnectConfigHandler(vararg handler: PostConnectConfigHandler)

    /**
     * A passed in [device] is accepted by the DeviceConnector,
     * but it is still up to the connector if the device can actually be used.
     */
    fun accept(device: Any)

    /**
     * Remove the [device] from the discovered and connected device streams.
     */
    fun remove(device: Any)

    /**
     * Lists a [StateFlow] of devices that are connected to the system and available for usage.
     */
    fun getConnectedDevices(): StateFlow<Set<Device>>

    /**
     * List a [StateFlow] of devices that have been detected by the [DeviceConnector], but are not connected to the system yet.
     */
    fun getDiscoveredDevices(): StateFlow<Set<Device>>
}
