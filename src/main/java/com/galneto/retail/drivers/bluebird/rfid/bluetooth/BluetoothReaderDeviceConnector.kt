/*
 * Turns matching Bluetooth devices into Bluebird RFID reader drivers and reports when they detach.
 * Each driver gets a callback that launches, on a private single-thread scope, a DETACHED event on
 * the shared events flow.
 */
package com.galneto.retail.drivers.bluebird.rfid.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.BluebirdReaderDeviceConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BluetoothReaderDeviceConnector internal constructor(
    private val context: Context,
    private val suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>,
) {
    private val scope = CoroutineScope(newSingleThreadContext("bluebird-bluetooth-connector"))

    /**
     * Exposed as a read-only Flow but backed by a MutableSharedFlow with no replay, so events
     * emitted while nothing collects are lost.
     */
    val events: Flow<BluebirdReaderDeviceConnector.Event> =
        MutableSharedFlow<BluebirdReaderDeviceConnector.Event>()

    @SuppressLint("MissingPermission")
    fun accept(device: BluetoothDevice): BluetoothReaderDeviceDriver? {
        val name = device.name
        // A device with no name or without the "RFR-" prefix gets null.
        if (name == null || !name.startsWith("RFR-")) {
            return null
        }
        // The callback only schedules the emit, so it returns without waiting for collectors.
        return BluetoothReaderDeviceDriver(context, suppliedFirmwares, device) {
            launchDetachedEvent(scope, it)
        }
    }

    private fun launchDetachedEvent(scope: CoroutineScope, driver: BluetoothReaderDeviceDriver): Job =
        scope.launch {
            (events as MutableSharedFlow<BluebirdReaderDeviceConnector.Event>).emit(
                BluebirdReaderDeviceConnector.Event(driver, BluebirdReaderDeviceConnector.Event.State.DETACHED)
            )
        }
}
