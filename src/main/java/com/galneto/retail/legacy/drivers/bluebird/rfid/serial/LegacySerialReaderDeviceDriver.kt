/*
 * Drives the sled through an SDK whose calls return at once and report results later as messages
 * on a dedicated handler thread. Each tag command registers a handler that resumes the suspended
 * caller when its result message arrives, under a timeout; commandMutex keeps SDK commands,
 * including the battery commands, from overlapping. connect must succeed before any command, since
 * getReader throws while no reader is held. Tag reads, writes, kills and locks first set a
 * selection on the target EPC, which later inventories honour until it is cleared or disconnect
 * resets the flag.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import android.content.Context
import android.os.HandlerThread
import co.kr.veldazo.sled.Reader
import com.galneto.retail.drivers.bluebird.rfid.internal.maxPowerOutputFor
import com.galneto.retail.drivers.bluebird.rfid.internal.regulationForIndex
import com.galneto.retail.drivers.bluebird.rfid.internal.regulationsOf
import com.galneto.retail.drivers.bluebird.rfid.internal.rfRegionOf
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.legacy.drivers.bluebird.rfid.MessageReceiver
import com.galneto.retail.legacy.drivers.bluebird.rfid.actionMaskStringOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.BatteryStateMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.GetBatteryStatusCommand
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.GetChargeStateCommand
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.InventoryMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.ReadMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.killTagMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.lockTagMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.regionChangedMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.writeTagMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkRFResult
import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkSDResult
import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.readerModelOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.lockMaskStringOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.rfInvSessionTargetOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.rfMemTypeOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.rfSelectionFlag
import com.galneto.retail.legacy.drivers.bluebird.rfid.rfSessionOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.selectionCriteriaOf
import com.galneto.retail.legacy.drivers.bluebird.rfid.suspendCancellableCoroutineWithTimeout
import com.galneto.retail.legacy.hal.BatteryState
import com.galneto.retail.legacy.hal.rfid.driver.DeviceEvent
import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse
import com.galneto.retail.legacy.hal.rfid.driver.LegacyRFIDReaderDeviceDriver
import com.galneto.retail.legacy.hal.rfid.driver.TagKillDeviceParameters
import com.galneto.retail.legacy.hal.rfid.driver.TagLockDeviceParameters
import com.galneto.retail.legacy.hal.rfid.driver.TagSelectionCriteria
import com.galneto.retail.legacy.hal.rfid.driver.TagWriteDeviceParameters
import com.galneto.retail.legacy.hal.rfid.driver.Transport
import com.galneto.retail.legacy.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.legacy.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.legacy.hal.rfid.driver.selectEPC
import com.galneto.retail.legacy.hal.rfid.inventory.InventoryParameters
import com.galneto.retail.legacy.hal.rfid.read.TagReadParameters
import com.galneto.retail.rfid.util.hexStringOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Driver for the Bluebird sled attached to the device's serial port, on the SLED SDK. The SDK
 * answers through messages, which [handlerRegistry] passes to the handlers waiting for them.
 * Power values are in dBm.
 */
class LegacySerialReaderDeviceDriver(private val context: Context) : LegacyRFIDReaderDeviceDriver() {

    /**
     * Started at construction; its looper delivers every SDK message and runs the driver's
     * coroutines.
     */
    private val handlerThread = HandlerThread("bluebird-serial").apply { start() }

    /**
     * Passed to the SDK in connect, so all results reach the handlers registered here.
     */
    internal val handlerRegistry = MessageReceiver(handlerThread.looper)

    /**
     * SupervisorJob keeps one failed child, such as a battery update, from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + handlerRegistry.asCoroutineDispatcher())

    /**
     * Held while an inventory runs, so a second one cannot start before the first is stopped.
     */
    val inventoryMutex = Mutex()

    /**
     * kotlinx Mutex is not reentrant, so code already holding it must not call another method here
     * that locks it.
     */
    private val commandMutex = Mutex()

