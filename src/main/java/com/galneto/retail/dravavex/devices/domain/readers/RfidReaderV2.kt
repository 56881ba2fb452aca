package com.galneto.retail.dravavex.devices.domain.readers

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import kotlinx.coroutines.flow.Flow
import java.io.IOException

/**
 * Will encode EPCs, and talk to a reader using EPC Gen2 Class 1
 * RFID tag reader/writer.
 */
interface RfidReaderV2: RfidReaderCommon {
    /**
     * Nullable, so callers must handle a reader that reports no current regulation.
     */
    val currentRegulation: Regulation?

    /**
     * WHether the reader is connected or not.
     */
    val connectionStatus: Flow<Boolean>

    /**
     * The type of reader.
     */
    val readerType: RfidReaderCommon.Type

    /**
     * Does this device have independent feedback?
     */
    fun hasIndependentFeedback(): Boolean

    /**
     * Does this device have a barcode reader?
     */
    fun hasBarcodeReader(): Boolean

    /**
     * If true, the reader is configured correctly to be able to be used.
     * If false, the reader might need to be reinitialized or reconnected.
     */
    fun isConfiguredOk(): Boolean = true

    /**
     * Exposed as LiveData, so observers receive updates on the main thread.
     */
    val chargingStatus: LiveData<ChargingStatus>

    /**
     * Does this reader support setting the regulation?
     */
    fun isSetRegulationSupported(): Boolean

    /**
     * Simple feedback for the user.
     */
    fun feedback(feedback: RfidReaderCommon.Feedback)

    /**
     * Regulations are identified by string here, unlike currentRegulation, which is a Regulation
     * object.
     */
    val supportedRegulations: Set<String>

    /**
     * Identifies a tag, giving us it's specific EPC 96.
     * This will run indefinitely in the background until the callee explicitly
     * unsubscribes.
     */
    fun identify(): Flow<EpcObservation>

    /**
     * Cycle count a tag, giving us it's specific EPC 96.
     * Between each new tag, cycleCount should cycle through all tags in the field every time,
     * possibly more than once.
     *
     * This will run indefinitely in the background until the callee explicitly
     * unsubscribes.
     */
    fun cycleCount(): Flow<EpcObservation>

    /**
     * Write a tag.
     */
    suspend fun writeEpc(newEpcHex: String): WriteEpcResult?

    /**
     * Write a tag, targeting the tag with the given EPC.
     */
    suspend fun writeEpc(newEpcHex: String, targetEpcHex: String): WriteEpcResult?

    /**
     * Destroy a tag, trying the given passwords.
     */
    suspend fun destroy(epcHex: String, passwords: LongArray): DestroyEpcResult?

    val formFactor: RfidReaderCommon.FormFactor

    /**
     * Search for the "nearest" tag.
     * This will run indefinitely in the background until the callee explicitly unsubscribes.
     */
    fun search(filter: RfidReaderCommon.SearchFilter, gtins: Set<String>): Flow<EpcObservation>

    /**
     * Optionally, initialize the reader.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun initReader()

    /**
     * Sometimes, a cleanup is required.
     */
    fun cleanupReader()

    /**
     * Emissions carry only Unit, so the occurrence itself is the whole signal.
     */
    fun buttonUp(): Flow<Unit>

    fun readBarcode(): Flow<String>

    /**
     * Get an RfidReader object from which we can easily keep track of the tags that we've seen.
     */
    @Deprecated("Use RfidReaderV2 when possible")
    fun v1(): RfidReader

    /**
     * The reader name.
     * Could come from a paired devices, or from a lookup on a serial number.
     *
     *
     * This may be an empty string, if nothing is known.
     */
    val name: String

    /**
     * Compare with DUMMY_READER_ADDRESS to recognise the placeholder address.
     */
    val address: String

    /**
     * Unique serial number passed by the manufacturer
     */
    val serialNumber: String

    /**
     * Gets the last three characters of the serial number, or an empty string if the
     * serial number has three characters or fewer.
     *
     * For example, if the serial number is: XB8234234234234234, the reader number will be "234".
     */
    fun getReaderNumber(): String {
        // Serial numbers of three characters or fewer, including exactly three, give an empty
        // string rather than the whole serial. For example, "ABC1234" gives "234" and "123" gives
        // "".
        return if (serialNumber.length > 3) serialNumber.substring(serialNumber.length - 3) else ""
    }

    /**
     * The model of the device as set by the manufacturer
     */
    val modelNumber: String

    /**
     * Returns a description of the current hardware
     */
    val hardwareVersion: String

    /**
     * Manufacturer name of the device
     */
    val manufacturer: String

    /**
     * Returns a description of the current firmware
     */
    val softwareVersion: VersionNumber

    /**
     * Configures the reader for the given inventory type.
     */
    @WorkerThread
    fun configureForInventory(type: RfidInventoryType)

    /**
     * Snapshot check. connectionStatus is the flow to collect for changes.
     */
    fun isConnected(): Boolean
    /**
     * Plain equality against this reader's own readerType. Implementations may override this
     * default.
     */
    fun isReaderType(readerType: RfidReaderCommon.Type): Boolean {
        return readerType == this.readerType
    }

    /**
     * If true, this reader is currently being used and shouldn't be interfered with.
     * If false, the current reader is dormant.
     */
    val activeStatus: LiveData<Boolean>

    companion object {
        // Fixed address constant shared by implementations and callers. Compare against this
        // rather than repeating the literal.
        const val DUMMY_READER_ADDRESS = "0"
    }
}
