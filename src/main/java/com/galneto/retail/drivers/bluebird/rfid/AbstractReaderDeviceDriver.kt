/*
 * Drives a Bluebird SLED reader. SDK calls go through command when the call returns its result
 * directly, and through awaitAnswer when the result arrives as a message to a handler registered
 * on messageHandlers. commandMutex puts these calls, and a whole inventory, in a single line, so
 * that they do not overlap. connect reads the model and firmware (both cached until resetState),
 * builds the firmware-flash capability and starts battery updates. The stage methods only record
 * values, and commitStagedSettings sends them.
 */
package com.galneto.retail.drivers.bluebird.rfid

import android.content.Context
import android.os.HandlerThread
import co.kr.veldazo.sled.AbstractReader
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFirmwareVersion
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.capabilities.BluebirdFirmwareFlashCapability
import com.galneto.retail.drivers.bluebird.rfid.handlers.BatteryStateMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.GetBatteryStatusCommand
import com.galneto.retail.drivers.bluebird.rfid.handlers.GetChargeStateCommand
import com.galneto.retail.drivers.bluebird.rfid.handlers.InventoryMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.ReadMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.SuspendCancellableMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.TriggerMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.killTagMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.lockTagMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.regionChangedMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.handlers.writeTagMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.internal.ReaderModel
import com.galneto.retail.drivers.bluebird.rfid.internal.checkRFResult
import com.galneto.retail.drivers.bluebird.rfid.internal.checkSDResult
import com.galneto.retail.drivers.bluebird.rfid.internal.firmwareNumberOf
import com.galneto.retail.drivers.bluebird.rfid.internal.maxPowerOutputFor
import com.galneto.retail.drivers.bluebird.rfid.internal.readerModelOf
import com.galneto.retail.drivers.bluebird.rfid.internal.regulationForIndex
import com.galneto.retail.drivers.bluebird.rfid.internal.regulationsOf
import com.galneto.retail.drivers.bluebird.rfid.internal.rfRegionOf
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.rfid.DisconnectEvent
import com.galneto.retail.hal.rfid.Event
import com.galneto.retail.hal.rfid.capabilities.Capability
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.driver.exception.UnsupportedRegulationException
import com.galneto.retail.hal.rfid.inventory.LinkProfile
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.hal.settings.ListSetting
import com.galneto.retail.hal.settings.Setting
import com.galneto.retail.hal.rfid.driver.query.Target
import com.galneto.retail.rfid.util.hexStringOf
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * The RFID reader driver for Bluebird RFR90x readers on top of the Bluebird SLED SDK. The SDK
 * answers through messages on [messageHandlers]; commands wait for their answer there. Settings are
 * staged and only sent to the reader by [commitStagedSettings].
 *
 * Power values are in tenths of a dBm, as everywhere in the HAL.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class AbstractReaderDeviceDriver<T : AbstractReader>(
    protected val context: Context,
    private val suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>,
    name: String,
    transport: Transport,
    address: String,
) : RFIDReaderDeviceDriver(name, "Bluebird", transport, address, SDK_VERSION) {

    companion object {
        /**
         * Passed to the base driver as its SDK version string.
         */
        const val SDK_VERSION = "5.80.27.14"

        /**
         * Pause after an SDK call before the next one, which the SDK needs.
         */
        val SDK_CALL_DELAY = 100.milliseconds

        /**
         * How long awaitAnswer waits for the answer message before withTimeout cancels the wait,
         * which also unregisters the handler.
         */
        private val COMMAND_TIMEOUT = 5.seconds

        private const val TRIGGER_FUNCTION = "rfidreader.generic.trigger0.function"
        /**
         * Reported by getMinPowerOutput in tenths of a dBm, so 50 is 5 dBm.
         */
        private const val MIN_POWER_OUTPUT = 50
    }

    /**
     * Started at once, because messageHandlers needs this thread's looper; the thread name carries
     * the driver name.
     */
    private val handlerThread = HandlerThread("bluebird-${name}").apply { start() }

    /**
     * Receives the SDK's messages on the handler thread and passes them to the registered handlers.
     */
    protected val messageHandlers = MessageReceiver(handlerThread.looper)
    /**
     * A dispatcher on the handler that receives the SDK's messages, so coroutines in scope and
     * every command block run on that one thread.
     */
    protected val dispatcher = messageHandlers.asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed child coroutine launched here from cancelling the others.
     */
    protected val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Held by connect and disconnect, so that they never interleave.
     */
    protected val connectMutex = Mutex()

    /**
     * One SDK command at a time; an inventory holds it for as long as it runs.
     */
    private val commandMutex = Mutex()

    /**
     * The flow that the battery and trigger handlers and onDisconnect emit into, exposed to
     * subclasses.
     */
    protected val eventFlow: MutableSharedFlow<Event> get() = mutableEvents

    /**
     * The SDK reader while connected, null otherwise.
     */
    protected var reader: T? = null

    /**
     * SDK calls read the reader through this property, so a call made while disconnected throws
     * NotConnectedException instead of running on a null reader.
     */
    protected val sdkReader: T
        get() = reader ?: throw NotConnectedException("Reader not connected")

    /**
     * readerModel and firmwareVersion are caches that are filled on first request and cleared by
     * resetState.
     */
    private var readerModel: ReaderModel? = null
    private var firmwareVersion: BluebirdFirmwareVersion? = null
    private var supportedCapabilities: Set<Capability> = emptySet()

    /**
     * Each staged value waits here until commitStagedSettings sends it; null means there is
     * nothing to send.
     */
    private var stagedRegulation: Regulation? = null
    private var stagedSelectParameters: SelectParameters? = null
    private var stagedQueryParameters: QueryParameters? = null
    private var stagedPower: Int? = null
    private var stagedTriggerMode: Int? = null
    /**
     * Set by the last committed selection, and passed as the selection flag to every inventory,
     * read, write, lock and kill.
     */
    private var selectionActive = false

    /**
     * Both battery commands fetch the reader only when they run and share commandMutex, so they
     * wait behind any running command or inventory.
     */
    private val batteryHandler = BatteryStateMessageHandler(
        mutableEvents,
        GetBatteryStatusCommand({ sdkReader }, commandMutex),
        GetChargeStateCommand({ sdkReader }, commandMutex),
        scope
    )

    /**
     * These two handlers stay registered for the driver's whole life; per-command handlers are
     * added and removed inside awaitAnswer.
     */
    init {
        messageHandlers.registerHandler(batteryHandler)
        messageHandlers.registerHandler(TriggerMessageHandler(mutableEvents, scope))
    }

    /**
     * Empty until connect builds the flash capability, and empty again after resetState.
     */
    override val capabilities: Set<Capability> get() = supportedCapabilities

    /**
     * Fails when the SDK gave no reader to work with.
     */
    protected fun verifyConnectState() {
        if (reader == null) throw NotConnectedException("The Bluebird SDK gave no reader")
    }

    /**
     * Forgets what was read from and staged for the reader, so the next connection starts afresh.
     */
    protected fun resetState() {
        readerModel = null
        firmwareVersion = null
        supportedCapabilities = emptySet()
        stagedRegulation = null
        stagedSelectParameters = null
        stagedQueryParameters = null
        stagedPower = null
        stagedTriggerMode = null
        // Cleared so that a new connection passes no selection flag until a selection is
        // committed.
        selectionActive = false
    }

    /**
     * Subclasses call this once the link to the reader is up: reads the reader's details, offers
     * the firmware update and starts the battery reports.
     */
    override suspend fun connect() {
        // The model is read first because getFirmwareVersion needs it for the compatibility group;
        // both results stay cached.
        val model = readerModel().model
        val version = getFirmwareVersion()
        // Replaces the whole set, so the firmware-flash capability built for this model and
        // version is the only capability.
        supportedCapabilities = setOf(
            BluebirdFirmwareFlashCapability(
                this,
                FirmwareUpgradeHandler(sdkReader, messageHandlers, scope),
                context.resources,
                suppliedFirmwares,
                model,
                version
            )
        )
        batteryHandler.update()
    }

    /**
     * The reader went away (detached or out of range): tell the HAL, which disconnects it.
     */
    fun onDisconnect() {
        // Launched in scope because emit suspends and this function does not.
        scope.launch { mutableEvents.emit(DisconnectEvent) }
    }

    /**
     * A barcode scanner driver when the reader model has one.
     */
    suspend fun createBarcodeScannerDriverOrNull(): BarcodeScannerDeviceDriver? =
        if (readerModel().hasBarcodeScanner) {
            // The scanner gets the reader through a lambda and shares this driver's message
            // receiver.
            BluebirdReaderBarcodeScannerDriver("${readerModel().model} scanner", { sdkReader }, messageHandlers)
        } else {
            null
        }

    /**
     * The serial-number answer is decoded once; later calls return the cached model without
     * touching the reader.
     */
    private suspend fun readerModel(): ReaderModel =
        readerModel ?: command { readerModelOf(checkSDResult(sdkReader.SD_GetSerialNumber())) }.also { readerModel = it }

    /**
     * Runs [block] on the SDK thread while no other command runs.
     */
    private suspend fun <R> command(block: () -> R): R = commandMutex.withLock {
        // Switches to the SDK thread whatever dispatcher the caller is on.
        withContext(dispatcher) {
            val result = block()
            // The pause runs while the lock is still held, so the next command also waits it out.
            delay(SDK_CALL_DELAY)
            result
        }
    }

    /**
     * Sends an SDK command that answers with a message, and waits for that answer.
     */
    private suspend fun <R> awaitAnswer(
        createHandler: (CancellableContinuation<R>) -> SuspendCancellableMessageHandler<R>,
        send: () -> Int
    ): R = commandMutex.withLock {
        // Covers both sending and waiting for the answer; when it expires, the cancellation
        // callback unregisters the handler.
        withTimeout(COMMAND_TIMEOUT) {
            suspendCancellableCoroutine { continuation ->
                val handler = createHandler(continuation)
                // Unregisters the handler once it has completed the continuation with the answer.
                handler.invokeOnCompletion { messageHandlers.unregisterHandler(handler) }
                // Registered before sending, so an answer that arrives right away still finds its
                // handler.
                messageHandlers.registerHandler(handler)
                continuation.invokeOnCancellation { messageHandlers.unregisterHandler(handler) }
                // The return code of send goes through checkRFResult; the answer itself resumes
                // the continuation through the handler.
                checkRFResult(send())
            }
        }
    }

    override fun performQuery(): Flow<QueryDriverResponse> = callbackFlow {
        // Released when the flow closes, so no command interrupts the inventory.
        commandMutex.lock()
        // Gets the flow's producer scope, which it uses to turn inventory messages into
        // QueryDriverResponse items.
        val handler = InventoryMessageHandler(this, scope, true)
        messageHandlers.registerHandler(handler)
        try {
            // Passes selectionActive as set by the last commit.
            checkRFResult(sdkReader.RF_PerformInventory(selectionActive, true, false))
        } catch (e: Exception) {
            Timber.e("performQuery failed: ${e.message}")
            // Closing with the error ends the flow for the collector; awaitClose still runs and
            // releases the mutex.
            close(e)
        }
        awaitClose {
            // reader may already be null after a disconnect, so it is read directly here;
            // sdkReader would throw.
            reader?.RF_StopInventory()
            messageHandlers.unregisterHandler(handler)
            // Unlocked last, after the stop, so a waiting command cannot reach the SDK while the
            // inventory still runs.
            commandMutex.unlock()
        }
    }

    override suspend fun performRead(parameters: ReadParameters): ByteArray =
        awaitAnswer({ ReadMessageHandler(it) }) {
            // The SDK takes offsets and lengths in 16-bit words: the offset rounds down and the
            // length rounds up. For example, offsetBits 32 and lengthBits 20 give word 2 and 2
            // words.
            sdkReader.RF_READ(
                rfMemTypeOf(parameters.memoryBank),
                parameters.offsetBits / 16,
                (parameters.lengthBits + 15) / 16,
                parameters.accessPassword.hexStringOf(),
                selectionActive
            )
        }

    override suspend fun performWrite(parameters: WriteParameters) =
        awaitAnswer({ writeTagMessageHandler(it) }) {
            // The offset rounds down to whole words as in performRead; the data goes as a hex
            // string, with no separate length.
            sdkReader.RF_WRITE(
                rfMemTypeOf(parameters.memoryBank),
                parameters.offsetBits / 16,
                parameters.data.hexStringOf(),
                parameters.accessPassword.hexStringOf(),
                selectionActive
            )
        }

    override suspend fun performLock(parameters: LockParameters) =
        awaitAnswer({ lockTagMessageHandler(it) }) {
            sdkReader.RF_LOCK(lockMaskStringOf(parameters), actionMaskStringOf(parameters), parameters.accessPassword.hexStringOf(), selectionActive)
        }

    override suspend fun performKill(parameters: KillParameters) =
        awaitAnswer({ killTagMessageHandler(it) }) {
            sdkReader.RF_KILL(parameters.killPassword.hexStringOf(), parameters.accessPassword.hexStringOf(), selectionActive)
        }

    override suspend fun stageQueryParameters(parameters: QueryParameters) {
        // Staging only records the value; nothing reaches the reader until commitStagedSettings.
        stagedQueryParameters = parameters
    }

    override suspend fun stageSelectParameters(parameters: SelectParameters) {
        stagedSelectParameters = parameters
    }

    override suspend fun stageClearSelectParameters() {
        // An empty criteria list rather than null, so the next commit removes the selection and
        // sets none.
        stagedSelectParameters = SelectParameters(emptyList())
    }

    override suspend fun stagePowerOutput(power: Int) {
        stagedPower = power
    }

    override suspend fun stageRegulation(regulation: Regulation) {
        stagedRegulation = regulation
    }

    override suspend fun stageSetting(setting: String, value: String) {
        // Only the trigger setting is known, and its value is matched case-insensitively; an
        // unknown setting or value is logged and leaves the staged mode unchanged.
        when (setting) {
            TRIGGER_FUNCTION -> when (value.lowercase()) {
                "rfid" -> stagedTriggerMode = 0
                "reader_barcode" -> stagedTriggerMode = 1
                else -> Timber.w("Setting: $setting has invalid value: $value")
            }
            else -> Timber.w("Unknown setting: $setting")
        }
    }

    /**
     * Sends the staged settings in a fixed order, regulation first. Each one is cleared once sent;
     * when a command fails, the ones not sent yet stay staged.
     */
    override suspend fun commitStagedSettings() {
        // Throws before any command when the regulation has no SDK region, so every setting stays
        // staged.
        stagedRegulation?.let { regulation ->
            val region = rfRegionOf(regulation)
                ?: throw UnsupportedRegulationException("Regulation (${regulation.code}) not supported")
            // The region change answers with a message, so it goes through awaitAnswer instead of
            // command.
            awaitAnswer({ regionChangedMessageHandler(it) }) { sdkReader.RF_SetRegion(region) }
            stagedRegulation = null
        }
        // The previous selection is always removed first. selectionActive then follows whether any
        // criteria were set, so an empty list leaves later tag operations unselected.
        stagedSelectParameters?.let { parameters ->
            command { checkRFResult(sdkReader.RF_RemoveSelection()) }
            if (parameters.criteria.isNotEmpty()) {
                command { checkRFResult(sdkReader.RF_SetSelection(selectionCriteriaOf(parameters))) }
            }
            selectionActive = parameters.criteria.isNotEmpty()
            stagedSelectParameters = null
        }
        // Staged in tenths of a dBm and sent in whole dBm by integer division, so 275 becomes 27.
        stagedPower?.let { power ->
            command { checkRFResult(sdkReader.RF_SetRadioPowerState(power / 10)) }
            stagedPower = null
        }
        stagedQueryParameters?.let { query ->
            command { checkRFResult(sdkReader.RF_SetSession(rfSessionOf(query.session))) }
            command { checkRFResult(sdkReader.RF_SetSelectionFlag(rfSelectionFlag(query.select))) }
            // Toggle is 1 only for Target.AB, and 0 for every other target.
            command { checkRFResult(sdkReader.RF_SetToggle(if (query.target == Target.AB) 1 else 0)) }
            command { checkRFResult(sdkReader.RF_SetInventorySessionTarget(rfInvSessionTargetOf(query.target))) }
            stagedQueryParameters = null
        }
        // 0 and 1 are the values that stageSetting maps from rfid and reader_barcode.
        stagedTriggerMode?.let { mode ->
            command { checkSDResult(sdkReader.SD_SetTriggerMode(mode)) }
            stagedTriggerMode = null
        }
    }

    override suspend fun getMinPowerOutput(): Int = MIN_POWER_OUTPUT

    override suspend fun getMaxPowerOutput(): Int {
        // The region is read from the reader on each call; a region index with no matching
        // regulation counts as not connected.
        val regulation = getCurrentRegulation() ?: throw NotConnectedException("No regulation set!")
        // Scaled by 10 into tenths of a dBm, the same scale getPowerOutput uses.
        return maxPowerOutputFor(regulation) * 10
    }

    /**
     * The reader's whole-dBm value is scaled to tenths, so 27 comes back as 270.
     */
    override suspend fun getPowerOutput(): Int = command { checkRFResult(sdkReader.RF_GetRadioPowerState()) } * 10

    override suspend fun reboot() {
        command { checkRFResult(sdkReader.RF_ModuleReboot()) }
    }

    /**
     * Cached after the first read; the compatibility group comes from the cached model's name.
     */
    override suspend fun getFirmwareVersion(): BluebirdFirmwareVersion =
        firmwareVersion ?: BluebirdFirmwareVersion(
            command { firmwareNumberOf(checkSDResult(sdkReader.SD_GetVersion())) },
            BluebirdFirmwareVersion.CompatibilityGroup.fromModel(readerModel().model)
        ).also { firmwareVersion = it }

    /**
     * The region index read from the reader maps to a Regulation, or to null when none matches.
     */
    override suspend fun getCurrentRegulation(): Regulation? = regulationForIndex(command { checkRFResult(sdkReader.RF_GetRegion()) })

    override suspend fun getSupportedRegulations(): Set<Regulation> =
        regulationsOf(command { sdkReader.RF_GetAvailableRegionAtThisDevice() })

    override fun getSupportedSettings(): List<Setting> = listOf(
        ListSetting(TRIGGER_FUNCTION, "Trigger function", Setting.Group.OTHER, listOf("rfid", "reader_barcode"))
    )

    /**
     * Asks the reader on every call instead of returning the staged value, so an uncommitted
     * change does not show here.
     */
    override suspend fun getSetting(setting: String): String? = when (setting) {
        TRIGGER_FUNCTION -> when (command { checkSDResult(sdkReader.SD_GetTriggerMode()) }) {
            0 -> "rfid"
            1 -> "reader_barcode"
            else -> null
        }
        else -> null
    }

    override suspend fun getModel(): String = readerModel().model

    override suspend fun getSerialNumber(): String = readerModel().serial

    override suspend fun hasBarcodeScanner(): Boolean = readerModel().hasBarcodeScanner

    /**
     * The reader picks its link profile from the region; there is none to choose.
     */
    override suspend fun getLinkProfiles(): List<LinkProfile> = emptyList()

    /**
     * At most one criterion, in line with the single RF_SetSelection call in commitStagedSettings.
     */
    override suspend fun getMaxNumTagSelectionCriteria(): Int = 1
}
