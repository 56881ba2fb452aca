/*
 * Adapts a legacy HAL reader driver to the synchronous and flow-based RfidReaderV2 interface,
 * mostly by wrapping suspend driver calls in runBlocking, so those members block the calling
 * thread until the driver answers. initReader must run before other driver work: it connects,
 * settles the regulation and only then marks the reader connected, and cleanupReader reverses
 * that. identify, cycleCount, search and the short inventory behind writeEpc are all built on one
 * private inventory flow, which sets activeState while it is collected. Driver exceptions from
 * writes and kills become WriteEpcResult and DestroyEpcResult values instead of being thrown.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.devices.util.ReaderPowerConfig
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.legacy.drivers.bluebird.rfid.SearchFilterPredicate
import com.galneto.retail.legacy.hal.BatteryState
import com.galneto.retail.legacy.hal.rfid.driver.LegacyRFIDReaderDeviceDriver
import com.galneto.retail.legacy.hal.rfid.driver.MemoryBank
import com.galneto.retail.legacy.hal.rfid.driver.TagKillDeviceParameters
import com.galneto.retail.legacy.hal.rfid.driver.TagWriteDeviceParameters
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagTimeoutException
import com.galneto.retail.legacy.hal.rfid.driver.query.Session
import com.galneto.retail.legacy.hal.rfid.inventory.InventoryParameters
import com.galneto.retail.rfid.util.byteArrayOf
import com.galneto.retail.tagscorer.TagScorer
import com.galneto.retail.tagscorer.model.TagObservationResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.io.IOException
import kotlin.math.roundToInt

/**
 * An [RfidReaderV2] over a legacy HAL reader driver (the Bluebird sled). Inventories run while
 * they are collected and mark the reader active; writes and kills select the target EPC first.
 */