    /**
     * Null while disconnected and after a failed connect.
     */
    private var reader: Reader? = null

    /**
     * Set by setupInventory and read when an inventory starts, so a change affects only later
     * inventories.
     */
    private var ignorePC = true
    /**
     * Passed to RF_PerformInventory so inventories are limited to the selection only while one is
     * set.
     */
    private var selectionActive = false

    override val address: String = "00:00:00:00:00:00"
    override val manufacturer: String = "Bluebird"
    override val transport: Transport = Transport.DIRECT
    override val name: String = "RFR900"

    /**
     * Starts at BatteryState(0) and is updated by batteryHandler once connect has registered it.
     */
    private val batteryState = MutableStateFlow(BatteryState(0))
    override val battery: StateFlow<BatteryState?> = batteryState

    override val events: Flow<DeviceEvent> = MutableSharedFlow()

    /**
     * Its commands reach the reader only through getReader, so they fail while disconnected.
     */
    private val batteryHandler = BatteryStateMessageHandler(
        batteryState,
        GetBatteryStatusCommand({ getReader() }, commandMutex),
        GetChargeStateCommand({ getReader() }, commandMutex),
        scope,
    )

    val isDisconnected: Boolean
        get() = reader == null

    /**
     * Every command goes through here, so all of them throw NotConnectedException before connect
     * or after disconnect.
     */
    fun getReader(): Reader = reader ?: throw NotConnectedException("Reader not connected")

    override fun getSdkVersion(): String = SDK_VERSION

    override suspend fun connect() {
        try {
            // The SDK reader gets handlerRegistry, so its messages go to the registered handlers.
            reader = Reader.getReader(context, handlerRegistry)
            if (!getReader().SD_Open()) {
                throw CommunicationException("The sled could not be opened")
            }
            // Wake-up and SD_Connect run only when the sled does not already report state 1.
            if (getReader().SD_GetConnectState() != 1) {
                try {
                    // Waits up to WAKE_UP_TIMEOUT; a timeout becomes a CommunicationException.
                    withTimeout(WAKE_UP_TIMEOUT) { SdWakeUpTask(this@LegacySerialReaderDeviceDriver)() }
                } catch (e: TimeoutCancellationException) {
                    throw CommunicationException("No answer to SD_Wakeup")
                }
                checkSDResult(getReader().SD_Connect())
            }
            // The battery handler is registered and refreshed only after the sled is open and
            // connected.
            handlerRegistry.registerHandler(batteryHandler)
            batteryHandler.update()
        } catch (e: Exception) {
            // Any failure drops the reader, so the driver is seen as disconnected and the
            // exception still reaches the caller.
            reader = null
            throw e
        }
    }

    override suspend fun disconnect() {
        // Without a reader, disconnect does nothing.
        val current = reader ?: return
        if (current.SD_GetConnectState() != 0) {
            // The SDK result is only logged, so a failed SD_Disconnect does not stop the cleanup
            // below.
            Timber.v("SD_Disconnect sdResult=${current.SD_Disconnect()}")
        }
        handlerRegistry.unregisterHandler(batteryHandler)
        // A selection set before disconnecting no longer limits inventories after the next
        // connect.
        selectionActive = false
        reader = null
    }

    override suspend fun getSerialNumber(): String? = ReadSerialNumberTask(this)()

    /**
     * Derived from the serial number rather than asked from the sled.
     */
    override suspend fun getModel(): String = readerModelOf(ReadSerialNumberTask(this)()).model

    override suspend fun getFirmwareVersion(): String = ReadSdVersionTask(this)()

