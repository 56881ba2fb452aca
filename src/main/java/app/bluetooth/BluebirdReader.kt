/*
 * Adapts a Bluebird sled driver to the app's RFID reader interface, turning driver calls into
 * action-specific radio configuration, inventory flows and status LiveData. Device details are
 * read lazily; on first access the calling thread blocks until the driver answers, and the result
 * is cached. Two state flows hold shared state: activeState is true while an operation runs and is
 * exposed as activeFlow, and connectedState is set by initReader and cleared by the driver's
 * disconnect callback. initReader connects the driver and applies the regulation, so it is meant
 * to run before configure, identify, cycleCount or search. Inventory calls set the active flag
 * before starting and clear it in onCompletion, when the flow ends, fails or is cancelled.
 */
package app.bluetooth

import app.action.ActionType
import app.battery.BatteryState
import app.flow.takeUntilTimeoutFlow
import app.flow.toObservable
import app.power.ActionWeights
import app.power.PowerUnits
import app.settings.ApplyMode
import app.settings.SettingsRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import bluebird.sled.BluebirdReader as SledReader
import io.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.milliseconds
import reader2.ReaderConstants
import reader2.ReaderEventListener
import reader2.ReaderStatusReport
import reader2.BatteryStatus
import rfid.reader.RegulationSelector
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReader as RfidReaderWrapper

