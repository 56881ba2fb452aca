package com.galneto.retail.hal

import androidx.annotation.CallSuper
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.internal.RFIDReaderModule
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Base class for a [DeviceConnector]. This manages the lifecycle of [Device] objects, and
 * supplies them as [Flow]s for their respective categories.
 */
abstract class AbstractDeviceConnector(private val name: String) : DeviceConnector {

    private var started = false

    /**
     * All set changes and publishes run on this single thread, so the plain mutable sets need no
     * locking and check-then-add steps cannot interleave.
     */
    private val scope = CoroutineScope(newSingleThreadContext("connectorThread ${UUID.randomUUID()}"))

    private val discoveredDevices = mutableSetOf<Device>()
    /**
     * Exposed as StateFlow but created mutable; the publish functions cast it back so they can
     * emit.
     */
    private val discoveredDevicesFlow: StateFlow<Set<Device>> = MutableStateFlow(setOf())
    private val connectedDevices = mutableSetOf<Device>()
    private val connectedDevicesFlow: StateFlow<Set<Device>> = MutableStateFlow(setOf())

    private val postConnectConfigHandlers = mutableSetOf<PostConnectConfigHandler>()

    protected open suspend fun setupDriver(driver: DeviceDriver, deviceModule: Device) {
        // Nothing to do, but this can be overridden
    }

    internal suspend fun runPostConnectConfig(device: Device) =
        postConnectConfigHandlers.forEach { it.applyPostConnectConfig(device) }

    /**
     * Add a device to the [connectedDevices] [Flow].
     *
     * @param device the [Device] that has been added.
     */
    protected fun addConnectedDevice(device: Device) {
        scope.launch {
            val added = connectedDevices.add(device)
            if (added) {
                publishConnectedDevices()
            }
        }
    }

    override fun addPostConnectConfigHandler(vararg handler: PostConnectConfigHandler) {
        postConnectConfigHandlers.addAll(handler)
    }

    /**
     * Create a device for the owner with the driver from [createDriver], unless a device of this owner
     * has already been discovered, and add it to the discovered devices.
     */
    protected fun connectReaderForOwner(owner: Any, createDriver: () -> RFIDReaderDeviceDriver) {
        scope.launch {
            // At most one device per owner: a repeated call for the same owner does nothing and
            // createDriver is not invoked.
            if (discoveredDevices.none { it.owner == owner }) {
                val driver = createDriver()
                lateinit var device: Device
                // lateinit lets the callbacks refer to the device that create returns.
                // Post-connect config runs before the device joins the connected set, so handlers
                // see it before the rest of the application does.
                device = RFIDReaderModule.create(
                    driver = driver,
                    owner = owner,
                    postConnect = {
                        runPostConnectConfig(device)
                        addConnectedDevice(device)
                        setupDriver(driver, device)
                    },
                    postDisconnect = { removeConnectedDevice(device) })
                if (discoveredDevices.add(device)) {
                    publishDiscoveredDevices()
                }
            }
        }
    }

    @CallSuper
    override fun start() {
        started = true
        Timber.d("$name -> Started")
    }

    @CallSuper
    override fun stop() {
        // Removal is queued on the connector thread, so both flows may still list these devices
        // when stop returns.
        getConnectedDevices().value.forEach { remove(it) }
        getDiscoveredDevices().value.forEach { remove(it) }
        started = false
        Timber.d("$name -> Stopped")
    }

    /**
     * Emit copies so later changes to the backing sets do not alter published values.
     */
    private suspend fun publishConnectedDevices() =
        (getConnectedDevices() as MutableStateFlow<Set<Device>>).emit(connectedDevices.toSet())
    private suspend fun publishDiscoveredDevices() =
        (getDiscoveredDevices() as MutableStateFlow<Set<Device>>).emit(discoveredDevices.toSet())

    /**
     * Remove the device specified by the owner from the [Flow].
     */
    internal fun removeConnectedDevice(device: Any) {
        scope.launch {
            // Matches a device either by its owner or by the device itself, so callers may pass
            // either.
            connectedDevices.removeAll { it.owner == device || it == device }
            this@AbstractDeviceConnector.publishConnectedDevices()
        }
    }

    private fun removeDiscoveredDevice(device: Any) {
        scope.launch {
            discoveredDevices.removeAll { it.owner == device || it == device }
            this@AbstractDeviceConnector.publishDiscoveredDevices()
        }
    }

    /**
     * Discovered removal is queued before connected removal on the same thread.
     */
    override fun remove(device: Any) {
        scope.launch {
            removeDiscoveredDevice(device)
            removeConnectedDevice(device)
        }
    }

    /**
     * The current [Flow] of [Device] objects that have been fully connected
     */
    override fun getConnectedDevices(): StateFlow<Set<Device>> = connectedDevicesFlow

    /**
     * The current [Flow] of [Device] objects that have been discovered by the connector, but are not
     * fully connected yet.
     */
    override fun getDiscoveredDevices(): StateFlow<Set<Device>> = discoveredDevicesFlow

    /**
     * Get the [CoroutineScope] associated with this [DeviceConnector].
     */
    protected val connectorScope: CoroutineScope
        get() = scope

    /**
     * Whether this [DeviceConnector] has been started.
     */
    val isStarted: Boolean
        get() = started

}
