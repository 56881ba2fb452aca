/*
 * Picks IDHand gloves out of the Bluetooth devices passed to accept, and asks the base connector
 * to connect each one with an IDHandDeviceDriver. Once that driver exists, setupDriver registers a
 * barcode scanner and a trigger that share it. The native library is loaded when the connector is
 * constructed, before any driver is built. No device is accepted until the connector is started.
 */
package com.galneto.retail.drivers.rfid.idhand

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.galneto.retail.drivers.rfid.idhand.barcode.IDHandBarcodeScannerDeviceDriver
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.idhand.trigger.IDHandTriggerDeviceDriver
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.Device
import com.galneto.retail.hal.DeviceDriver
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.trigger.Trigger

/**
 * Manages connections to all connected IDHand devices.
 */
class IDHandDeviceConnector(
    private val context: Context,
    private val suppliedFirmwares: Set<IDHandFlashableFirmwareVersion>
) : AbstractDeviceConnector("IDHandDeviceConnector") {

    init {
        System.loadLibrary("galneto-idreader-jni-internal")
    }

    private fun isHandDevice(bluetoothDevice: BluetoothDevice): Boolean {

        // Both the major class and the full class must match; a null bluetoothClass makes the
        // comparisons false.
        val isCorrectDeviceClass = bluetoothDevice.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.WEARABLE &&
                bluetoothDevice.bluetoothClass?.deviceClass == BluetoothClass.Device.WEARABLE_JACKET
        // A device with a null name is rejected rather than throwing.
        val isCorrectDeviceName = bluetoothDevice.name?.startsWith("!D Hand") == true
        return isCorrectDeviceClass && isCorrectDeviceName && isStarted
    }

    override fun accept(device: Any) {
        if (device is BluetoothDevice && isHandDevice(device) && isStarted) {
            // The driver is built in this lambda from the app resources and the supplied
            // firmwares, not here directly.
            this.connectReaderForOwner(device) {
                IDHandDeviceDriver(device, context.resources, suppliedFirmwares)
            }
        }
    }

    /**
     * Drivers of any other type are ignored; one glove gives two logical devices backed by the
     * same driver.
     */
    override suspend fun setupDriver(driver: DeviceDriver, device: Device) {
        if (driver !is IDHandDeviceDriver) return

        addConnectedDevice(
            BarcodeScanner(
                device,
                IDHandBarcodeScannerDeviceDriver(driver)
            )
        )
        addConnectedDevice(
            Trigger(
                device,
                IDHandTriggerDeviceDriver(driver)
            )
        )
    }
}