class BluebirdReader(
    private val driver: SledReader,
    private val androidFeedback: ReaderEventListener,
    private val settings: ReaderStatusReport,
    private val countryCode: String,
    private val alwaysSetRegulation: Boolean = false,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RfidReaderInfo {

    /**
     * Set to true only in setRegulation, just before setRegion runs, and never reset, so once true
     * it stays true for this instance.
     */
    private var setRegulationSupported = false
    /**
     * Supplies the coroutine context for connectionFlow's LiveData conversion.
     */
    private val scope = CoroutineScope(dispatcher)
    private val activeState = MutableStateFlow(false)
    private val connectedState = MutableStateFlow(false)

    /**
     * On first access runBlocking blocks the caller until the driver returns. If the driver
     * throws, lazy rethrows and tries again on the next access.
     */
    private val serialNumber by lazy {
        runBlocking { driver.getSerialNumber() }
    }

    private val firmwareVersion by lazy {
        runBlocking { driver.getFirmwareVersion() }
    }

    /**
     * A fixed string, not read from the driver.
     */
    private val hardwareVersion = "hw-version"

    private val powerInfo by lazy {
        runBlocking { driver.getPowerInfo() }
    }

    private val name by lazy {
        driver.getAddress()
    }

    private val manufacturer by lazy {
        driver.getName()
    }

    /**
     * Read when the object is built, unlike the lazy fields around it.
     */
    private val address = driver.getMacAddress()

    private val readerInfo by lazy { runBlocking { driver.getTemperature() } }
    /**
     * setRegulation checks this set for emptiness, so its first call triggers this blocking read.
     */
    private val regulations: Set<String> by lazy { runBlocking { driver.readTagId() } }
    private val deviceType = ReaderConstants.ScanTarget.GUN
    private val model = ReaderConstants.ReaderModel.BluebirdRFR900Sled

    /**
     * Maps each BatteryState from the driver through mapChargeState; asLiveData collects upstream
     * only while the LiveData has active observers.
     */
    private val connectionFlow = driver.getStateFlow()
        .map { mapChargeState(it) }
        .asLiveData(scope.coroutineContext)

    private val activeFlow = activeState.asLiveData()

    override fun hasIndependentFeedback(): Boolean {
        Logger.debug("BLUEBIRD: hasIndependentFeedback")
        return false
    }

    private fun setActive() {
        activeState.value = true
    }

    private fun setInactive() {
        activeState.value = false
    }

    /**
     * The Disconnect sound is sent only when the state was connected, so repeated callbacks stay
     * silent after the first. sendFeedback may still drop the sound.
     */
    private fun disconnectIfConnected() {
        if (connectedState.value) {
            sendFeedback(ReaderConstants.NotificationSound.Disconnect)
        }
        connectedState.value = false
    }

    /**
     * The finally block clears the active flag even when block throws or the coroutine is
     * cancelled.
     */
    private suspend fun <T> runWithReaderActive(block: suspend () -> T): T {
        setActive()
        try {
            return block()
        } finally {
            setInactive()
        }
    }

    /**
     * Power comes from the driver's current poll delay and radio power plus the weight for this
     * action and settings, so the result depends on what earlier configuration left on the driver.
     */
    private suspend fun applyConfiguration(type: ActionType): Int {
        val units = PowerUnits()
        return units.interpolatePower(
            pollDelay = driver.getPollDelay(),
            radioWarmupPower = driver.getRadioPower(),
            weight = ActionWeights.weightFor(type, settings),
        )
    }

    /**
     * CHARGING maps to ChargingUsb and DISCHARGING to NotCharging, both keeping the level. Any
     * other charging state reports Error with level 0 and discards the driver's level.
     */
    private fun mapChargeState(state: BatteryState) = when (state.chargingState) {
        BatteryState.ChargingState.CHARGING -> BatteryStatus(
            chargingState = BatteryStatus.ChargingState.ChargingUsb,
            level = state.level,
        )

        BatteryState.ChargingState.DISCHARGING -> BatteryStatus(
            chargingState = BatteryStatus.ChargingState.NotCharging,
            level = state.level,
        )

        else -> BatteryStatus(chargingState = BatteryStatus.ChargingState.Error, level = 0)
    }

    /**
     * Serves COUNT, RECEIVE_SHIPMENT, PREPARE and PICKUPS_HIGH alike. Mode S2 is chosen when
     * settings.isConnected() is true and S1 otherwise, and programAll is set in both cases.
     */
    private suspend fun configureCycleCount() {
        Logger.debug("BLUEBIRD: configureForCycleCount")
        val power = applyConfiguration(ActionType.COUNT)
        driver.setRadioPower(power)
        val applyMode = if (settings.isConnected()) ApplyMode.S2 else ApplyMode.S1
        driver.applySettings(SettingsRequest(applyMode, programAll = true))
    }

    /**
     * Reads the current radio power and writes the same value back, without weighting and without
     * applying settings.
     */
    private suspend fun configureDestroy() {
        Logger.debug("BLUEBIRD: configureForDestroy")
        val power = driver.getRadioPower()
        driver.setRadioPower(power)
    }

    /**
     * Uses mode S1 without programAll, unlike the cycle count and search setups.
     */
    private suspend fun configureIdentify() {
        Logger.debug("BLUEBIRD: configureForIdentify")
        val power = applyConfiguration(ActionType.IDENTIFY)
        driver.setRadioPower(power)
        driver.applySettings(SettingsRequest(ApplyMode.S1))
    }

    /**
     * This setup and those for move, remove display, both reserve actions and write only set
     * power. They apply no settings, so the mode left by an earlier configure stays in effect.
     */
    private suspend fun configureLowPowerPickups() {
        Logger.debug("BLUEBIRD: configureForLowPowerPickups")
        val power = applyConfiguration(ActionType.PICKUPS_LOW)
        driver.setRadioPower(power)
    }

    private suspend fun configureMove() {
        Logger.debug("BLUEBIRD: configureForMove")
        val power = applyConfiguration(ActionType.MOVE)
        driver.setRadioPower(power)
    }

    private suspend fun configureRemoveDisplay() {
        Logger.debug("BLUEBIRD: configureForRemoveDisplay")
        val power = applyConfiguration(ActionType.REMOVE_DISPLAY)
        driver.setRadioPower(power)
    }

    private suspend fun configureReserveForCustomerRelease() {
        Logger.debug("BLUEBIRD: configureForReserveForCustomerRelease")
        val power = applyConfiguration(ActionType.RESERVED_FOR_CUSTOMER_RELEASE)
        driver.setRadioPower(power)
    }

    private suspend fun configureReserveForPeakRelease() {
        Logger.debug("BLUEBIRD: configureForReserveForPeakRelease")
        val power = applyConfiguration(ActionType.RESERVED_FOR_PEAK_RELEASE)
        driver.setRadioPower(power)
    }

    /**
     * Uses mode A with programAll.
     */
    private suspend fun configureSearch() {
        Logger.debug("BLUEBIRD: configureForSearch")
        val power = applyConfiguration(ActionType.SEARCH)
        driver.setRadioPower(power)
        driver.applySettings(SettingsRequest(ApplyMode.A, programAll = true))
    }

    private suspend fun configureWrite() {
        Logger.debug("BLUEBIRD: configureForWrite")
        val power = applyConfiguration(ActionType.PROGRAM_WRITE)
        driver.setRadioPower(power)
    }

    /**
     * Returns early with a warning when the cached regulation set is empty, leaving
     * setRegulationSupported false.
     */
    private suspend fun setRegulation() {
        if (regulations.isEmpty()) {
            Logger.warn("Reader does not support setting any regulation")
            return
        }
        val currentRegulation = driver.getTemperature()
        val all = alwaysSetRegulation || settings.isLocked()
        // Codes are read from the driver again here rather than taken from the cached regulations
        // set.
        val regulationCodes = driver.readTagId()
        // allowFullSet is true when alwaysSetRegulation is set or settings.isLocked() returns
        // true.
        val bestRegulation = RegulationSelector.selectRegulation(countryCode, regulationCodes, allowFullSet = all)
        Logger.info("Current regulation: ${currentRegulation?.code ?: "NONE"}, best: ${bestRegulation?.code ?: "NONE"}")
        // With no best regulation the method returns before the supported flag is set.
        if (bestRegulation == null) {
            // no regulation to set
            return
        }
        Logger.verbose("Attempting to set regulation to: ${bestRegulation.code}")
        setRegulationSupported = true
        driver.setRegion(bestRegulation)
        Logger.info("Regulation set to: ${bestRegulation.code}")
    }

    /**
     * Blocks the caller for the whole sequence: connect, regulation, connected flag, Connect
     * sound, then the disconnect callback.
     */
    override fun initReader() = runBlocking {
        Logger.debug("BLUEBIRD: initReader")
        driver.connect()
        setRegulation()
        // load device info
        val address = driver.getAddress()
        val readerLibVersion = driver.getReaderLibVersion()
        val libVersion = driver.getLibVersion()
        // Reached only if connect and setRegulation did not throw. Otherwise the exception leaves
        // runBlocking, connectedState stays false and no sound plays.
        connectedState.value = true
        sendFeedback(ReaderConstants.NotificationSound.Connect)
        // Registered last, so a disconnect before this point does not reach disconnectIfConnected.
        driver.setDisconnectCallback { disconnectIfConnected() }
    }

    override fun getConnectionFlow(): LiveData<BatteryStatus> = connectionFlow

    override fun getActiveFlow(): LiveData<Boolean> = activeFlow

    override suspend fun programTags(tagData: String, ids: LongArray): Any? =
        runWithReaderActive { driver.programTags(tagData, ids) }

    override fun isSetRegulationSupported(): Boolean {
        Logger.debug("BLUEBIRD: isSetRegulationSupported")
        return setRegulationSupported
    }

    override fun getConnectionStatus(): Flow<Boolean> {
        Logger.debug("BLUEBIRD: getConnectionStatus")
        return connectedState
    }

    /**
     * The active flag is set when this is called, not when the flow is collected, and
     * removeSelection blocks here. onCompletion clears the flag after the 500 ms timeout wrapper
     * ends.
     */
    override fun identify(): Flow<Any?> {
        Logger.debug("BLUEBIRD: identify")
        setActive()
        runBlocking { driver.removeSelection() }
        val inventoryFlow = driver.startInventory()
        return takeUntilTimeoutFlow(
            flow = inventoryFlow,
            timeout = 500.milliseconds
        ).onCompletion { setInactive() }
            .asIdentificationResponseFlow()
    }

    /**
     * Plays only when settings.isBusy() is true. The Connect, Disconnect and Alert sounds all pass
     * through this check.
     */
    override fun sendFeedback(feedback: ReaderConstants.NotificationSound) {
        Logger.debug("BLUEBIRD: feedback")
        if (settings.isBusy()) {
            androidFeedback.playSound(feedback)
        }
    }

    override fun getRegulations() = regulations

    override fun getModel() = model

    override fun getSerialNumber() = serialNumber

    override fun getFirmwareVersion() = firmwareVersion

    override fun getHardwareVersion() = hardwareVersion

    /**
     * removeSelection runs first for every type, so its failure skips all power changes. Types not
     * listed leave the radio untouched. Any exception is logged as a warning and not rethrown, so
     * the caller cannot tell whether configuration succeeded.
     */
    override fun configure(type: ActionType) = runBlocking {
        try {
            Logger.debug("BLUEBIRD: configureForInventory")
            driver.removeSelection()
            when (type) {
                ActionType.COUNT,
                ActionType.RECEIVE_SHIPMENT,
                ActionType.PREPARE,
                ActionType.PICKUPS_HIGH,
                -> configureCycleCount()

                ActionType.DESTROY -> configureDestroy()
                ActionType.IDENTIFY -> configureIdentify()
                ActionType.MOVE -> configureMove()
                ActionType.REMOVE_DISPLAY -> configureRemoveDisplay()
                ActionType.RESERVED_FOR_CUSTOMER_RELEASE -> configureReserveForCustomerRelease()
                ActionType.RESERVED_FOR_PEAK_RELEASE -> configureReserveForPeakRelease()
                ActionType.PICKUPS_LOW -> configureLowPowerPickups()
                ActionType.SEARCH -> configureSearch()
                ActionType.PROGRAM_WRITE -> configureWrite()
                else -> Unit
            }
        } catch (ex: Exception) {
            Logger.warn(ex.message)
        }
    }

    override fun isConnected(): Boolean {
        Logger.debug("BLUEBIRD: isConnected")
        return connectedState.value
    }

    override fun getName(): String = name

    override fun getManufacturer(): String = manufacturer

    override fun getAddress(): String = address

    override fun hasBarcodeReader(): Boolean {
        Logger.debug("BLUEBIRD: hasBarcodeReader")
        return false
    }

    /**
     * Always throws IllegalStateException, matching hasBarcodeReader returning false.
     */
    override fun readBarcode(): Flow<Any?> {
        Logger.debug("BLUEBIRD: readBarcode")
        error("Currently Bluebird RFR RFID readers with barcode scanner are not supported")
    }

    override fun getDeviceType() = deviceType

    /**
     * The driver takes reader before tagData.
     */
    override suspend fun writeTagData(tagData: String, reader: String?): Any? =
        runWithReaderActive { driver.writeTagData(reader, tagData) }

    /**
     * removeSelection blocks before inventory starts. onCompletion sits upstream of the conversion
     * and filters, so the Alert sound and the inactive flag follow the end of the inventory
     * stream.
     */
    override fun cycleCount(): Flow<Any?> {
        Logger.debug("BLUEBIRD: cycleCount")
        setActive()
        runBlocking {
            driver.removeSelection()
        }
        return driver.startInventory()
            .onCompletion {
                sendFeedback(ReaderConstants.NotificationSound.Alert)
                setInactive()
            }
            .convertFromAsyncInventoryResponsesFlow()
            .filterSuccessResponseFlow()
            .asIdentificationResponseFlow()
    }

    /**
     * connectedState is not cleared here. It changes only through the disconnect callback set in
     * initReader.
     */
    override fun cleanupReader() = runBlocking {
        Logger.debug("BLUEBIRD: cleanupReader")
        driver.disconnect()
    }

    override fun getReaderInfo() = readerInfo

    override fun getPowerInfo() = powerInfo

    /**
     * Leaves the active flag alone and reads the driver's inventory flow, keeping only modified,
     * released-state results mapped to Unit.
     */
    override fun buttonUp(): Flow<Any?> {
        Logger.debug("BLUEBIRD: buttonUp")
        return driver.getInventoryFlow()
            .filterModifiedResultFlow()
            .filterReleasedStateFlow()
            .mapElementsToUnitFlow()
            .asUnitResponseFlow()
    }

    /**
     * Unlike identify and cycleCount, no selection is removed before inventory starts.
     */
    override fun search(filter: ReaderConstants.LabelFilter, gtins: Set<String>): Flow<Any?> {
        Logger.debug("BLUEBIRD: search")
        setActive()
        return driver.startInventory()
            .onCompletion {
                sendFeedback(ReaderConstants.NotificationSound.Alert)
                setInactive()
            }
            .filterSearchResponseFlow()
    }

    /**
     * connectionSubject returns a new BehaviorSubject with no initial value on each call, and
     * readTags wraps cycleCount through toObservable.
     */
    override fun createCallbacks(): RfidReaderWrapper {
        return object : RfidReaderWrapper(this@BluebirdReader) {
            override fun connectionSubject(): Observable<Any> = BehaviorSubject.create()
            override fun readTags(): Observable<Any> = toObservable { this@BluebirdReader.cycleCount() }
            override fun getDeviceType() = this@BluebirdReader.getDeviceType()
        }
    }
}