    /**
     * The three RF settings are applied in order under the lock; if one fails, ignorePC keeps its
     * previous value.
     */
    override suspend fun setupInventory(parameters: InventoryParameters) = commandMutex.withLock {
        val reader = getReader()
        checkRFResult(reader.RF_SetSession(rfSessionOf(parameters.session)))
        checkRFResult(reader.RF_SetSelectionFlag(rfSelectionFlag(parameters.select)))
        checkRFResult(reader.RF_SetInventorySessionTarget(rfInvSessionTargetOf(parameters.target)))
        ignorePC = parameters.ignorePC
    }

    override fun performInventory(): Flow<InventoryDriverResponse> = callbackFlow {
        // Locked when collection starts, so a second collection waits until the first inventory
        // releases it.
        inventoryMutex.lock()
        val handler = InventoryMessageHandler(this, ignorePC)
        // Registered before the inventory starts, so no early tag message is missed.
        handlerRegistry.registerHandler(handler)
        try {
            checkRFResult(getReader().RF_PerformInventory(selectionActive, false, false))
        } catch (e: Exception) {
            // A failed start closes the flow with that exception, which the collector receives.
            close(e)
        }
        // Keeps the flow open until the handler closes it at the end of the inventory or the
        // collector cancels.
        awaitClose(PerformInventoryCleanup(this@LegacySerialReaderDeviceDriver, handler))
    }

    override suspend fun readTag(targetEpc: ByteArray, parameters: TagReadParameters): ByteArray {
        // Called before taking commandMutex, because it locks the mutex itself.
        setTagSelectionCriteria(selectEPC(targetEpc))
        return commandMutex.withLock {
            suspendCancellableCoroutineWithTimeout(COMMAND_TIMEOUT) { cont ->
                val handler = ReadMessageHandler(cont)
                // The completion block is attached before the handler is registered, so it is in
                // place for any result or cancellation.
                handler.invokeOnCompletion(ReadResultUnregister(this, handler))
                handlerRegistry.registerHandler(handler)
                // Example: offsetBits 32 and lengthBits 40 become word 2 and (40 + 15) / 16 = 3
                // words; partial words round up.
                checkRFResult(
                    getReader().RF_READ(
                        rfMemTypeOf(parameters.memoryBank),
                        parameters.offsetBits / 16,
                        (parameters.lengthBits + 15) / 16,
                        parameters.accessPassword.hexStringOf(),
                        true,
                    )
                )
            }
        }
    }

    override suspend fun killTag(targetEpc: ByteArray, parameters: TagKillDeviceParameters) {
        setTagSelectionCriteria(selectEPC(targetEpc))
        commandMutex.withLock {
            suspendCancellableCoroutineWithTimeout<Unit>(COMMAND_TIMEOUT) { cont ->
                val handler = killTagMessageHandler(cont)
                handler.invokeOnCompletion(RfResultUnregisterOnStop(this, handler))
                handlerRegistry.registerHandler(handler)
                // Sent only after the handler is registered, so a quick result message still finds
                // it.
                checkRFResult(getReader().RF_KILL(parameters.killPassword.hexStringOf(), parameters.accessPassword.hexStringOf(), true))
            }
        }
    }

    override suspend fun writeTag(targetEpc: ByteArray, parameters: TagWriteDeviceParameters) {
        setTagSelectionCriteria(selectEPC(targetEpc))
        commandMutex.withLock {
            suspendCancellableCoroutineWithTimeout<Unit>(COMMAND_TIMEOUT) { cont ->
                val handler = writeTagMessageHandler(cont)
                handler.invokeOnCompletion(RfResultUnregisterOnClose(this, handler))
                handlerRegistry.registerHandler(handler)
                // offsetBits / 16 drops any part of a word, so the offset is expected in whole
                // 16-bit words.
                checkRFResult(
                    getReader().RF_WRITE(
                        rfMemTypeOf(parameters.memoryBank),
                        parameters.offsetBits / 16,
                        parameters.data.hexStringOf(),
                        parameters.accessPassword.hexStringOf(),
                        true,
                    )
                )
            }
        }
    }

