/*
 * Exposes an RfidReaderV2 as an RfidReaderDevice. identify turns each tag the reader emits into a
 * TagObservation of EPC hex, RSSI and timestamp. writeEpc reports any non-success write result as
 * an IOException. Identity is fixed at construction from the given id and the reader's name, and
 * the optional barcode scanner is passed through unchanged.
 */
package com.galneto.retail.dravavex.hal.legacy.adapters.rfid

import com.galneto.retail.hal.devices.Device
import com.galneto.retail.hal.devices.DeviceId
import com.galneto.retail.hal.devices.barcode.BarcodeScannerDevice
import rfid.driver.RfidReaderDevice
import com.galneto.retail.hal.devices.rfid.TagObservation
import com.galneto.retail.hal.devices.trigger.Trigger
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.hal.legacy.adapters.trigger.RfidReaderTriggerAdapter
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RfidReaderAdapter(
    deviceId: String,
    val rfidReader: RfidReaderV2,
    override val barcodeScanner: BarcodeScannerDevice?
) : RfidReaderDevice, Device {

    private val deviceInfo = DeviceId(deviceId, rfidReader.name)

    override val deviceId: String
        get() = deviceInfo.deviceId
    override val name: String
        get() = deviceInfo.name
    override val trigger: Trigger
        get() = RfidReaderTriggerAdapter(rfidReader)

    override fun identify(): Flow<TagObservation> {
        // Each tag is converted one by one as it is emitted, with no buffering or filtering.
        return rfidReader.identify().map { tag ->
            TagObservation(
                tag.epcHex,
                tag.rssi,
                tag.timestamp
            )
        }
    }

    override suspend fun writeEpc(newEpcHex: String, targetEpcHex: String) {
        val result = rfidReader.writeEpc(newEpcHex, targetEpcHex)
        // Callers see failure only as an exception, never as a result value; the message is the
        // enum constant's name.
        if (result != WriteEpcResult.SUCCESS) {
            throw IOException(result.name)
        }
    }
}
