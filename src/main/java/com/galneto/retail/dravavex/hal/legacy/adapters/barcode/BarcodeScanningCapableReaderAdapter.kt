/*
 * Presents an RFID reader as a barcode scanner device. open takes the reader's barcode stream and
 * wraps each value as a Barcode of unknown type, logging when collection ends. Identity comes from
 * a DeviceId built once from the given id and the reader's name. trigger hands out a new trigger
 * adapter on each access. scan, config and close do nothing here, so the stream ends only when its
 * collector stops.
 */
package com.galneto.retail.dravavex.hal.legacy.adapters.barcode

import com.galneto.retail.hal.devices.Device
import com.galneto.retail.hal.devices.DeviceId
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.devices.barcode.BarcodeScannerDevice
import com.galneto.retail.hal.devices.trigger.Trigger
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.hal.legacy.adapters.trigger.RfidReaderTriggerAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import timber.log.Timber

class BarcodeScanningCapableReaderAdapter constructor(
    deviceId: String,
    private val rfidReader: RfidReaderV2,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BarcodeScannerDevice, Device {
    /**
     * The reader's name is read once here, so later changes to it do not show in name.
     */
    private val deviceInfo = DeviceId(deviceId, rfidReader.name)

    override val deviceId: String
        get() = deviceInfo.deviceId

    override val name: String
        get() = deviceInfo.name

    /**
     * A new adapter is built on every read, so two reads never return the same object.
     */
    override val trigger: Trigger
        get() = RfidReaderTriggerAdapter(rfidReader)

    override val type: BarcodeScannerDevice.Type
        get() = BarcodeScannerDevice.Type.READER_BIBS

    override suspend fun open(): Flow<Barcode> {
        // Only the readBarcode call and the operator chaining run on dispatcher; no flowOn is
        // added, so collection runs in the collector's context.
        return withContext(dispatcher) {
            Timber.i("RfidReaderAdapter :: open")
            rfidReader.readBarcode()
                .onCompletion { Timber.i("RfidReaderAdapter :: open :: unsubscribe") }
                .map { value -> Barcode(value, Barcode.Type.TYPE_UNKNOWN) }
        }
    }

    override suspend fun scan() {
        // Scan is not implemented for this device
    }

    override suspend fun config(config: Map<String, String>) {
        // Configuration is ignored
    }

    override suspend fun close() {
        // No-op
    }
}
