/*
 * Combines a serial and a Bluetooth reader connector behind one device connector. Each
 * sub-connector reports reader drivers on an event flow. Attached drivers go to
 * connectReaderForOwner, while detached ones get onDisconnect and have devices removed. For every
 * reader driver set up, a barcode scanner (when offered) and a trigger are registered as connected
 * devices. Event watching runs in connectorScope, launched by start and cancelled by stop.
 */
package com.galneto.retail.drivers.bluebird.rfid

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.galneto.retail.drivers.bluebird.BluebirdRFIDReaderTriggerDriver
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.bluetooth.BluetoothReaderDeviceConnector
import com.galneto.retail.drivers.bluebird.rfid.serial.SerialReaderDeviceConnector
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.Device
import com.galneto.retail.hal.DeviceDriver
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.trigger.Trigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BluebirdReaderDeviceConnector(
    context: Context,
    suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>
) : AbstractDeviceConnector("BluebirdReaderDeviceConnector") {

    /**
     * Carries a reader driver and whether it was attached or detached; both sub-connectors emit
     * this type, so the two watchers share one handler shape.
     */
    data class Event(
        val driver: AbstractReaderDeviceDriver<*>,
        val state: State
    ) {
        enum class State { ATTACHED, DETACHED }
    }

    private val serialConnector = SerialReaderDeviceConnector(context, suppliedFirmwares)

    private val bluetoothConnector = BluetoothReaderDeviceConnector(context, suppliedFirmwares)

    private fun watchBluetoothConnector(scope: CoroutineScope) {
        bluetoothConnector.events.onEach { event ->
            when (event.state) {
                Event.State.ATTACHED ->
                    connectReaderForOwner(event.driver) { event.driver }

                Event.State.DETACHED -> {
                    event.driver.onDisconnect()
                    // Removes only the first connected device, if there is one; an empty list
                    // leaves nothing to remove.
                    getConnectedDevices().value.firstOrNull()?.let { remove(it) }
                }
            }
        }.launchIn(scope)
    }

    private fun watchSerialConnector(scope: CoroutineScope) {
        serialConnector.events.onEach { event ->
            when (event.state) {
                Event.State.ATTACHED ->
                    connectReaderForOwner(event.driver) { event.driver }

                Event.State.DETACHED -> {
                    event.driver.onDisconnect()
                    // On serial detach the first discovered device and then the first connected
                    // device are each removed when present.
                    getDiscoveredDevices().value.firstOrNull()?.let { remove(it) }
                    getConnectedDevices().value.firstOrNull()?.let { remove(it) }
                }
            }
        }.launchIn(scope)
    }

    override fun accept(device: Any) {
        // Anything other than a BluetoothDevice, or any device while the connector is not started,
        // is ignored.
        if (device is BluetoothDevice && isStarted) {
            // A null result from the Bluetooth connector means no reader is connected for this
            // device.
            bluetoothConnector.accept(device)?.let { driver ->
                connectReaderForOwner(device) { driver }
            }
        }
    }

    override suspend fun setupDriver(driver: DeviceDriver, device: Device) {
        // Only reader drivers get extra devices; any other driver returns without registering
        // anything.
        if (driver !is AbstractReaderDeviceDriver<*>) return

        driver.createBarcodeScannerDriverOrNull()?.let {
            addConnectedDevice(BarcodeScanner(device, it))
        }

        // The trigger is registered for every reader driver, after the optional barcode scanner,
        // and reports the driver's model.
        addConnectedDevice(
            Trigger(
                device,
                BluebirdRFIDReaderTriggerDriver(
                    driver,
                    driver.getModel()
                )
            )
        )
    }

    override fun start() {
        // The base class starts first, so connectorScope is ready before the watchers launch into
        // it.
        super.start()
        serialConnector.start()
        watchSerialConnector(connectorScope)
        watchBluetoothConnector(connectorScope)
    }

    override fun stop() {
        // Cancelling the collectors first stops event handling before the serial connector and the
        // base class shut down.
        connectorScope.coroutineContext.cancelChildren()
        serialConnector.stop()
        super.stop()
    }
}
