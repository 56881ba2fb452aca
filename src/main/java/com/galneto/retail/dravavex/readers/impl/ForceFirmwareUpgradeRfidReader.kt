/*
 * Wraps an existing firmware-capable RFID reader so that only firmware upgrade, setup and
 * descriptive queries reach it, and every tag operation is refused. firmwareUpdate passes the
 * BufferedSource straight to the delegate and returns the delegate's upload-status stream
 * unchanged. Lifecycle calls, capability checks, and the identity, version and regulation getters
 * forward to the same delegate, so the wrapper reports the real reader's state. Reads, writes,
 * searches, destroys and button events fail instead, and the wrapper always reports itself as
 * inactive and without independent feedback.
 */
package com.galneto.retail.dravavex.readers.impl

import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.io.IOException
import okio.BufferedSource
import rx.Observable

/**
 * This class only implements the firmware upgrade aspects of the [RfidReaderFirmware] interface. Some
 * of the methods/properties are delegated to the actual reader (contained in 'delegateReader'), the
 * others throw or return errors if they are used
 */
class ForceFirmwareUpgradeRfidReader(private val delegateReader: RfidReaderFirmware) : RfidReaderFirmware {
    // Only methods we're interested are implemented here
    override fun firmwareUpdate(source: BufferedSource): Observable<RfidReaderFirmwareCommon.UploadStatus> = delegateReader.firmwareUpdate(source)

    // The rest of the methods either delegate to the real reader instance or refuse to work
    @Throws(IOException::class, InterruptedException::class)
    override fun initReader() {
        // The wrapper adds no setup of its own, so any IOException or InterruptedException from
        // the delegate propagates unchanged, and the delegate's init state is the wrapper's init
        // state.
        delegateReader.initReader()
    }

    override fun cleanupReader() {
        delegateReader.cleanupReader()
    }

    /**
     * Returns the delegate's V2 view as is, rather than one built around this wrapper.
     */
    override fun v2(): RfidReaderV2 = delegateReader.v2()

    override fun writeEpc(newEpcHex: String): Observable<WriteEpcResult> {
        // Tag operations fail lazily: nothing happens at call time, and each subscriber receives
        // onError with an IllegalStateException and no items.
        return Observable.error(IllegalStateException())
    }

    override fun writeEpc(newEpcHex: String, targetEpcHex: String): Observable<WriteEpcResult> {
        return Observable.error(IllegalStateException())
    }

    override fun configureForInventory(type: RfidInventoryType) {
        // There is no stream here to carry the error, so error() throws IllegalStateException to
        // the caller immediately, unlike the Observable-returning methods.
        error("")
    }

    override fun readBarcode(): Observable<String> {
        return Observable.error(IllegalStateException())
    }

    override fun search(filter: RfidReaderCommon.SearchFilter, values: Set<String>): Observable<EpcObservation> {
        return Observable.error(IllegalStateException())
    }

    override fun identify(): Observable<EpcObservation> {
        return Observable.error(IllegalStateException())
    }

    override fun cycleCount(): Observable<EpcObservation> {
        return Observable.error(IllegalStateException())
    }

    override fun destroy(epc: ByteArray, passwords: LongArray): Observable<DestroyEpcResult> {
        return Observable.error(IllegalStateException())
    }

    override fun buttonUp(): Observable<Void> {
        return Observable.error(IllegalStateException())
    }

    override fun isReaderType(readerType: RfidReaderCommon.Type): Boolean {
        // Type and capability checks go to the delegate, so they match the real hardware even
        // though most operations are refused.
        return delegateReader.isReaderType(readerType)
    }

    override fun hasBarcodeReader(): Boolean {
        return delegateReader.hasBarcodeReader()
    }

    override fun hasIndepentFeedback(): Boolean {
        // Answers false whatever the delegate supports, even though feedback() below still
        // forwards to it.
        return false
    }

    override fun isConnected(): Boolean = delegateReader.isConnected

    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        delegateReader.feedback(feedback)
    }

    override fun getReaderType(): RfidReaderCommon.Type = delegateReader.readerType

    override fun getName(): String = delegateReader.name

    override fun getAddress(): String = delegateReader.address

    override fun getConnectionState(): Observable<Boolean> = delegateReader.connectionState

    override fun getFormFactor(): RfidReaderCommon.FormFactor = delegateReader.formFactor

    override fun getSoftwareVersion(): VersionNumber = delegateReader.softwareVersion

    override fun getHardwareVersion(): String = delegateReader.hardwareVersion

    override fun getModelNumber(): String = delegateReader.modelNumber

    override fun getManufacturer(): String = delegateReader.manufacturer

    override fun getSerialNumber(): String = delegateReader.serialNumber

    override fun isInvalidForRegulationRegion(): Boolean = delegateReader.isInvalidForRegulationRegion

    override fun getSupportedRegulations(): Set<String> = delegateReader.supportedRegulations

    override fun getChargingStatus(): Observable<ChargingStatus> = delegateReader.chargingStatus

    override fun getIdHandNumber(): String = delegateReader.idHandNumber

    override fun getCurrentRegulation(): Regulation? = delegateReader.currentRegulation

    override fun getMinimumSupportedFirmwareVersion(): VersionNumber? = delegateReader.minimumSupportedFirmwareVersion

    override fun getSuppliedFirmwareVersion(): VersionNumber? = delegateReader.suppliedFirmwareVersion

    /**
     * Emits a single false and completes, so observers see the reader as inactive regardless of
     * the delegate's state.
     */
    override fun activeStatus(): Observable<Boolean> = Observable.just(false)
}
