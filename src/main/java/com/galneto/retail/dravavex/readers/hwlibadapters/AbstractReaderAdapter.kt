/*
 * Adapts a HAL RFIDReader to the app's V2 reader interface. Every operation first looks up the
 * reader the DeviceManager reports as connected, keeping it only if its address matches this
 * adapter's Bluetooth device, and gets an empty value, an error or no emission when none matches.
 * Identify, cycle count and search all run one query flow mapped to EpcObservation. Write and
 * destroy stage an EPC select before the tag operation and clear it in finally. Reader settings
 * are staged and then applied by commitStagedSettings. initReader must come first: it connects,
 * waits for the reader and sets the regulation before onPostConnect, and cleanupReader stops the
 * search feedback and cancels the jobs of the shared scope.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReaderFirmware
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmwareV2
import com.galneto.retail.dravavex.devices.util.ReaderPowerConfig
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.State
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.rfid.BatteryEvent
import com.galneto.retail.hal.rfid.QueryResponse
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.RegulationChooser
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException
import com.galneto.retail.hal.rfid.driver.query.Session
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.session.parameters.defaultQueryOnSelectFlagParameters
import com.galneto.retail.hal.session.parameters.defaultQueryParameters
import com.galneto.retail.hal.session.parameters.defaultSelectOnEPCParameters
import com.galneto.retail.hal.triggerReleaseEvents
import com.galneto.retail.legacy.drivers.bluebird.rfid.SearchFilterPredicate
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.rfid.util.byteArrayOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okio.BufferedSource
import timber.log.Timber
import java.io.IOException
import kotlin.math.roundToInt

/**
 * An [RfidReaderFirmwareV2] over the HAL reader that [deviceManager] has connected for
 * [bluetoothDevice] (any connected reader when there is no Bluetooth device, as for a sled).
 * Each inventory type stages its session and read power before the query starts.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@SuppressLint("MissingPermission")
abstract class AbstractReaderAdapter(
    val deviceManager: DeviceManager,
    private val bluetoothDevice: BluetoothDevice?,
    private val readerFeedback: ReaderFeedback,
    private val settings: RfidReaderSettings,
    private val countryCode: String,
    private val ignoreRegulationConflictForRegistration: Boolean = false,
) : RfidReaderFirmwareV2 {

    /**
     * With a SupervisorJob, one failing child does not cancel its siblings. cleanupReader cancels
     * only the children, so the scope can still take new jobs afterwards.
     */
    protected val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Signals from the tag search are routed through this adapter's feedback(), so an override of
     * feedback() in a subclass also covers search feedback.
     */
    private val searchFeedback by lazy { TagSearchFeedback(object : ReaderFeedback {
        override fun feedback(feedback: RfidReaderCommon.Feedback) = this@AbstractReaderAdapter.feedback(feedback)
    }) }

    /**
     * The getter builds a new mapped flow on each access. The flow emits null when no reader is
     * connected or when the connected reader has another address.
     */
    private val connectedReader: Flow<RFIDReader?>
        get() = deviceManager.connectedRFIDReader.map { reader -> reader?.takeIf { isOwnReader(it) } }

    private fun isOwnReader(reader: RFIDReader) = bluetoothDevice == null || reader.address == bluetoothDevice.address

    /**
     * Reads only the current value and does not wait, so it gives null while a connection is still
     * being made.
     */
    fun getConnectedReaderOrNull(): RFIDReader? = deviceManager.connectedRFIDReader.value?.takeIf { isOwnReader(it) }

    /**
     * Throws IllegalStateException through error(). write, destroy and initReader do not catch it,
     * so it propagates to their callers.
     */
    suspend fun requireConnectedReader(): RFIDReader = getConnectedReaderOrNull() ?: error("No reader connected!")

    /** Reads a string from the reader on the calling thread; no answer gives "". */
    protected fun fetchStringFromReader(function: suspend () -> String?): String =
        runBlocking { NullToEmptyStringAction(function).run() }

    /**
     * The property's default JVM getter name would be getReaderNumber, which would clash with the
     * getReaderNumber() function the getter calls.
     */
    @get:JvmName("readerNumberOf")
    val readerNumber: String
        get() = getReaderNumber()

    /**
     * This is the default mapping. TSLAdapter overrides it to map each response itself, with the
     * RSSI in tenths.
     */
    open fun Flow<QueryResponse>.mapEpcObservation(): Flow<EpcObservation> = MapEpcObservationFlow(this)

    /** Called once the reader is connected and its regulation is set. */
    protected open fun onPostConnect() = Unit

    /**
     * Blocks the calling thread while the reader answers. The value is null when no reader of this
     * device is connected.
     */
    override val currentRegulation: Regulation?
        get() = runBlocking { getConnectedReaderOrNull()?.getCurrentRegulation() }

    override val connectionStatus: Flow<Boolean>
        get() = connectedReader.map { it != null }

    /**
     * flatMapLatest switches to the battery flow of each newly connected reader. filterNotNull
     * keeps the last status while no reader is connected. Battery events other than Charging and
     * Discharging emit nothing, so the previous status stays.
     */
    override val chargingStatus: LiveData<ChargingStatus> by lazy {
        connectedReader.filterNotNull().flatMapLatest { it.battery }.transformLatest { event ->
            when (event) {
                is BatteryEvent.Charging -> emit(ChargingStatus(ChargingStatus.Mode.ChargingUsb, event.level))
                is BatteryEvent.Discharging -> emit(ChargingStatus(ChargingStatus.Mode.NotCharging, event.level))
                else -> Unit
            }
        }.asLiveData()
    }

    /** Busy shows at once; idle only after it has lasted [BusyStateDelayMapper]'s delay. */
    override val activeStatus: LiveData<Boolean> by lazy {
        // A missing reader counts as IDLE, so a disconnect ends a busy state once the debounce has
        // passed.
        connectedReader.flatMapLatest { it?.state ?: flowOf(State.IDLE) }
            .debounce(BusyStateDelayMapper)
            .map { it == State.BUSY }
            .asLiveData()
    }

    /**
     * Without a connected reader the answer is false.
     */
    override fun hasBarcodeReader(): Boolean = runBlocking { getConnectedReaderOrNull()?.hasBarcodeScanner() ?: false }

    override fun isSetRegulationSupported(): Boolean = true

    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        readerFeedback.feedback(feedback)
    }

    /**
     * Only the regulation codes are returned. Without a reader the set is empty.
     */
    override val supportedRegulations: Set<String>
        get() = runBlocking { getConnectedReaderOrNull()?.getSupportedRegulations()?.map { it.code }?.toSet() ?: emptySet() }

    /**
     * The reader is looked up when the flow is collected, not when query() is called, so a missing
     * reader fails at collection time.
     */
    private fun query(): Flow<EpcObservation> = flow {
        emitAll(requireConnectedReader().performQuery())
    }.mapEpcObservation().onStart { OnStartLogger()(this) }.onEach { LogObservation()(it) }

    /** One identify is a short read, [IDENTIFY_MILLIS] long: the reader's query runs until stopped. */
    override fun identify(): Flow<EpcObservation> = flow { withTimeoutOrNull(IDENTIFY_MILLIS) { emitAll(query()) } }

    /**
     * Runs the same query as identify, with no time limit; the output passes through
     * CycleCountFilterFlow.
     */
    override fun cycleCount(): Flow<EpcObservation> = CycleCountFilterFlow(query())

    /**
     * Only observations that come out of the filtered flow reach the search feedback.
     */
    override fun search(filter: RfidReaderCommon.SearchFilter, gtins: Set<String>): Flow<EpcObservation> =
        SearchFilterFlow(query(), SearchFilterPredicate(filter, gtins)).onEach { searchFeedback.process(it) }

    /**
     * With no target EPC, selectEpc stages nothing, so the write goes to whichever tag answers.
     * clearSelection still runs afterwards.
     */
    override suspend fun writeEpc(newEpcHex: String): WriteEpcResult? = write(newEpcHex, null)

    override suspend fun writeEpc(newEpcHex: String, targetEpcHex: String): WriteEpcResult? = write(newEpcHex, targetEpcHex)

    /**
     * Timeout, access and IO failures each become a result. Any other exception, such as having no
     * connected reader, propagates after the finally block has cleared the selection.
     */
    private suspend fun write(newEpcHex: String, targetEpcHex: String?): WriteEpcResult = try {
        val reader = requireConnectedReader()
        selectEpc(reader, targetEpcHex)
        reader.performWrite(WriteParameters(MemoryBank.EPC, byteArrayOf(newEpcHex), EPC_OFFSET_BITS))
        WriteEpcResult.SUCCESS
    } catch (e: TagTimeoutException) {
        WriteEpcResult.NO_LABELS
    } catch (e: TagAccessException) {
        WriteEpcResult.PASSWORD_ERROR
    } catch (e: IOException) {
        Timber.w(e)
        WriteEpcResult.FAILED
    } finally {
        // Runs on every outcome, so the select of this write cannot carry over into the next
        // inventory.
        clearSelection()
    }

    /**
     * Tries each kill password in turn (none given: the factory password 0); a tag that answers
     * none of them keeps its EPC.
     */
    override suspend fun destroy(epcHex: String, passwords: LongArray): DestroyEpcResult? = try {
        val reader = requireConnectedReader()
        selectEpc(reader, epcHex)
        var result = DestroyEpcResult.INCORRECT_PASSWORD
        // Example with passwords [1, 2]: password 1 raises TagAccessException and the loop goes
        // on; password 2 succeeds and gives SUCCESS. If every password is refused,
        // INCORRECT_PASSWORD remains. A timeout stops the loop at once with TAG_NOT_FOUND.
        for (password in if (passwords.isEmpty()) longArrayOf(0L) else passwords) {
            try {
                // toInt() keeps only the low 32 bits of the Long, so 0x1_0000_0001L is sent as 1.
                reader.performKill(KillParameters(killPassword = byteArrayOf(password.toInt())))
                result = DestroyEpcResult.SUCCESS
                break
            } catch (e: TagTimeoutException) {
                result = DestroyEpcResult.TAG_NOT_FOUND
                break
            } catch (e: TagAccessException) {
                Timber.d("kill password refused")
            }
        }
        result
    } catch (e: IOException) {
        Timber.w(e)
        DestroyEpcResult.FAILED
    } finally {
        clearSelection()
    }

    /**
     * The old select is cleared before the new EPC select and a query keyed on the select flag are
     * staged, so earlier selects do not stack. A single commit applies them together.
     */
    private suspend fun selectEpc(reader: RFIDReader, epcHex: String?) {
        if (epcHex == null) return
        reader.stageClearSelectParameters()
        reader.stageSelectParameters(SelectParameters(listOf(defaultSelectOnEPCParameters(byteArrayOf(epcHex), SelectAction.ASLINVA_DSLINVB))))
        reader.stageQueryParameters(defaultQueryOnSelectFlagParameters())
        reader.commitStagedSettings()
    }

    /**
     * Does nothing when the reader is gone. It stages defaultQueryParameters() in place of the
     * staged query parameters, including a session set by stage().
     */
    private suspend fun clearSelection() {
        val reader = getConnectedReaderOrNull() ?: return
        reader.stageClearSelectParameters()
        reader.stageQueryParameters(defaultQueryParameters())
        reader.commitStagedSettings()
    }

    /**
     * Connects to the discovered reader of [bluetoothDevice] (a sled is connected by the HAL
     * itself), waits for it and sets the regulation of [countryCode].
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun initReader() {
        // Blocks the caller until the connect and the regulation step are done or the timeout
        // fires.
        runBlocking {
            if (getConnectedReaderOrNull() == null) {
                // Only a Bluetooth reader is connected here. The currently discovered readers are
                // passed as a snapshot.
                bluetoothDevice?.let { ConnectToReaderAction(it, this@AbstractReaderAdapter).run(deviceManager.discoveredRfidReaders.value) }
                // Throws TimeoutCancellationException, not IOException, if no matching reader
                // appears within CONNECT_TIMEOUT_MILLIS.
                withTimeout(CONNECT_TIMEOUT_MILLIS) { connectedReader.filterNotNull().first() }
            }
            // Runs even when the reader was already connected, so each initReader checks the
            // regulation again.
            stageRegulation(requireConnectedReader())
        }
        // Called outside runBlocking, only after the regulation step has returned without
        // throwing.
        onPostConnect()
    }

    /**
     * regulationForOrNull only gates the choice: when the country has no known regulation, nothing
     * is chosen, even if the reader supports regulations. Otherwise RegulationChooser picks among
     * the reader's supported ones.
     */
    private suspend fun stageRegulation(reader: RFIDReader) {
        val supported = reader.getSupportedRegulations()
        // The supported regulation that covers the country (a Bluebird sled lists ETSI, not NLD).
        val regulation = Regulation.regulationForOrNull(countryCode)?.let { RegulationChooser.bestRegulationFor(countryCode, supported) }
        when {
            regulation != null -> {
                // When the reader already runs a regulation with the same code, no commit is made,
                // unless the settings ask for an override.
                if (settings.shouldOverrideRegulation() || reader.getCurrentRegulation()?.code != regulation.code) {
                    reader.stageRegulation(regulation)
                    reader.commitStagedSettings()
                }
            }
            // With the flag set, a missing fit only logs and the reader keeps its current
            // regulation. Without it, the IOException leaves initReader.
            ignoreRegulationConflictForRegistration -> Timber.w("No regulation of the reader fits $countryCode")
            else -> throw IOException("No regulation of the reader fits $countryCode")
        }
    }

    /**
     * Does not disconnect the reader; it only stops feedback and cancels the scope's children.
     */
    override fun cleanupReader() {
        searchFeedback.stop()
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Built on the unfiltered connected-reader flow, so trigger releases are not checked against
     * this adapter's address.
     */
    override fun buttonUp(): Flow<Unit> = deviceManager.connectedRFIDReader.triggerReleaseEvents()

    /**
     * When the chosen scanner changes, flatMapLatest drops the stream of the previous scanner and
     * opens the new one.
     */
    override fun readBarcode(): Flow<String> =
        ReadBarcodeFlow(TieTypeFilterFlow(deviceManager.connectedDevices.map { it.filterIsInstance<BarcodeScanner>().toSet() })
            .filterNotNull().flatMapLatest { it.open() })

    /**
     * Each call wraps this adapter in a new instance of the V1 interface.
     */
    override fun v1(): RfidReaderFirmware = object : BaseRfidReaderFirmware(this) {}

    /**
     * The Bluetooth address comes first, then the connected reader's address, then "".
     */
    override val address: String
        get() = bluetoothDevice?.address ?: getConnectedReaderOrNull()?.address ?: ""

    override val serialNumber: String
        get() = fetchStringFromReader { getConnectedReaderOrNull()?.getSerial() }

    override val modelNumber: String
        get() = fetchStringFromReader { getConnectedReaderOrNull()?.getModel() }

    override val manufacturer: String
        get() = getConnectedReaderOrNull()?.manufacturer ?: ""

    /**
     * Without a reader the version is built from "".
     */
    override val softwareVersion: VersionNumber
        get() = VersionNumber(fetchStringFromReader { getConnectedReaderOrNull()?.getFirmwareVersion()?.toString() })

    /** The HAL flashes a reader by version (see [FirmwareUpdateAdapter]), not from a file. */
    override fun firmwareUpdate(source: BufferedSource): Flow<RfidReaderFirmwareCommon.UploadStatus> =
        flow { throw UnsupportedOperationException("HAL readers are flashed through FirmwareUpdateAdapter") }

    override fun isConnected(): Boolean = getConnectedReaderOrNull() != null

    /**
     * Blocks the calling thread until the inventory settings are committed.
     */
    override fun configureForInventory(type: RfidInventoryType) {
        runBlocking {
            ConfigureForInventoryAction(type, this@AbstractReaderAdapter).run()
        }
    }

    /**
     * Only COUNT with the high-volume setting uses session S2; every other case uses S1.
     */
    suspend fun stageInventorySettings(type: RfidInventoryType) =
        stage(type, if (type == RfidInventoryType.COUNT && settings.shouldUseHighVolumeSession()) Session.S2 else Session.S1)

    suspend fun stageIdentifySettings() = stage(RfidInventoryType.IDENTIFY, Session.S1)

    suspend fun stageMoveSettings() = stage(RfidInventoryType.MOVE, Session.S1)

    suspend fun stagePickupsSettings() = stage(RfidInventoryType.PICKUPS_MIN, Session.S1)

    suspend fun stageRemoveDisplaySettings() = stage(RfidInventoryType.REMOVE_DISPLAY, Session.S1)

    /** Full power, capped by the reader power setting. */
    suspend fun stageMaxPowerSettings() = stage(RfidInventoryType.COUNT, Session.S1)

    /** Session, and the read power of [type] as a fraction of the reader's power range. */
    private suspend fun stage(type: RfidInventoryType, session: Session) {
        // Example: min 10, max 30, fraction 0.5 gives 10 + round(20 × 0.5) = 20. With fraction
        // 0.33 it gives 10 + round(6.6) = 17. The result never falls below min for a fraction of 0
        // or more.
        val reader = requireConnectedReader()
        val min = reader.getMinPowerOutput()
        val max = reader.getMaxPowerOutput()
        val fraction = ReaderPowerConfig.provideReadPowerFractionForType(type, settings)
        reader.stageQueryParameters(QueryParameters(session = session))
        reader.stagePowerOutput(min + ((max - min) * fraction).roundToInt())
        // One commit applies the session and the power together.
        reader.commitStagedSettings()
    }

    private companion object {
        /**
         * The Gen2 EPC bank begins with a 16-bit CRC and a 16-bit PC word, so the EPC itself
         * starts at bit 32.
         */
        const val EPC_OFFSET_BITS = 32
        /**
         * Limits how long initReader waits for the reader to appear as connected.
         */
        const val CONNECT_TIMEOUT_MILLIS = 10_000L
        const val IDENTIFY_MILLIS = 500L
    }
}
