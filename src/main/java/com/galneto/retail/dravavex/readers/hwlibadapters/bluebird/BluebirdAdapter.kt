/*
 * Adapts a Bluebird RFID reader to the shared reader adapter. After connecting, it rejects a
 * reader whose firmware reports "v0". It derives the display name and reader type from the
 * connected reader's model string and from whether a Bluetooth device was supplied. That reader
 * type then picks the formula that turns raw query responses into EPC observations. Firmware
 * versions are compared through one comparator, and several getters block the calling thread with
 * runBlocking while they query the reader.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters.bluebird

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.rfid.QueryResponse
import com.galneto.retail.hal.rfid.capabilities.firmwareFlashCapability
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.FormFactor
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Type
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.VersionNumberComparator
import com.galneto.retail.dravavex.readers.hwlibadapters.AbstractReaderAdapter
import com.galneto.retail.rfid.util.hexStringOf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@SuppressLint("MissingPermission")
class BluebirdAdapter(
    deviceManager: DeviceManager,
    private val device: BluetoothDevice?,
    readerFeedback: ReaderFeedback,
    settings: RfidReaderSettings,
    countryCode: String,
    ignoreRegulationConflictForRegistration: Boolean,
) : AbstractReaderAdapter(deviceManager, device, readerFeedback, settings, countryCode, ignoreRegulationConflictForRegistration) {
    override val formFactor = FormFactor.GUN
    override val hardwareVersion = ""

    /**
     * Every VersionNumber this adapter creates shares this comparator, so supplied, current and
     * minimum versions are ordered the same way.
     */
    private val versionComparator = VersionNumberComparator(VersionComparator)

    override fun hasIndependentFeedback(): Boolean = false

    override fun onPostConnect() {
        // Check the reader meets our requirement of a firmware version
        runBlocking {
            // runBlocking holds the connect path until the firmware version returns, so the check
            // finishes before post-connect completes.
            val versionString = requireConnectedReader().getFirmwareVersion().toString()

            // Firmware version v0 is not supported
            require(versionString != "v0") {
                "Bluebird reader has firmware version v0, which we do not support"
            }
        }
    }

    override val name: String
        get() = fetchStringFromReader {
            // A model shorter than six characters makes substring throw. For example, model
            // "RFR900ABC" with readerNumber 2 gives "RFR900 2".
            getConnectedReaderOrNull()?.getModel()
                ?.let { model ->
                    // Keep the first six characters of the model and append the reader number
                    "${model.substring(0, 6)} $readerNumber"
                }
                // Use the Bluetooth device as a fallback when not connected
                ?: device?.name
        }

    override val readerType: Type
        get() = fetchStringFromReader {
            getConnectedReaderOrNull()?.getModel()
        }.let { model ->
            when {
                // The RFR900 prefix is checked first, so any other model, including an empty one,
                // counts as an RFR901. A supplied Bluetooth device means standalone and a null one
                // means sled.
                model.startsWith("RFR900") && device != null -> Type.BluebirdRFR900Standalone
                model.startsWith("RFR900") -> Type.BluebirdRFR900Sled
                device != null -> Type.BluebirdRFR901Standalone
                else -> Type.BluebirdRFR901Sled
            }
        }

    /**
     * The safe-call chain yields null when no reader is connected or no flash capability or latest
     * image is reported.
     */
    override val suppliedFirmwareVersion: VersionNumber?
        get() = getConnectedReaderOrNull()?.firmwareFlashCapability?.getLatest()?.let { latest ->
            VersionNumber(latest.toString(), versionComparator)
        }

    override val softwareVersion: VersionNumber
        get() = VersionNumber(
            runBlocking { requireConnectedReader().getFirmwareVersion() }.toString(),
            versionComparator
        )

    /**
     * readerType is read again on each call, which queries the reader's model each time.
     */
    override fun Flow<QueryResponse>.mapEpcObservation(): Flow<EpcObservation> =
        when (readerType) {
            Type.BluebirdRFR900Sled, Type.BluebirdRFR900Standalone -> map {
                EpcObservation(
                    hexStringOf(it.epc.epc),
                    (it.rssi * 8 - 100).toShort(),
                    it.timestamp
                )
            }

            Type.BluebirdRFR901Sled, Type.BluebirdRFR901Standalone -> map {
                EpcObservation(
                    hexStringOf(it.epc.epc),
                    (it.rssi * 11).toShort(),
                    it.timestamp
                )
            }

            else -> error("Unknown Bluebird reader!")
        }

    private object VersionComparator : (VersionNumber, VersionNumber) -> Int {
        /**
         * Ordering follows the natural compareTo of the version field alone.
         */
        override fun invoke(v1: VersionNumber, v2: VersionNumber): Int =
            v1.version.compareTo(v2.version)
    }

    /**
     * A new VersionNumber is built on each access, with the shared comparator.
     */
    override val minimumSupportedFirmwareVersion: VersionNumber
        get() = VersionNumber("v20180000", versionComparator)

    companion object
}
