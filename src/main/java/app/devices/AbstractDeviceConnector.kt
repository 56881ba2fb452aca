package app.devices

import app.logging2.Logger
import app.util.UuidGenerator
import events.HalReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rfid.reader.ReaderDriver
import rfid4.RfidReaderFactory

abstract class AbstractDeviceConnector(private val name: String) : DeviceConnector {

    private var started = false

    // Single thread context on which all set mutations run
    private val scope: CoroutineScope = CoroutineScope(newSingleThreadContext("connectorThread ${UuidGenerator.nextUuid()}"))

    // Set of known devices
    private val devices: MutableSet<Device2> = mutableSetOf()

    // Hot flow on this list
    private val devicesFlow: MutableStateFlow<Set<Device2>> = MutableStateFlow(emptySet())

    // Actual discovered devices
    private val addedDevices: MutableSet<Device2> = mutableSetOf()

    // Hot flow on discovered devices
    private val addedDevicesFlow: MutableStateFlow<Set<Device2>> = MutableStateFlow(emptySet())

    // Handler list
    private val handlers: MutableSet<DeviceHandler> = mutableSetOf()

    // Dispatch added events to handlers
    private suspend fun dispatchAdded(device: Device2) {
        handlers.forEach {
            it.onAdded(device)
        }
    }

    // Dispatch removed events to handlers
    private suspend fun dispatchRemoved(device: Device2) {
        handlers.forEach {
            it.onRemoved(device)
        }
    }

    // Publish added devices to flow collector
    private suspend fun publishAdded() {
        (getAddedFlow() as MutableStateFlow<Set<Device2>>).emit(addedDevices.toSet())
    }

    // Publish known device list to flow collector
    private suspend fun publishDeviceList() {
        (getDevicesFlow() as MutableStateFlow<Set<Device2>>).emit(devices.toSet())
    }

    // Get hot flow of added devices
    override fun getAddedFlow(): StateFlow<Set<Device2>> {
        return addedDevicesFlow
    }

    // Get hot flow of known devices
    override fun getDevicesFlow(): StateFlow<Set<Device2>> {
        return devicesFlow
    }

    // Get scope
    protected fun getScope(): CoroutineScope {
        return scope
    }

    // Started state
    fun isStarted(): Boolean {
        return started
    }

    // Create a device for an owner, unless a known device already has that owner
    protected fun registerOwner(owner: Any, createDriver: () -> ReaderDriver) {
        scope.launch {
            // Make sure not to recreate reader driver for the same owner
            for (device in devices) {
                // A device's id is its owner, so each owner gets at most one driver. The check and
                // the later add both run on the single connector thread.
                if (device.getOwner() == owner) return@launch
            }

            val driver = createDriver()
            var device: Device2? = null

            // The three callbacks read device after this assignment, so the factory must not
            // invoke them before create returns; otherwise device!! throws.
            device = RfidReaderFactory.create(
                driver,
                owner,
                {
                    // Handlers hear about the device before it appears in the added flow, because
                    // addDevice only queues the insert on the connector thread.
                    dispatchAdded(device!!)
                    addDevice(device!!)
                    handleEvent(driver, device!!)
                },
                {
                    dispatchRemoved(device!!)
                },
                {
                    removeAddedDevice(device!!)
                },
            )

            if (devices.add(device)) {
                publishDeviceList()
            }
        }
    }

    // Add a discovered device
    protected fun addDevice(device: Device2) {
        scope.launch {
            // Publish only when the set changed; a duplicate device is ignored.
            if (addedDevices.add(device)) {
                publishAdded()
            }
        }
    }

    // Handle an event coming from a reader
    protected open suspend fun handleEvent(event: DeviceEvent, device: Device2) {}

    override fun start() {
        started = true
        Logger.debug("$name -> Started")
    }

    override fun stop() {
        // Disconnect readers and remove all devices
        for (device in getAddedFlow().value) {
            if (device is HalReader) {
                device.disconnect()
            }
            removeDevice(device)
        }
        for (device in getDevicesFlow().value) {
            removeDevice(device)
        }
        started = false
        Logger.debug("$name -> Stopped")
    }

    open fun removeDevice(device: Any) {
        scope.launch {
            removeDeviceFromList(device)
            removeAddedDevice(device)
        }
    }

    private fun removeAddedDevice(device: Any) {
        scope.launch {
            // Matching either the id or the device itself lets callers pass an owner or a Device2.
            addedDevices.removeAll {
                it.getOwner() == device || it == device
            }
            // Publishing an unchanged set emits nothing, since StateFlow drops equal values.
            publishAdded()
        }
    }

    private fun removeDeviceFromList(device: Any) {
        scope.launch {
            devices.removeAll {
                it.getOwner() == device || it == device
            }
            publishDeviceList()
        }
    }

}
