/*
 * Adapts an RfidReaderV2 to the RfidReader interface, exposing results as RxJava 1 Observables.
 * Properties and simple queries forward straight to the wrapped reader, and streaming calls are
 * wrapped with rx1Observable. destroy and both writeEpc overloads instead start a coroutine in
 * this reader's own IO scope at call time and hand back an Observable that waits for it. The
 * SupervisorJob behind that scope is shared by those calls: initReader starts it and cleanupReader
 * cancels it, which also cancels any write or destroy still running.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import com.galneto.retail.architecture.util.coroutines.rx1Observable
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.MapVoid
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okio.ByteString
import rx.Observable
import rx.schedulers.Schedulers
import java.io.IOException
import kotlin.coroutines.CoroutineContext

abstract class BaseRfidReader(rfidReaderV2: RfidReaderV2) : RfidReader, CoroutineScope  {
    private val rfidReader = rfidReaderV2
    /**
     * A SupervisorJob lets one failed write or destroy coroutine fail on its own without
     * cancelling the others in flight.
     */
    private val job = SupervisorJob()
    /**
     * Launched coroutines run on the IO dispatcher under the shared job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    override fun v2(): RfidReaderV2 = rfidReader

    override val address: String
        get() = rfidReader.address

    override val connectionState: Observable<Boolean>
        get() = rx1Observable { rfidReader.connectionStatus }

    override val currentRegulation: Regulation?
        get() = rfidReader.currentRegulation

    override val hardwareVersion: String
        get() = rfidReader.hardwareVersion

    override val idHandNumber: String
        get() = rfidReader.getReaderNumber()

    override val manufacturer: String
        get() = rfidReader.manufacturer

    override val modelNumber: String
        get() = rfidReader.modelNumber

    override val name: String
        get() = rfidReader.name

    override val readerType: RfidReaderCommon.Type
        get() = rfidReader.readerType

    override val serialNumber: String
        get() = rfidReader.serialNumber

    override val softwareVersion: VersionNumber
        get() = rfidReader.softwareVersion

    override val supportedRegulations: Set<String>
        get() = rfidReader.supportedRegulations

    /**
     * Each emission is mapped through MapVoid so the stream fits Observable<Void>.
     */
    override fun buttonUp(): Observable<Void> = rx1Observable { rfidReader.buttonUp() }.map(MapVoid())

    override fun cleanupReader() {
        rfidReader.cleanupReader()
        // Runs after the driver cleanup. Once cancelled, the scope's later async calls start
        // already cancelled, and their await throws CancellationException.
        job.cancel()
    }

    /**
     * A null type throws NullPointerException here rather than reaching the driver.
     */
    override fun configureForInventory(type: RfidInventoryType?) =
        rfidReader.configureForInventory(type!!)

    override fun cycleCount(): Observable<EpcObservation> = rx1Observable { rfidReader.cycleCount() }

    override fun destroy(epc: ByteArray, passwords: LongArray): Observable<DestroyEpcResult> {
        // async starts at call time, not at subscription, so the destroy runs even if nobody
        // subscribes. Every subscriber awaits the same Deferred, so the destroy runs only once.
        // The EPC bytes become uppercase hex, e.g. bytes 0x0A and 0xFF give "0AFF".
        val result = async {
            rfidReader.destroy(
                ByteString.of(*epc).hex().uppercase(),
                passwords
            )
        }
        return Observable.fromCallable<DestroyEpcResult> {
            // Waits for the deferred result; unsubscribing cancels it
            runBlocking {
                result.await()
            }
        }
            .doOnUnsubscribe { result.cancel() }
            .subscribeOn(Schedulers.io())
    }

    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        rfidReader.feedback(feedback)
    }

    override fun hasBarcodeReader(): Boolean = rfidReader.hasBarcodeReader()

    override fun hasIndepentFeedback(): Boolean = rfidReader.hasIndependentFeedback()

    override fun identify(): Observable<EpcObservation> = rx1Observable { rfidReader.identify() }

    @Throws(IOException::class, InterruptedException::class)
    override fun initReader() {
        // The job is started before the driver is initialised.
        job.start()
        rfidReader.initReader()
    }

    override fun isConnected(): Boolean = rfidReader.isConnected()

    /**
     * Inverted check: the reader counts as invalid for the region exactly when it does not support
     * setting a regulation.
     */
    override fun isInvalidForRegulationRegion(): Boolean = !rfidReader.isSetRegulationSupported()

    override fun isReaderType(readerType: RfidReaderCommon.Type): Boolean =
        rfidReader.isReaderType(readerType)

    override fun readBarcode(): Observable<String> = rx1Observable { rfidReader.readBarcode() }

    override fun search(
        filter: RfidReaderCommon.SearchFilter,
        values: Set<String>
    ): Observable<EpcObservation> =
        rx1Observable {
            rfidReader.search(
                filter,
                values
            )
        }

    override fun writeEpc(newEpcHex: String): Observable<WriteEpcResult> {
        // Like destroy, the write starts here at call time and is shared by all subscribers. The
        // hex string is passed on unchanged, with no case conversion.
        val result = async {
            rfidReader.writeEpc(newEpcHex)
        }
        return Observable.fromCallable<WriteEpcResult> {
            // Waits for the deferred result; unsubscribing cancels it
            runBlocking {
                result.await()
            }
        }
            .doOnUnsubscribe { result.cancel() }
            .subscribeOn(Schedulers.io())
    }

    override fun writeEpc(newEpcHex: String, targetEpcHex: String): Observable<WriteEpcResult> {
        val result = async {
            // The target EPC is passed to the driver alongside the new EPC.
            rfidReader.writeEpc(newEpcHex, targetEpcHex)
        }
        return Observable.fromCallable<WriteEpcResult> {
            // Waits for the deferred result; unsubscribing cancels it
            runBlocking {
                result.await()
            }
        }
            .doOnUnsubscribe { result.cancel() }
            .subscribeOn(Schedulers.io())
    }
}
