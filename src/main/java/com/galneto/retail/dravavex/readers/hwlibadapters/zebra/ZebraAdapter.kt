/*
 * Adapts Zebra readers to the shared reader adapter base, where the Bluetooth device is optional
 * and a regulation-conflict flag is passed through to the base. Query responses become
 * EpcObservation values with a hex EPC and RSSI scaled by ten. The reader type is derived from the
 * model string of the connected reader, and the name is built from the model prefix plus
 * readerNumber. Firmware-related properties return an empty or null value.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters.zebra

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.rfid.QueryResponse
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.readers.hwlibadapters.AbstractReaderAdapter
import com.galneto.retail.rfid.util.hexStringOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@SuppressLint("MissingPermission")
internal class ZebraAdapter(
    deviceManager: DeviceManager,
    private val bluetoothDevice: BluetoothDevice?,
    readerFeedback: ReaderFeedback,
    settings: RfidReaderSettings,
    countryCode: String,
    ignoreRegulationConflictForRegistration: Boolean
) : AbstractReaderAdapter(
    deviceManager,
    bluetoothDevice,
    readerFeedback,
    settings,
    countryCode,
    ignoreRegulationConflictForRegistration

) {
    companion object {}

    /**
     * Maps each QueryResponse to one observation. RSSI is multiplied by 10 and truncated toward
     * zero, so -55.37 gives -553.7, which becomes -553 as a Short.
     */
    override fun Flow<QueryResponse>.mapEpcObservation(): Flow<EpcObservation> {
        return map{ EpcObservation(
            it.epc.epc.hexStringOf(),
            (it.rssi * 10).toInt().toShort(),
            it.timestamp)
        }
    }

    override fun hasIndependentFeedback(): Boolean = false

    /**
     * runBlocking blocks the calling thread until getModel returns. The connected reader is
     * required again on every read of this property.
     */
    override val readerType: RfidReaderCommon.Type
        get() = runBlocking {
            readerTypeOf(requireConnectedReader().getModel())
        }

    /**
     * Checks run top to bottom by prefix. "RFD4030" cannot prefix-match "RFD4031-G0" or
     * "RFD4031-G1", so the order of those checks does not change the result. Any other model
     * throws IllegalStateException through error.
     */
    private fun readerTypeOf(model: String) =
        when {
            model.startsWith("RFD8500") -> RfidReaderCommon.Type.ZebraRFD8500
            model.startsWith("RFD4030") -> RfidReaderCommon.Type.ZebraRFD4030
            model.startsWith("RFD4031-G0") -> RfidReaderCommon.Type.ZebraRFD4031G0
            model.startsWith("RFD4031-G1") -> RfidReaderCommon.Type.ZebraRFD4031G1
            model.startsWith("RFD2000") -> RfidReaderCommon.Type.ZebraRFD2000
            else -> error("Unknown Zebra reader!")
        }

    override val formFactor: RfidReaderCommon.FormFactor = RfidReaderCommon.FormFactor.GUN

    override val hardwareVersion: String = ""
    override val minimumSupportedFirmwareVersion: VersionNumber
        get() = VersionNumber("")
    override val suppliedFirmwareVersion: VersionNumber?
        get() = null

    /**
     * substring(0, 7) keeps the first seven characters, so a model string starting "RFD8500" gives
     * "RFD8500" followed by a space and readerNumber. A model shorter than seven characters makes
     * substring throw. With no connected reader, the Bluetooth name is used, and that may be null.
     */
    override val name: String
        get() {
            return fetchStringFromReader {
                getConnectedReaderOrNull()?.let { reader ->
                    "${reader.getModel().substring(0, 7)} $readerNumber"
                } ?: bluetoothDevice?.name
            }
        }
}
