/*
 * Forwards each RfidReaderV2 member to the wrapped v1 reader, turning its Rx1 streams into flows,
 * LiveData or suspending calls. Streams become flows by way of RxJava 2, so each collection is a
 * new subscription. One-shot commands suspend until their first item arrives.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.reactive.awaitFirstOrNull
import okio.ByteString.Companion.decodeHex
import rx.Observable
import java.io.IOException

/**
 * Adapts an Rx1 RfidReader to the coroutine RfidReaderV2 interface, the reverse of BaseRfidReader.
 * Every member reads the v1 reader, so that reader must not take these members from its own v2().
 */
open class BaseRfidReaderV2(rfidReader: RfidReader) : RfidReaderV2 {
    private val rfidReader = rfidReader

    /**
     * Converts an Rx1 Observable to an RxJava 2 Flowable, then to a Flow. RxJava 2 rejects null
     * items, so T is non-null, and an Rx1 Void stream must be mapped to a value first, as buttonUp
     * maps its items to Unit.
     */
    private fun <T : Any> Observable<T>.flow(): Flow<T> = RxJavaInterop.toV2Flowable(this).asFlow()

    override fun v1(): RfidReader = rfidReader

    override val currentRegulation: Regulation?
        get() = rfidReader.currentRegulation

    /**
     * This is a getter, so each read gives a new flow over the v1 stream.
     */
    override val connectionStatus: Flow<Boolean>
        get() = rfidReader.connectionState.flow()

    override val readerType: RfidReaderCommon.Type
        get() = rfidReader.readerType

    override fun hasIndependentFeedback(): Boolean = rfidReader.hasIndepentFeedback()

    override fun hasBarcodeReader(): Boolean = rfidReader.hasBarcodeReader()

    /**
     * Each read builds a new LiveData that is subscribed to the v1 stream only while it has active
     * observers. RfidReader's default chargingStatus reads v2(), so the wrapped reader must
     * override it.
     */
    override val chargingStatus: LiveData<ChargingStatus>
        get() = LiveDataReactiveStreams.fromPublisher(RxJavaInterop.toV2Flowable(rfidReader.chargingStatus))

    /**
     * A reader invalid for the regulation region cannot have its regulation set.
     */
    override fun isSetRegulationSupported(): Boolean = !rfidReader.isInvalidForRegulationRegion()

    override fun feedback(feedback: RfidReaderCommon.Feedback) = rfidReader.feedback(feedback)

    override val supportedRegulations: Set<String>
        get() = rfidReader.supportedRegulations

    override fun identify(): Flow<EpcObservation> = rfidReader.identify().flow()

    override fun cycleCount(): Flow<EpcObservation> = rfidReader.cycleCount().flow()

    /**
     * Only the first result counts: the subscription ends after it, a stream that completes empty
     * gives null, and an error is thrown here.
     */
    override suspend fun writeEpc(newEpcHex: String): WriteEpcResult? =
        RxJavaInterop.toV2Flowable(rfidReader.writeEpc(newEpcHex)).awaitFirstOrNull()

    override suspend fun writeEpc(newEpcHex: String, targetEpcHex: String): WriteEpcResult? =
        RxJavaInterop.toV2Flowable(rfidReader.writeEpc(newEpcHex, targetEpcHex)).awaitFirstOrNull()

    /**
     * The hex EPC goes to the v1 reader as bytes; an odd length or a non-hex character throws.
     */
    override suspend fun destroy(epcHex: String, passwords: LongArray): DestroyEpcResult? =
        RxJavaInterop.toV2Flowable(rfidReader.destroy(epcHex.decodeHex().toByteArray(), passwords)).awaitFirstOrNull()

    /**
     * RfidReader's default formFactor reads v2(), so the wrapped reader must override it too.
     */
    override val formFactor: RfidReaderCommon.FormFactor
        get() = rfidReader.formFactor

    override fun search(filter: RfidReaderCommon.SearchFilter, gtins: Set<String>): Flow<EpcObservation> =
        rfidReader.search(filter, gtins).flow()

    @Throws(IOException::class, InterruptedException::class)
    override fun initReader() = rfidReader.initReader()

    override fun cleanupReader() = rfidReader.cleanupReader()

    /**
     * Each release of the trigger, as Unit.
     */
    override fun buttonUp(): Flow<Unit> = rfidReader.buttonUp().map { Unit }.flow()

    override fun readBarcode(): Flow<String> = rfidReader.readBarcode().flow()

    override val name: String
        get() = rfidReader.name

    override val address: String
        get() = rfidReader.address

    override val serialNumber: String
        get() = rfidReader.serialNumber

    override val modelNumber: String
        get() = rfidReader.modelNumber

    override val hardwareVersion: String
        get() = rfidReader.hardwareVersion

    override val manufacturer: String
        get() = rfidReader.manufacturer

    override val softwareVersion: VersionNumber
        get() = rfidReader.softwareVersion

    /**
     * The v1 call also accepts a null type; this signature only passes a non-null one.
     */
    override fun configureForInventory(type: RfidInventoryType) = rfidReader.configureForInventory(type)

    override fun isConnected(): Boolean = rfidReader.isConnected()

    /**
     * Works like chargingStatus: each read builds a new LiveData, and RfidReader's default
     * activeStatus reads v2(), so the wrapped reader must override it.
     */
    override val activeStatus: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(RxJavaInterop.toV2Flowable(rfidReader.activeStatus()))
}
