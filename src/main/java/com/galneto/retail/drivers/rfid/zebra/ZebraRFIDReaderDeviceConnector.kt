/*
 * Discovers Zebra RFID readers and registers each with the base connector, adding a trigger and,
 * on some models, a barcode scanner. Wired readers come from the SDK reader list and its appear
 * and disappear events. Bluetooth readers arrive through accept when their name matches a
 * supported prefix. Both paths end in addReader, keyed by the SDK or Bluetooth device as owner,
 * which is how a disappearing reader is found again.
 */
package com.galneto.retail.drivers.rfid.zebra

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.galneto.retail.drivers.rfid.zebra.firmware.ZebraFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.zebra.internal.BTConnection
import com.galneto.retail.drivers.rfid.zebra.internal.Connection
import com.galneto.retail.drivers.rfid.zebra.internal.DirectConnection
import com.galneto.retail.drivers.rfid.zebra.internal.SUPPORTED_BT_READERS
import com.galneto.retail.drivers.rfid.zebra.internal.isRFD4031PremiumPlus
import com.galneto.retail.drivers.rfid.zebra.internal.isRFD8500WithBarcodeScanner
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.Device
import com.galneto.retail.hal.DeviceDriver
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.trigger.Trigger
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.Readers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

public class ZebraRFIDReaderDeviceConnector(
    private val context: Context,
    private val suppliedFirmwares: Set<ZebraFlashableFirmwareVersion>,
) : AbstractDeviceConnector(
    "ZebraRFIDReaderDeviceConnector"
) {
    /**
     * Assigned only inside the start coroutine, so it may still be uninitialised when stop runs;
     * stop checks this before disposing.
     */
    private lateinit var sdkReaderDiscovery: Readers

    private val eventHandler: Readers.RFIDReaderEventHandler = object : Readers.RFIDReaderEventHandler {
        // Synchronized on the handler object, so appearances from discoverWiredReaders and from
        // SDK callbacks, and disappearances, are handled one at a time.
        @Synchronized
        override fun RFIDReaderAppeared(readerDevice: ReaderDevice) {
            Timber.v("RFIDReaderAppeared -> ${readerDevice.name}")
            if (readerDevice.name == "NODEVICE") {
                return
            }
            // Bluetooth readers are skipped here because accept adds them with a BTConnection
            // instead.
            if (readerDevice.rfidReader.transport != ENUM_TRANSPORT.BLUETOOTH.name) {
                addReader(readerDevice, DirectConnection(readerDevice))
            }
        }

        @Synchronized
        override fun RFIDReaderDisappeared(readerDevice: ReaderDevice) {
            Timber.v("RFIDReaderDisappeared -> ${readerDevice.name}")
            if (readerDevice.name == "NODEVICE") {
                return
            }
            // Looks through both discovered and connected devices for the one whose owner is this
            // ReaderDevice, as set by addReader. An RFID reader is disconnected before removal; a
            // reader not found is ignored.
            getDiscoveredDevices().value.plus(getConnectedDevices().value).firstOrNull { it.owner == readerDevice }?.let { device ->
                if (device is RFIDReader) {
                    device.disconnect()
                }
                remove(device)
            }
        }
    }

    private fun connectIfSupportedBluetooth(bluetoothDevice: BluetoothDevice) {
        bluetoothDevice.name?.let {
            // Devices without a name are skipped; a name matches if it starts with any supported
            // prefix.
            if (it.let { SUPPORTED_BT_READERS.any { device -> it.startsWith(device)} }) {
                addReader(bluetoothDevice, BTConnection(context, bluetoothDevice))
            }
        }
    }

    private suspend fun createBarcodeScanner(driver: ZebraRFIDReaderDriver): ZebraReaderBarcodeScannerDriver? {
        // Only these two model checks get a scanner; otherwise null is returned and setupDriver
        // adds just the trigger.
        val hasBarcodeScanner = driver.isRFD4031PremiumPlus() || driver.isRFD8500WithBarcodeScanner()
        if (!hasBarcodeScanner) return null

        return ZebraReaderBarcodeScannerDriver(driver, driver.getModel())
    }

    private fun discoverWiredReaders() {
        // Only USB and serial readers are reported here, through the same handler that later SDK
        // appearances use.
        sdkReaderDiscovery.GetAvailableRFIDReaderList()
            .filter { device -> setOf(ENUM_TRANSPORT.SERVICE_USB.name, ENUM_TRANSPORT.SERVICE_SERIAL.name).contains(device.rfidReader.transport) }
            .forEach { wiredDevice ->
                eventHandler.RFIDReaderAppeared(wiredDevice)
            }
    }

    override fun accept(device: Any) {
        // Devices offered while the connector isn't started are dropped; anything other than a
        // BluetoothDevice is ignored.
        if (!isStarted) {
            return
        }
        when (device) {
            is BluetoothDevice -> connectIfSupportedBluetooth(device)
        }
    }

    override suspend fun setupDriver(driver: DeviceDriver, device: Device) {
        if (driver !is ZebraRFIDReaderDriver) return
        // The scanner and trigger are added against the same Device and share one reader driver.
        createBarcodeScanner(driver)?.let {
            addConnectedDevice(BarcodeScanner(device, it))
        }
        addConnectedDevice(Trigger(device, ZebraRFIDReaderTriggerDriver(driver, driver.getModel())))
    }

    override fun start() {
        super.start()
        connectorScope.launch {
            // The discovery object is created and wired readers are listed before the event
            // handler is attached.
            sdkReaderDiscovery = Readers(context, ENUM_TRANSPORT.ALL)
            // report the readers already available over USB or serial
            discoverWiredReaders()

            Readers.attach(eventHandler)
        }
    }

    override fun stop() {
        Readers.deattach(eventHandler)
        connectorScope.coroutineContext.cancelChildren()
        if (::sdkReaderDiscovery.isInitialized) {
            sdkReaderDiscovery.Dispose()
        }
        super.stop()
    }

    private fun addReader(owner: Any, c: Connection) {
        // The owner passed here is what RFIDReaderDisappeared matches on; the driver is built in
        // the lambda with the shared context and firmware set.
        connectReaderForOwner(owner) {
            ZebraRFIDReaderDriver(context, suppliedFirmwares, c)
        }
    }

    public companion object
}
