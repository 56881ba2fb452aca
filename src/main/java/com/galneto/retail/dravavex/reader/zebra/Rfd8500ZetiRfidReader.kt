/*
 * Drives a Zebra RFD8500 over a Bluetooth RFCOMM socket with line-based ZETI commands. initReader
 * connects and starts a thread that sorts each incoming line into command responses, trigger
 * notifications or other lines such as tag reports. send writes one command and blocks for the
 * next response, so every command runs off the main thread. Inventories send query and inventory
 * commands, turn the other lines into observations and send abort when unsubscribed. Writes select
 * the target EPC through access criteria and then try passwords in turn. The socket, its output
 * stream and the connected and active subjects are shared by all of these.
 */
package com.galneto.retail.dravavex.reader.zebra

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.crashreporting.FormattedLogger
import app.passwords.PasswordSet
import app.tag.TagAction
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.reader.zebra.rfid.InventoryCmd
import com.galneto.retail.dravavex.reader.zebra.rfid.ResponseException
import com.galneto.retail.dravavex.reader.zebra.rfid.SetAccessCriteriaCommandBuilder
import com.galneto.retail.dravavex.reader.zebra.rfid.SetQueryParamsCmd
import com.galneto.retail.dravavex.reader.zebra.rfid.WriteCommandBuilder
import com.galneto.retail.dravavex.reader.zebra.rfid.ZetiNotification
import com.galneto.retail.dravavex.reader.zebra.rfid.ZetiResponse
import com.galneto.retail.hal.rfid.driver.Regulation
import reader2.ReaderStatusReport
import rfid.password.FixedPasswordCalculator
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * RFD8500 reader driven by ZETI text commands over Bluetooth SPP: one command per line, each
 * answered by a "Command:...,Status:..." response; tag reports and notifications arrive as lines
 * in between. The reader keeps its own regulatory setting. It has no barcode or kill support here.
 */
