/*
 * Declares an RFID reader's properties, commands and event streams in RxJava 1 form. Most members
 * are abstract. chargingStatus, formFactor and activeStatus have default bodies that read the v2
 * reader and turn its LiveData into Rx1 streams.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import androidx.lifecycle.asFlow
import com.galneto.retail.architecture.util.coroutines.rx1Observable
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.hal.rfid.driver.Regulation
import rx.Observable

/**
 * An RFID reader seen through RxJava 1 streams. v2() gives the same reader with coroutine flows;
 * the members with a body read the v2 reader.
 */
interface RfidReader {

    /**
     * The same reader with coroutine flows; the default members below call it on every read.
     */
    fun v2(): RfidReaderV2

    val address: String

    val connectionState: Observable<Boolean>

    val currentRegulation: Regulation?

    val hardwareVersion: String

    val idHandNumber: String

    val manufacturer: String

    val modelNumber: String

    val name: String

    val readerType: RfidReaderCommon.Type

    val serialNumber: String

    val softwareVersion: VersionNumber

    val supportedRegulations: Set<String>

    /**
     * Each read builds a new Observable over the v2 LiveData turned into a flow. LiveData.asFlow
     * observes on the main thread.
     */
    val chargingStatus: Observable<ChargingStatus>
        get() = rx1Observable { v2().chargingStatus.asFlow() }

    val formFactor: RfidReaderCommon.FormFactor
        get() = v2().formFactor

    fun activeStatus(): Observable<Boolean> = rx1Observable { v2().activeStatus.asFlow() }

    /**
     * Rx1 Void streams carry null items, so only the timing of each item matters.
     */
    fun buttonUp(): Observable<Void>

    fun cleanupReader()

    fun configureForInventory(type: RfidInventoryType?)

    fun cycleCount(): Observable<EpcObservation>

    /**
     * Takes the EPC as raw bytes, while the v2 destroy takes it as hex.
     */
    fun destroy(epc: ByteArray, passwords: LongArray): Observable<DestroyEpcResult>

    fun feedback(feedback: RfidReaderCommon.Feedback)

    fun hasBarcodeReader(): Boolean

    fun hasIndepentFeedback(): Boolean

    fun identify(): Observable<EpcObservation>

    fun initReader()

    fun isConnected(): Boolean

    fun isInvalidForRegulationRegion(): Boolean

    fun isReaderType(readerType: RfidReaderCommon.Type): Boolean

    fun readBarcode(): Observable<String>

    fun search(filter: RfidReaderCommon.SearchFilter, values: Set<String>): Observable<EpcObservation>

    fun writeEpc(newEpcHex: String): Observable<WriteEpcResult>

    fun writeEpc(newEpcHex: String, targetEpcHex: String): Observable<WriteEpcResult>
}
