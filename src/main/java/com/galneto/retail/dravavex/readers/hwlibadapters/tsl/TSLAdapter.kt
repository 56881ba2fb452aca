package com.galneto.retail.dravavex.readers.hwlibadapters.tsl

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

/**
 * TSL handheld over the hardware library, as bluetooth3.BluetoothReaderDevice was on the older
 * reader base: a gun whose model is read from the connected reader, with no firmware of its own
 * to supply.
 */
@SuppressLint("MissingPermission")
internal class TSLAdapter(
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
     * Each QueryResponse becomes one observation, RSSI in tenths.
     */
    override fun Flow<QueryResponse>.mapEpcObservation(): Flow<EpcObservation> {
        return map {
            EpcObservation(
                it.epc.epc.hexStringOf(),
                (it.rssi * 10).toInt().toShort(),
                it.timestamp
            )
        }
    }

    override fun hasIndependentFeedback(): Boolean = false

    /**
     * Any model not containing "1128" is no reader this app drives.
     */
    override val readerType: RfidReaderCommon.Type
        get() = fetchStringFromReader { getConnectedReaderOrNull()?.getModel() }.let {
            when {
                it.contains("1128") -> RfidReaderCommon.Type.TSL1128
                else -> RfidReaderCommon.Type.NoReader
            }
        }

    override val formFactor: RfidReaderCommon.FormFactor = RfidReaderCommon.FormFactor.GUN

    override val hardwareVersion: String = ""
    override val minimumSupportedFirmwareVersion: VersionNumber
        get() = VersionNumber("")
    override val suppliedFirmwareVersion: VersionNumber?
        get() = null

    /**
     * The first four characters of the model and the reader number; the Bluetooth name while no
     * reader is connected.
     */
    override val name: String
        get() = fetchStringFromReader {
            getConnectedReaderOrNull()?.let { reader ->
                "${reader.getModel().substring(0, 4)} $readerNumber"
            } ?: bluetoothDevice?.name
        }
}