@SuppressLint("MissingPermission")
class Rfd8500ZetiRfidReader(
    private val logger: FormattedLogger,
    private val device: BluetoothDevice,
    private val readerFeedback: ReaderFeedback,
    @Suppress("unused") private val status: ReaderStatusReport,
    private val passwords: PasswordSet,
    @Suppress("unused") private val countryCode: String,
) : RfidReader {

    /**
     * Set only once connect succeeds, and cleared by cleanupReader; send refuses to run while
     * output is null.
     */
    private var socket: BluetoothSocket? = null
    private var output: OutputStream? = null
    /**
     * A behavior subject, so isConnected and late subscribers see the last value; false until the
     * first defaults command is accepted.
     */
    private val connected = BehaviorSubject.create(false)
    /**
     * True while an inventory or a write is running on the reader.
     */
    private val active = BehaviorSubject.create(false)
    /**
     * Carries either a parsed ZetiResponse or the ResponseException parsing raised, so the error
     * is thrown by send on the caller's thread rather than on the reading thread.
     */
    private val responses = PublishSubject.create<Any>()
    /**
     * Non-blank lines that are neither responses nor notifications; during an inventory these are
     * the tag reports.
     */
    private val lines = PublishSubject.create<String>()
    /**
     * Only current subscribers get a release, so one that happens before a subscription is not
     * replayed.
     */
    private val buttonUpSubject = PublishSubject.create<Void>()

    override fun v2(): RfidReaderV2 = Rfd8500ZetiRfidReaderV2(this)

    override val address: String get() = device.address
    override val connectionState: Observable<Boolean> get() = connected.asObservable()
    override val currentRegulation: Regulation? get() = null
    override val hardwareVersion: String get() = ""
    override val idHandNumber: String get() = ""
    override val manufacturer: String get() = "Zebra"
    override val modelNumber: String get() = "RFD8500"
    override val name: String get() = device.name ?: ""
    override val readerType: RfidReaderCommon.Type get() = RfidReaderCommon.Type.ZebraRFD8500
    /**
     * The serial number is the Bluetooth address, the same value as address.
     */
    override val serialNumber: String get() = device.address
    override val softwareVersion: VersionNumber get() = VersionNumber("")
    override val supportedRegulations: Set<String> get() = emptySet()
    override val chargingStatus: Observable<ChargingStatus> get() = Observable.never()
    override val formFactor: RfidReaderCommon.FormFactor get() = RfidReaderCommon.FormFactor.GUN

    override fun activeStatus(): Observable<Boolean> = active.asObservable()

    @Throws(IOException::class)
    override fun initReader() {
        val newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)
        try {
            // connect blocks until paired; on failure the socket is closed before the exception
            // reaches the caller.
            newSocket.connect()
        } catch (e: IOException) {
            newSocket.close()
            throw e
        }
        socket = newSocket
        output = newSocket.outputStream
        // The reading thread has to run before the first send, because send waits on responses
        // that only this thread delivers; otherwise the command would time out.
        Thread({ readLines(newSocket) }, "Rfd8500Zeti").start()
        try {
            send(SetQueryParamsCmd.defaults().zeti)
        } catch (e: Exception) {
            // Closing the socket also ends the reading thread. connected is still false here, so
            // no Disconnect feedback is given.
            cleanupReader()
            throw e
        }
        connected.onNext(true)
        feedback(RfidReaderCommon.Feedback.Connect)
    }

    private fun readLines(socket: BluetoothSocket) {
        try {
            // Ends at end of stream, or with an IOException once the socket is closed locally or
            // remotely.
            socket.inputStream.bufferedReader().forEachLine { line ->
                when {
                    line.startsWith("Command:") -> responses.onNext(
                        try { ZetiResponse.parse(line) } catch (e: ResponseException) { e }
                    )
                    line.startsWith("Notification:") -> onNotification(ZetiNotification(line))
                    line.isNotBlank() -> lines.onNext(line)
                }
            }
        } catch (e: IOException) {
            logger.warn("ZETI connection closed: %s", e.message)
        }
        // Reached on every end of the thread, so a drop by the reader also shows as disconnected.
        connected.onNext(false)
    }

    /**
     * Sends one command and waits for its response; a failed status throws [ResponseException].
     */
    private fun send(command: String): ZetiResponse {
        // The wait for the next response is subscribed before the command is written, so a quick
        // reply is not missed; after RESPONSE_TIMEOUT_MS the get below fails instead of returning.
        val response = responses.first().timeout(RESPONSE_TIMEOUT_MS, TimeUnit.MILLISECONDS).toBlocking().toFuture()
        val out = output ?: throw IOException("Reader not connected")
        // Locks the stream so that command lines from two threads do not interleave.
        synchronized(out) {
            out.write("$command\r\n".toByteArray())
            out.flush()
        }
        return when (val answer = response.get()) {
            is ResponseException -> throw answer
            else -> answer as ZetiResponse
        }
    }

    /**
     * Runs an inventory with the given query parameters until unsubscribed, or for [durationMs].
     * Tag reports fill the inventory response's fields in order.
     */
    private fun inventory(query: SetQueryParamsCmd, durationMs: Long? = null): Observable<EpcObservation> =
        Observable.defer {
            active.onNext(true)
            // started holds the inventory command's response, whose fields are then used to parse
            // every tag line.
            val started = try {
                send(query.zeti)
                send(InventoryCmd.from(InventoryCmd.Config(OUTPUT_POWER)).zeti)
            } catch (e: Exception) {
                // The reader is told to abort and active is reset before the error goes out
                // through defer.
                stopInventory()
                throw e
            }
            // Lines without an EPC are dropped; a missing or non-numeric RSSI becomes 0.
            val tags = lines.map { ZetiResponse.parse(it, started) }
                .filter { !it.getString(KEY_EPC).isNullOrEmpty() }
                .map { EpcObservation(it.getString(KEY_EPC), (it.getString(KEY_RSSI)?.toShortOrNull() ?: 0), System.currentTimeMillis()) }
            (if (durationMs != null) tags.takeUntil(Observable.timer(durationMs, TimeUnit.MILLISECONDS)) else tags)
                .doOnUnsubscribe { stopInventory() }
        }.subscribeOn(Schedulers.io())

    private fun stopInventory() {
        // An abort that fails is only logged, so active is reset in any case.
        try {
            send("abort")
        } catch (e: Exception) {
            logger.warn("ZETI abort failed: %s", e.message)
        }
        active.onNext(false)
    }

    /**
     * A trigger notification that reports a release is the button-up event.
     */
    private fun onNotification(notification: ZetiNotification) {
        // The type must contain Trigger and the whole notification must contain Release, ignoring
        // case.
        if (notification.type?.contains("Trigger", ignoreCase = true) == true
            && notification.toString().contains("Release", ignoreCase = true)) {
            buttonUpSubject.onNext(null)
        }
    }

    override fun buttonUp(): Observable<Void> = buttonUpSubject.asObservable()

    override fun cleanupReader() {
        // Disconnect feedback only when a connection was up; closing the socket stops the reading
        // thread.
        if (connected.value == true) feedback(RfidReaderCommon.Feedback.Disconnect)
        try {
            socket?.close()
        } catch (e: IOException) {
            logger.warn("Closing ZETI socket failed: %s", e.message)
        }
        socket = null
        output = null
        connected.onNext(false)
    }

    override fun configureForInventory(type: RfidInventoryType?) {
        // Only COUNT gets the count configuration; any other type, or null, gets the defaults.
        send(if (type == RfidInventoryType.COUNT) SetQueryParamsCmd.from(SetQueryParamsCmd.Config.countConfig).zeti else SetQueryParamsCmd.defaults().zeti)
    }

    /**
     * Runs until the trigger is released; that completion gives the Alert, while an unsubscription
     * before the release gives none.
     */
    override fun cycleCount(): Observable<EpcObservation> =
        inventory(SetQueryParamsCmd.from(SetQueryParamsCmd.Config.countConfig)).takeUntil(buttonUp())
            .doOnCompleted { feedback(RfidReaderCommon.Feedback.Alert) }

    override fun destroy(epc: ByteArray, passwords: LongArray): Observable<DestroyEpcResult> =
        Observable.error(UnsupportedOperationException("Destroy is not supported by the ZETI reader"))

    override fun feedback(feedback: RfidReaderCommon.Feedback) = readerFeedback.feedback(feedback)

    override fun hasBarcodeReader(): Boolean = false

    override fun hasIndepentFeedback(): Boolean = false

    override fun identify(): Observable<EpcObservation> = inventory(SetQueryParamsCmd.defaults(), IDENTIFY_MS)

    override fun isConnected(): Boolean = connected.value == true

    override fun isInvalidForRegulationRegion(): Boolean = false

    override fun isReaderType(readerType: RfidReaderCommon.Type): Boolean = readerType == this.readerType

    override fun readBarcode(): Observable<String> = Observable.empty()

    override fun search(filter: RfidReaderCommon.SearchFilter, values: Set<String>): Observable<EpcObservation> {
        val tdt = TDTModule.instance.provideTDT()
        // The reader reads every tag and the GTIN filter is applied here: a null GTIN counts as an
        // empty label.
        return inventory(SetQueryParamsCmd.from(SetQueryParamsCmd.Config.searchConfigPostFilter)).filter {
            val gtin = tdt.gtinFromHex(it.epcHex)
            when (filter) {
                RfidReaderCommon.SearchFilter.AllLabels -> true
                RfidReaderCommon.SearchFilter.GtinLabels -> gtin != null && gtin in values
                RfidReaderCommon.SearchFilter.EmptyLabels -> gtin == null
            }
        }
    }

    /**
     * Writes to the one tag in the field; none or several give NO_LABELS or TOO_MANY_LABELS.
     */
    override fun writeEpc(newEpcHex: String): Observable<WriteEpcResult> =
        inventory(SetQueryParamsCmd.defaults(), IDENTIFY_MS).map { it.epcHex }.distinct().toList().flatMap { tags ->
            when (tags.size) {
                // EPCs are made distinct first, so one tag read five times within 500 ms is
                // written, while two different tags give TOO_MANY_LABELS.
                0 -> Observable.just(WriteEpcResult.NO_LABELS)
                1 -> writeEpc(newEpcHex, tags[0])
                else -> Observable.just(WriteEpcResult.TOO_MANY_LABELS)
            }
        }

    /**
     * Selects the target EPC, then writes the new EPC with password 0 and then each fixed access
     * password of the target, until one succeeds.
     */
    override fun writeEpc(newEpcHex: String, targetEpcHex: String): Observable<WriteEpcResult> =
        Observable.fromCallable {
            active.onNext(true)
            try {
                // The mask starts at bit 32 of the EPC bank, where the EPC follows the CRC and PC
                // words, and covers four bits per hex digit, for example 96 bits for 24 digits.
                send(SetAccessCriteriaCommandBuilder().filter1MaskBank("epc").filter1MaskStartPos(EPC_START_BITS)
                    .filter1Data(targetEpcHex).filter1MatchLength(targetEpcHex.length * 4).build())
                send(SetQueryParamsCmd.from(SetQueryParamsCmd.Config.writeConfig).zeti)
                // Only fixed password calculators are used, each computed from the target EPC; 0
                // is always tried first.
                val candidates = listOf(0L) + passwords.filterByType(TagAction.ACCESS)
                    .filterIsInstance<FixedPasswordCalculator>().map { it.calculate(targetEpcHex) }
                // any stops at the first accepted write. Only a ResponseException counts as a
                // failed try; other errors, such as a timeout, end the stream with an error.
                val written = candidates.any { password ->
                    try {
                        // Word offset 2 is bit 32, the same place the selection mask starts.
                        send(WriteCommandBuilder().doSelect().power(OUTPUT_POWER).bank("epc").offset(EPC_OFFSET_WORDS)
                            .password(password).data(newEpcHex).criteriaIndex(1).build())
                        true
                    } catch (e: ResponseException) {
                        logger.warn("ZETI write failed: %s", e.message)
                        false
                    }
                }
                val result = if (written) WriteEpcResult.SUCCESS else WriteEpcResult.FAILED
                feedback(if (written) RfidReaderCommon.Feedback.Success else RfidReaderCommon.Feedback.Failure)
                result
            } finally {
                // Reset even when a send throws.
                active.onNext(false)
            }
        }.subscribeOn(Schedulers.io())

    private companion object {
        // The standard Serial Port Profile service UUID.
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        const val RESPONSE_TIMEOUT_MS = 3_000L
        const val IDENTIFY_MS = 500L
        const val OUTPUT_POWER = 300
        const val EPC_START_BITS = 32
        const val EPC_OFFSET_WORDS = 2
        const val KEY_EPC = "EPC"
        const val KEY_RSSI = "RSSI"
    }
}