@ExperimentalCoroutinesApi
abstract class AmpedRfidArmadaReader(
    private val driver: LegacyRFIDReaderDeviceDriver,
    private val scorer: TagScorer,
    private val saveRssiInBackground: Boolean,
    private val feedback: ReaderFeedback?,
    private val searchFeedback: SearchFeedback,
    private val settings: RfidReaderSettings,
    private val countryCode: String,
    private val ignoreRegulationConflictForRegistration: Boolean,
) : RfidReaderV2 {

    /**
     * Set to true only at the end of a successful initReader and back to false in cleanupReader;
     * resetReader leaves it unchanged.
     */
    private val connectedState = MutableStateFlow(false)
    /**
     * True from the start to the end of collection of any inventory flow, including when
     * collection is cancelled or fails.
     */
    private val activeState = MutableStateFlow(false)
    /**
     * Written only by setRegulation, so it stays false until initReader has found the country's
     * regulation among those the reader supports; cleanupReader does not clear it.
     */
    private var setRegulationSupported = false

    /** The driver's battery reports, without the empty start value. */
    protected val batteryStateUpdates: Flow<BatteryState> get() = driver.battery.filterNotNull()

    /**
     * Only CHARGING maps to ChargingUsb; every other battery status, including unknown ones,
     * reports NotCharging with the same capacity.
     */
    protected fun toChargingStatus(state: BatteryState): ChargingStatus = ChargingStatus(
        if (state.status == BatteryState.Status.CHARGING) ChargingStatus.Mode.ChargingUsb else ChargingStatus.Mode.NotCharging,
        state.capacity,
    )

    /**
     * Open so subclasses can supply another source; the chargingStatus LiveData below is built
     * from whatever this returns.
     */
    open fun chargingStatus(): Flow<ChargingStatus> = batteryStateUpdates.map { toChargingStatus(it) }

    /**
     * Lazy, so the LiveData is created once on first access and keeps using the flow that
     * chargingStatus() returned at that moment.
     */
    override val chargingStatus: LiveData<ChargingStatus> by lazy { chargingStatus().asLiveData() }

    override val activeStatus: LiveData<Boolean> by lazy { activeState.asLiveData() }

    override val connectionStatus: Flow<Boolean> get() = connectedState

    /**
     * Any failure, including calling it before the driver is connected, yields null instead of an
     * exception.
     */
    override val currentRegulation: Regulation? get() = runBlocking { runCatching { driver.getRegulation() }.getOrNull() }

    /**
     * Unlike currentRegulation, driver exceptions are not caught here and reach the caller.
     */
    override val supportedRegulations: Set<String> get() = runBlocking { driver.getSupportedRegulations().map { it.code }.toSet() }

    /**
     * Reads modelNumber, so each access runs a blocking driver query; any model not starting with
     * RFR900, including an empty one, counts as the RFR901 sled.
     */
    override val readerType: RfidReaderCommon.Type get() = if (modelNumber.startsWith("RFR900")) RfidReaderCommon.Type.BluebirdRFR900Sled else RfidReaderCommon.Type.BluebirdRFR901Sled

    override val formFactor: RfidReaderCommon.FormFactor = RfidReaderCommon.FormFactor.GUN

    override val name: String get() = driver.name

    override val address: String get() = driver.address

    override val manufacturer: String get() = driver.manufacturer

    /**
     * Not cached: each read asks the driver again; null becomes an empty string.
     */
    override val serialNumber: String get() = runBlocking { driver.getSerialNumber() } ?: ""

    /**
     * Goes through the open getReaderModel, so a subclass override changes this value and
     * readerType as well.
     */
    override val modelNumber: String get() = runBlocking { getReaderModel() } ?: ""

    override val hardwareVersion: String = ""

    override val softwareVersion: VersionNumber get() = VersionNumber(runBlocking { driver.getFirmwareVersion() })

    open suspend fun getReaderModel(): String? = driver.getModel()

    override fun hasIndependentFeedback(): Boolean = false

    override fun hasBarcodeReader(): Boolean = false

    /**
     * Reflects the last initReader only; it is false if the country had no matching regulation and
     * the conflict was ignored.
     */
    override fun isSetRegulationSupported(): Boolean = setRegulationSupported

    override fun isConnected(): Boolean = connectedState.value

    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        this.feedback?.feedback(feedback)
    }

    /** Connects the driver and sets the regulation of [countryCode]; blocks the calling thread. */
    @Throws(IOException::class, InterruptedException::class)
    override fun initReader() = runBlocking {
        // The driver must be connected before setRegulation, since every regulation query is a
        // driver command.
        driver.connect()
        setRegulation()
        // Reached only if connect and setRegulation both returned; if either throws, the state
        // stays false and no Connect feedback is given.
        connectedState.value = true
        feedback(RfidReaderCommon.Feedback.Connect)
    }

    private suspend fun setRegulation() {
        val regulation = Regulation.regulationForOrNull(countryCode)
        val supported = driver.getSupportedRegulations()
        when {
            // Example: the country maps to regulation X and the reader lists X; the reader is
            // switched to X only when the settings force an override or it currently reports
            // another code, otherwise no command is sent.
            regulation != null && supported.any { it.code == regulation.code } -> {
                setRegulationSupported = true
                if (settings.shouldOverrideRegulation() || driver.getRegulation().code != regulation.code) {
                    driver.setRegulation(regulation)
                }
            }
            // With the flag set, an unknown country or a regulation the reader lacks is only
            // logged and initReader still succeeds on the reader's current regulation.
            ignoreRegulationConflictForRegistration -> Timber.w("No regulation of the reader fits $countryCode")
            else -> throw IOException("No regulation of the reader fits $countryCode")
        }
    }

    /**
     * Stops search feedback first so it cannot outlive the connection.
     */
    override fun cleanupReader() = runBlocking {
        searchFeedback.stop()
        driver.disconnect()
        // Checked before the state is cleared, so calling cleanupReader twice gives only one
        // Disconnect feedback.
        if (connectedState.value) feedback(RfidReaderCommon.Feedback.Disconnect)
        connectedState.value = false
    }

    /**
     * Open so subclasses can change what a reset does; the default reconnects without touching
     * connectedState.
     */
    open fun reset() = resetReader()

    /** Disconnects and connects the driver again, keeping the regulation. */
    protected fun resetReader() = runBlocking {
        driver.disconnect()
        driver.connect()
    }

    /** Session, and the read power of [type] as a fraction of the driver's power range. */
    override fun configureForInventory(type: RfidInventoryType) = runBlocking {
        // S2 is used only for COUNT inventories with the high-volume setting on; every other type,
        // and COUNT without it, uses S1.
        val session = if (type == RfidInventoryType.COUNT && settings.shouldUseHighVolumeSession()) Session.S2 else Session.S1
        // Writes and kills leave a selection on their target EPC in the serial driver; clearing it
        // keeps the next inventory from being limited to that tag.
        driver.clearTagSelectionCriteria()
        driver.setupInventory(InventoryParameters(session))
        val min = driver.getMinPowerOutput()
        val max = driver.getMaxPowerOutput()
        // Example: with min 5, max 30 and a read fraction of 0.6, the power is 5 + round(25 × 0.6)
        // = 20; a fraction of 0 gives min and 1 gives max.
        driver.setPowerOutput(min + ((max - min) * ReaderPowerConfig.provideReadPowerFractionForType(type, settings)).roundToInt())
    }

    /**
     * Cold: nothing reaches the driver until a collector starts, and each collection runs its own
     * driver inventory.
     */
    private fun inventory() = driver.performInventory()
        .onStart { activeState.value = true }
        .onCompletion { activeState.value = false }

    override fun identify(): Flow<EpcObservation> = IdentifyObservationFlow(inventory())

    /**
     * Order of stages: map the raw inventory, log, filter, log again; both loggers are new for
     * each call.
     */
    override fun cycleCount(): Flow<EpcObservation> {
        val before = LogBeforeFilter()
        val after = LogAfterFilter()
        return CycleCountValidGtinFilter(CycleCountObservationMap(inventory()).onEach { before(it) }).onEach { after(it) }
    }

    /**
     * The predicate is built once per call from the filter and GTIN set; every observation is
     * logged before it is filtered, and only matching ones reach the RSSI feedback and the
     * collector.
     */
    override fun search(filter: RfidReaderCommon.SearchFilter, gtins: Set<String>): Flow<EpcObservation> {
        val predicate = SearchFilterPredicate(filter, gtins)
        val logger = EpcBeforeFilterLogger()
        // The downstream onStart runs before the upstream inventory starts, so searchFeedback
        // starts before activeState turns true, and it is stopped on every kind of completion.
        return IdentifyObservationFlow(inventory())
            .onEach { logger(it) }
            .filter { predicate(it) }
            .onEach { if (saveRssiInBackground) searchFeedback.setObservationRssi(it.rssi) }
            .onStart { searchFeedback.start() }
            .onCompletion { searchFeedback.stop() }
    }

    /**
     * Built on the driver's event flow; it emits only when the driver emits events.
     */
    override fun buttonUp(): Flow<Unit> {
        val logger = ButtonUpLogger()
        return ButtonUpUnitMap(ButtonUpReleasedFilter(ButtonUpTriggerFilter(driver.events))).onEach { logger(it) }
    }

    /**
     * error throws IllegalStateException when readBarcode is called, not when the flow is
     * collected.
     */
    override fun readBarcode(): Flow<String> =
        error("Currently Bluebird RFR RFID readers with barcode scanner are not supported")

    /** Without a target the tag the scorer picks from a short inventory gets the new EPC. */
    override suspend fun writeEpc(newEpcHex: String): WriteEpcResult? =
        when (val best = scorer.bestTagObservation(shortInventory())) {
            is TagObservationResult.Success -> write(newEpcHex, best.hex)
            // No result here is null, although the signature allows it.
            TagObservationResult.TooManyTags -> WriteEpcResult.TOO_MANY_LABELS
            TagObservationResult.None -> WriteEpcResult.NO_LABELS
        }

    /**
     * With an explicit target, no inventory runs and the scorer is not used.
     */
    override suspend fun writeEpc(newEpcHex: String, targetEpcHex: String): WriteEpcResult? = write(newEpcHex, targetEpcHex)

    /**
     * Runs identify for at most IDENTIFY_WINDOW_MILLIS; because toList appends into seen as it
     * goes, the observations gathered before the timeout remain after cancellation. A tag seen
     * three times in the window appears three times.
     */
    private suspend fun shortInventory(): List<EpcObservation> {
        val seen = mutableListOf<EpcObservation>()
        withTimeoutOrNull(IDENTIFY_WINDOW_MILLIS) { identify().toList(seen) }
        return seen
    }

    private suspend fun write(newEpcHex: String, targetEpcHex: String): WriteEpcResult = try {
        // The shown serial driver divides the offset by 16, so 32 bits start the write at word 2
        // of the EPC bank.
        driver.writeTag(byteArrayOf(targetEpcHex), TagWriteDeviceParameters(MemoryBank.EPC, byteArrayOf(newEpcHex), EPC_OFFSET_BITS))
        WriteEpcResult.SUCCESS
    } catch (e: IOException) {
        // Only IOExceptions are mapped; any other exception from the driver reaches the caller.
        when (e) {
            is TagTimeoutException -> WriteEpcResult.NO_LABELS
            is TagAccessException -> WriteEpcResult.PASSWORD_ERROR
            else -> WriteEpcResult.FAILED.also { Timber.w(e) }
        }
    }

    /** Tries each kill password in turn; a tag that answers none of them keeps its EPC. */
    override suspend fun destroy(epcHex: String, passwords: LongArray): DestroyEpcResult? {
        // An empty passwords array skips the loop and returns INCORRECT_PASSWORD without
        // contacting the tag.
        val epc = byteArrayOf(epcHex)
        for (password in passwords) {
            try {
                // toInt keeps the low 32 bits of each Long. Example: with passwords [a, b], if a
                // is refused and b accepted, two kill commands are sent and SUCCESS is returned.
                driver.killTag(epc, TagKillDeviceParameters(killPassword = byteArrayOf(password.toInt())))
                return DestroyEpcResult.SUCCESS
            } catch (e: TagTimeoutException) {
                // A timeout ends the loop at once; the remaining passwords are not tried.
                return DestroyEpcResult.TAG_NOT_FOUND
            } catch (e: TagAccessException) {
                Timber.d("kill password refused")
            } catch (e: IOException) {
                Timber.w(e)
                return DestroyEpcResult.FAILED
            }
        }
        return DestroyEpcResult.INCORRECT_PASSWORD
    }

    /**
     * Each call returns a new wrapper around this reader.
     */
    override fun v1(): RfidReader = object : BaseRfidReader(this) {}

    private companion object {
        /**
         * Offset of the new EPC data in the EPC memory bank, in bits.
         */
        const val EPC_OFFSET_BITS = 32
        /**
         * Length of the inventory that picks a target when writeEpc has none.
         */
        const val IDENTIFY_WINDOW_MILLIS = 500L
    }
}