    override suspend fun lockTag(targetEpc: ByteArray, parameters: TagLockDeviceParameters) {
        setTagSelectionCriteria(selectEPC(targetEpc))
        commandMutex.withLock {
            suspendCancellableCoroutineWithTimeout<Unit>(COMMAND_TIMEOUT) { cont ->
                val handler = lockTagMessageHandler(cont)
                handler.invokeOnCompletion(RfResultUnregisterOnCancel(this, handler))
                handlerRegistry.registerHandler(handler)
                // The lock and action masks are both built from the same parameters.
                checkRFResult(
                    getReader().RF_LOCK(lockMaskStringOf(parameters), actionMaskStringOf(parameters), parameters.accessPassword.hexStringOf(), true)
                )
            }
        }
    }

    override suspend fun setTagSelectionCriteria(criteria: TagSelectionCriteria) = commandMutex.withLock {
        // The previous selection is removed first so criteria never accumulate across calls.
        checkRFResult(getReader().RF_RemoveSelection())
        checkRFResult(getReader().RF_SetSelection(selectionCriteriaOf(criteria)))
        // An empty criteria list leaves no selection and marks none as active.
        selectionActive = criteria.criteria.isNotEmpty()
    }

    override suspend fun clearTagSelectionCriteria() = commandMutex.withLock {
        checkRFResult(getReader().RF_RemoveSelection())
        selectionActive = false
    }

    override suspend fun getPowerOutput(): Int = commandMutex.withLock { checkRFResult(getReader().RF_GetRadioPowerState()) }

    /**
     * Reads the current region from the reader, so the limit follows the last regulation set.
     */
    override suspend fun getMaxPowerOutput(): Int = maxPowerOutputFor(getRegulation())

    override suspend fun getMinPowerOutput(): Int = MIN_POWER_OUTPUT

    override suspend fun setPowerOutput(power: Int) = commandMutex.withLock {
        checkRFResult(getReader().RF_SetRadioPowerState(power))
        Unit
    }

    /**
     * The lock covers only the SDK call; the index is mapped to a Regulation afterwards.
     */
    override suspend fun getRegulation(): Regulation {
        val index = commandMutex.withLock { checkRFResult(getReader().RF_GetRegion()) }
        // An index with no known regulation throws instead of returning null.
        return regulationForIndex(index) ?: throw RFIDReaderDeviceDriverException("Unknown region $index")
    }

    override suspend fun setRegulation(regulation: Regulation) {
        // Resolved before taking the lock, so an unsupported regulation fails without sending any
        // command.
        val region = rfRegionOf(regulation)
            ?: throw RFIDReaderDeviceDriverException("Regulation (${regulation.code}) not supported")
        commandMutex.withLock {
            suspendCancellableCoroutineWithTimeout<Unit>(COMMAND_TIMEOUT) { cont ->
                val handler = regionChangedMessageHandler(cont)
                handler.invokeOnCompletion(RfResultUnregisterOnTimeout(this, handler))
                handlerRegistry.registerHandler(handler)
                // The call returns before the region changes; the coroutine resumes only when the
                // region-changed result arrives.
                checkRFResult(getReader().RF_SetRegion(region))
            }
        }
    }

    /**
     * The SDK's answer goes to regulationsOf directly, without a checkRFResult step.
     */
    override suspend fun getSupportedRegulations(): Set<Regulation> =
        regulationsOf(commandMutex.withLock { getReader().RF_GetAvailableRegionAtThisDevice() })

    companion object {
        // Reported by getSdkVersion as a constant; it is not read from the SDK.
        const val SDK_VERSION = "5.80.27.14"
        // Longest wait, in milliseconds, for the result of one tag or region command.
        private const val COMMAND_TIMEOUT = 5_000L
        private const val WAKE_UP_TIMEOUT = 10_000L
        // Lower bound of the power range in dBm, reported without asking the sled.
        private const val MIN_POWER_OUTPUT = 5
    }
}
