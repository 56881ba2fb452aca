/*
 * Adapts a serial RFID sled reader to the RfidReaderDevice contract, turning the reader's result
 * codes and handler callbacks into suspend functions and flows. A started HandlerThread hosts a
 * ReaderMessageHandler. Reader callbacks reach the listeners registered on it, and the coroutine
 * scope runs on the same thread. connect2 opens, wakes and connects the reader under
 * connectionMutex; later reader calls take operationMutex, which startInventory holds for as long
 * as a collection lasts. Callback-driven operations register a one-shot listener, issue the
 * command and suspend until the listener resumes them, and the listener is removed on finish,
 * cancellation or a synchronous error.
 */
package bluebird.sled

import android.content.Context
import android.os.HandlerThread
import app.battery.BatteryMonitor
import app.battery.BatteryState
import app.battery.BatteryStatusReader
import app.battery.ChargeStateReader
import app.battery.DataFlowHandler
import app.battery.InventoryListener
import app.battery.killResultListener
import app.battery.regionResultListener
import app.battery.wakeUpListener
import app.battery.writeResultListener
import app.resources2.CountOperation
import app.resources2.InventorySession
import app.resources2.InventoryTarget
import app.rfid.ReaderMessageHandler
import app.rfid.runBlockingWithLock
import app.rfid.toMemoryBankValue
import app.rfid.toSelectValue
import app.rfid.toSessionValue
import app.rfid.toTagFilter
import app.rfid.toTargetValue
import app.rfid.reader.ReaderModelParser
import app.rfid.reader.ReaderResultChecker
import app.rfid.reader.RegulationCodes
import app.rfid5.RfidReader
import app.util.HexUtils
import com.galneto.retail.legacy.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.legacy.hal.rfid.driver.exception.UnsupportedRegulationException
import io.Logger
import rfid.driver.ConnectionType
import rfid.driver.RfidReaderDevice
import rfid.driver.TagKillDeviceParameters
import rfid.driver.TagSelection
import rfid.driver.TagSelectionFactory
import rfid.driver.TagWriteDeviceParameters
import rfid.reader.Regulation2
import rfid.settings.ReaderSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Reader device driver for the Bluebird RFR900 sled.
 * Handles the RF and SD operations of the reader; driver callbacks arrive on a dedicated handler thread.
 * - Inventory runs via a flow (startInventory)
 */
class BluebirdReader(private val context: Context) : RfidReaderDevice() {

    /**
     * Started in init; its looper backs handler, dispatcher and scope, so reader callbacks and
     * coroutines launched in scope run on this one thread.
     */
    private val handlerThread = HandlerThread("bluebird-serial-handler-thread")
    private val handler: ReaderMessageHandler
    private val dispatcher: HandlerDispatcher
    private val scope: CoroutineScope
    /**
     * Null until openSerial assigns it and again after closeReader; getReader throws
     * NotConnectedException while it is null.
     */
    private var reader: RfidReader? = null

    /**
     * Serializes connect2 and disconnect so an open/wake/connect sequence never interleaves with a
     * teardown.
     */
    private val connectionMutex = Mutex()
    /**
     * Guards reader calls. Kotlin's Mutex is not reentrant, so killTag and writeTag call
     * applySelection before taking it, not inside it.
     */
    private val operationMutex = Mutex()

    // Lazily fetched reader info, read under the operation lock and cached
    private val serialNumber by lazy {
        // Computed on first access under operationMutex, blocking the caller, so it waits while an
        // inventory holds the lock. If the reader is missing or the check throws, lazy caches
        // nothing and the next access tries again.
        runBlockingWithLock(operationMutex) {
            ReaderResultChecker.checkSdResultString(getReader().getSerialNumber())
        }
    }
    /**
     * Same lazy, locked fetch as the serial number; getVersion returns it.
     */
    private val firmwareVersion by lazy {
        runBlockingWithLock(operationMutex) {
            ReaderResultChecker.checkSdResultString(getReader().getVersion())
        }
    }
    /**
     * Returned by getName.
     */
    private val deviceName: String = "Bluebird"
    private val libVersion by lazy {
        // Same lazy, locked fetch; returned by getLibVersion.
        runBlockingWithLock(operationMutex) {
            ReaderResultChecker.checkSdResultString(getReader().getLibVersion())
        }
    }

    // Local state
    private var selectionActive = false
    /**
     * dataFlag and turboMode are written by applySettings and read by startInventory when a
     * collection begins. selectionActive is written by applySelection and removeSelection.
     */
    private var dataFlag = true
    private var turboMode = false

    // Flows for inventory and state
    private val inventoryFlow = MutableSharedFlow<Any>()
    /**
     * Starts at level 0 with UNKNOWN charging until connectionSource publishes into it.
     */
    private val stateFlow = MutableStateFlow(BatteryState(0, BatteryState.ChargingState.UNKNOWN))

    // Sources
    private val tagSource: BatteryStatusReader
    /**
     * Both readers are built in init with the same reader supplier and operationMutex, and both
     * are passed to connectionSource.
     */
    private val selectSource: ChargeStateReader
    private val connectionSource: BatteryMonitor
    /**
     * Built around inventoryFlow, the same flow getInventoryFlow returns.
     */
    private val killSource: DataFlowHandler

    // Lifecycle callbacks
    private var disconnectCallback: () -> Unit = {}

    /**
     * Order matters: HandlerThread.getLooper returns null unless the thread has been started, so
     * start() must precede creating the handler.
     */
    init {
        handlerThread.start()
        handler = ReaderMessageHandler(handlerThread.looper)
        dispatcher = handler.asCoroutineDispatcher()
        scope = CoroutineScope(dispatcher)

        // The sources fetch the reader on demand, as it only exists once connected
        val reader = { getReader() }
        // The lambda defers getReader, so the sources can be built before any connection and only
        // throw NotConnectedException when used.
        tagSource = BatteryStatusReader(reader, operationMutex)
        selectSource = ChargeStateReader(reader, operationMutex)
        connectionSource = BatteryMonitor(stateFlow, tagSource, selectSource, scope)
        killSource = DataFlowHandler(inventoryFlow, scope)
        // These two stay registered for the object's lifetime, unlike the per-operation listeners
        // added and removed below.
        handler.addListener(connectionSource)
        handler.addListener(killSource)
    }

    // Returns the current RFR900 Reader object
    private fun getReader(): RfidReader = reader ?: throw NotConnectedException("Reader not connected")

    // Returns the cached SD serial number
    private fun serialNumberValue(): String = serialNumber

    // Returns the cached SD version
    private fun firmwareValue(): String = firmwareVersion

    // --------------------------
    // Helper / internal methods
    // --------------------------

    private fun invokeDisconnectCallback() {
        // A no-op until setDisconnectCallback replaces it; runs after every teardown, including a
        // failed connect2.
        disconnectCallback()
    }

    /**
     * Null-safe. Afterwards isDisconnected returns true and getReader throws, so it must follow
     * disconnectReader in teardowns.
     */
    private fun closeReader() {
        Logger.verbose("sdClose")
        reader?.close()
        reader = null
    }

    /**
     * Runs on the handler thread. A connectState of 1 counts as already connected and skips the
     * call; a rejected code throws from checkSdResult.
     */
    private suspend fun connectReader() {
        withContext(dispatcher) {
            Logger.verbose("sdConnect")
            if (getReader().connectState == 1) {
                Logger.info("Reader is already connected")
                return@withContext
            }
            val sdResult = getReader().connect()
            Logger.verbose("SD_Connect sdResult=$sdResult")
            ReaderResultChecker.checkSdResult(sdResult)
        }
    }

    /**
     * The disconnect result is only logged, not checked, so teardown goes on to closeReader even
     * if the reader rejects it.
     */
    private fun disconnectReader() {
        Logger.verbose("sdDisconnect")
        if (isDisconnected()) {
            Logger.info("Reader is already disconnected")
            return
        }
        val sdResult = reader?.disconnect()
        Logger.verbose("SD_Disconnect sdResult=$sdResult")
    }

    /**
     * Opens serial connection on handler thread.
     */
    private suspend fun openSerial() = withContext(dispatcher) {
        Logger.verbose("sdOpen")

        // The handler is passed in here, which is how reader callbacks reach the listeners. If
        // open() returns false, reader stays assigned and connect2's catch disconnects and closes
        // it.
        reader = RfidReader.getInstance(context, handler)
        if (!reader!!.open()) {
            throw RFIDReaderDeviceDriverException("Cannot open SLED")
        }
    }

    /**
     * Wake up the reader and wait for a connection state change
     */
    private suspend fun wakeUpReader() {
        // Suspends until wakeUpListener resumes the continuation. After 5000 ms withTimeout
        // cancels it, and invokeOnCancellation then removes the listener before the timeout
        // exception reaches connect2.
        Logger.verbose("sdWakeUp")
        if (getReader().connectState == 1) {
            Logger.info("Reader is already connected")
            return
        }
        withTimeout(5000L) {
            suspendCancellableCoroutine<Unit> { cont ->
                val listener = wakeUpListener(cont)
                // Unregister the listener once the wake-up has finished
                listener.setOnWakeUpFinished { handler.removeListener(listener) }
                cont.invokeOnCancellation { handler.removeListener(listener) }
                // Added before wakeup() is issued, so a callback arriving straight after the call
                // still finds the listener.
                handler.addListener(listener)
                try {
                    val sdResult = getReader().wakeup()
                    Logger.verbose("SD_Wakeup sdResult=$sdResult")
                    ReaderResultChecker.checkSdResult(sdResult)
                } catch (e: Exception) {
                    // A synchronous failure removes the listener and rethrows; a throw inside the
                    // suspendCancellableCoroutine block fails the waiting caller at once.
                    handler.removeListener(listener)
                    throw e
                }
            }
        }
    }

    /**
     * Each setter holds operationMutex only around the reader call and checks the code after
     * releasing it, so a rejected code throws without holding the lock.
     */
    private suspend fun setRssiTracking(trackingState: Int) {
        Logger.info("Set RSSI tracking state to: $trackingState")
        val rfResult = operationMutex.withLock {
            getReader().setRssiTrackingState(trackingState)
        }
        ReaderResultChecker.checkRfResult(rfResult)
    }

    private suspend fun setInventorySelectFlag(selectFlag: CountOperation) {
        Logger.info("Set inventory select flag to: ${selectFlag.name}")
        val rfResult = operationMutex.withLock {
            getReader().setSelectFlag(toSelectValue(selectFlag))
        }
        ReaderResultChecker.checkRfResult(rfResult)
    }

    private suspend fun setInventorySession(session: InventorySession) {
        Logger.info("Set inventory session to: ${session.name}")
        val rfResult = operationMutex.withLock {
            getReader().setSessionMode(toSessionValue(session))
        }
        ReaderResultChecker.checkRfResult(rfResult)
    }

    private suspend fun setInventoryTarget(target: InventoryTarget) {
        Logger.info("Set inventory target to: ${target.name}")
        val rfResult = operationMutex.withLock {
            getReader().setInventoryTarget(
                toTargetValue(
                    target
                )
            )
        }
        ReaderResultChecker.checkRfResult(rfResult)
    }

    private suspend fun setToggle(toggle: Int) {
        // 0 logs OFF and any other value ON; applySettings always passes 0.
        Logger.info("Set toggle to: ${if (toggle == 0) "OFF" else "ON"}")
        val rfResult = operationMutex.withLock {
            getReader().setSearchMode(toggle)
        }
        ReaderResultChecker.checkRfResult(rfResult)
    }

    /**
     * Fixed 50, not read from the device.
     */
    override suspend fun getPollDelay(): Int = 50

    /**
     * Both this and getSerialNumber parse the cached serial number: this returns the parsed
     * model's name, getSerialNumber its code.
     */
    override suspend fun getReaderLibVersion(): String =
        ReaderModelParser.parseReaderModel(serialNumberValue()).getName()

    override suspend fun getSerialNumber(): String =
        ReaderModelParser.parseReaderModel(serialNumberValue()).getCode()

    /**
     * Lazily cached; the first call throws NotConnectedException if no reader is open.
     */
    override fun getLibVersion(): String = libVersion

    // --------------------------
    // RF and Public APIs (call RFR900 directly)
    // --------------------------

    override suspend fun getDeviceStatus(): String {
        // The !! turns a null status into a NullPointerException before the result check runs.
        val status = operationMutex.withLock {
            getReader().getStatus()
        }!!
        ReaderResultChecker.checkRfResultString(status)
        return RegulationCodes.parseStatus(status)
    }

    fun isDisconnected(): Boolean {
        // Reads state without any lock; any connectState other than 0 counts as connected.
        return (reader == null || reader!!.connectState == 0)
    }

    /**
     * Selects the target by EPC first under its own lock, then issues the kill under the lock and
     * suspends until killResultListener resumes. enableSelection is always true, and
     * selectionActive stays true afterwards.
     */
    override suspend fun killTag(
        tagId: ByteArray, deviceParameters: TagKillDeviceParameters
    ) {
        val killPassword = HexUtils.bytesToHex(deviceParameters.killPassword)
        val accessPassword = HexUtils.bytesToHex(deviceParameters.accessPassword)
        applySelection(TagSelectionFactory.createEpcSelection(tagId))
        val enableSelection = true

        operationMutex.withLock {
            suspendCancellableCoroutine<Unit> { cont ->
                val listener = killResultListener(cont)
                listener.setOnFinished { handler.removeListener(listener) }
                cont.invokeOnCancellation { handler.removeListener(listener) }
                handler.addListener(listener)
                try {
                    // Passwords are masked in the log; only the selection flag is printed.
                    Logger.debug("RF_KILL(killPassword=***, accessPassword=***, enableSelection=$enableSelection)")
                    val rfResult =
                        getReader().killTag(killPassword, accessPassword, enableSelection)
                    Logger.debug("RF_KILL rfResult=$rfResult")
                    ReaderResultChecker.checkRfResult(rfResult)
                } catch (e: Exception) {
                    handler.removeListener(listener)
                    throw e
                }
            }
        }
    }

    /**
     * Cold flow: each collection locks operationMutex for its whole life, and the flags are read
     * at that moment, so applySettings changes only affect the next collection.
     */
    override fun startInventory(): Flow<Any?> =
        channelFlow {
            operationMutex.lock()
            // Receives this producer scope so reader callbacks can be sent into the channel, plus
            // dataFlag.
            val listener = InventoryListener(this, scope, dataFlag)
            Logger.debug("performInventory: START, turbo mode: $turboMode")
            handler.addListener(listener)
            // If the start call throws, the listener and lock are released by hand, because
            // awaitClose has not been reached yet.
            val rfResult = try {
                getReader().startInventory(turboMode, selectionActive, dataFlag)
            } catch (e: Exception) {
                handler.removeListener(listener)
                operationMutex.unlock()
                throw e
            }
            try {
                ReaderResultChecker.checkRfResult(rfResult)
            } catch (e: RFIDReaderDeviceDriverException) {
                Logger.error("performQuery: ERROR (${e.message})", e)
                channel.close(e)
            }
            awaitClose {
                // Safe-call so cleanup still removes the listener and unlocks if a disconnect
                // cleared reader meanwhile.
                reader?.stopInventory()
                handler.removeListener(listener)
                operationMutex.unlock()
                Logger.debug("performInventory: DONE")
            }
        }

    fun setDisconnectCallback(function: () -> Unit) {
        this.disconnectCallback = function
    }

    override suspend fun setRadioPower(power: Int) {
        // Input is in tenths and is truncated on conversion: 305 becomes 30.5 and then 30, and 300
        // becomes 30.
        val powerValue = power / 10.0
        operationMutex.withLock {
            // set transmit power
            val rfResult = getReader().setTransmitPower(powerValue.toInt())
            Logger.debug("RF_SetRadioPowerState($powerValue)=$rfResult")
            ReaderResultChecker.checkRfResult(rfResult)
        }
    }

    override suspend fun setRegion(regulation: Regulation2) {
        // An unmapped regulation throws before the lock is taken.
        val rfRegion = RegulationCodes.findRegulationCode(regulation)
            ?: throw UnsupportedRegulationException(regulation)
        operationMutex.withLock {
            suspendCancellableCoroutine<Unit> { cont ->
                val listener = regionResultListener(cont)
                listener.setOnFinished { handler.removeListener(listener) }
                cont.invokeOnCancellation { handler.removeListener(listener) }
                handler.addListener(listener)
                try {
                    Logger.debug("RF_SetRegion(rfRegion=$rfRegion)")
                    val rfResult = getReader().setRegion(rfRegion)
                    Logger.debug("RF_SetRegion rfResult=$rfResult")
                    ReaderResultChecker.checkRfResult(rfResult)
                } catch (e: Exception) {
                    handler.removeListener(listener)
                    throw e
                }
            }
        }
    }

    override fun getInventoryFlow(): Flow<Any> = inventoryFlow

    override suspend fun getRegulation(): Regulation2? {
        val regionCode = operationMutex.withLock {
            getReader().getRegion()
        }
        // May yield null for an unrecognized code; getRadioPower then throws.
        return RegulationCodes.regulationFromCode(regionCode)
    }

    override suspend fun getVersion(): String = firmwareValue()

    @Throws(NotConnectedException::class)
    override suspend fun getRadioPower(): Int {
        // Derived from the region code, not from a power query: a code of 3 returns 30.
        val currentRegulation = getRegulation() ?: throw NotConnectedException("No regulation set!")
        val code = RegulationCodes.regulationToCode(currentRegulation)
        return code * 10
    }

    override suspend fun applySelection(selection: TagSelection) {
        Logger.debug("RF_SetSelection")
        // selectionActive is set only after the check passes; a failure leaves it unchanged.
        val rfTagSelection = toTagFilter(selection)

        // apply selection
        val rfResult = operationMutex.withLock {
            getReader().applySelection(rfTagSelection)
        }
        ReaderResultChecker.checkRfResult(rfResult)

        selectionActive = true
    }

    /**
     * Fixed value; not read from the device.
     */
    override fun getMacAddress(): String = "00:00:00:00:00:00"

    override fun getName(): String = deviceName

    override fun getAddress(): String = "Bluebird RFR900"

    override fun getType(): ConnectionType = ConnectionType.DIRECT

    override fun getStateFlow(): StateFlow<BatteryState> = stateFlow

    /**
     * Steps run in order, each locking on its own; if one throws, the rest are skipped and
     * dataFlag and turboMode keep their old values.
     */
    override suspend fun applySettings(readerSettings: ReaderSettings) {
        setInventorySession(readerSettings.session)
        setToggle(0)
        setInventoryTarget(readerSettings.target)
        setInventorySelectFlag(readerSettings.selectFlag)
        setRssiTracking(1)
        dataFlag = readerSettings.dataFlag
        turboMode = readerSettings.turboMode
    }

    override suspend fun writeTag(
        tagId: ByteArray, deviceParameters: TagWriteDeviceParameters
    ) {
        val rfMemType = toMemoryBankValue(deviceParameters.memoryBank)
        // The offset is taken as a bit count; an empty tagId skips selection and writes with
        // enableSelection false.
        val offset = HexUtils.bytesToInt(deviceParameters.offsetBits)
        val data = HexUtils.bytesToHex(deviceParameters.data)
        val accessPassword = HexUtils.bytesToHex(deviceParameters.accessPassword)
        val enableSelection = tagId.isNotEmpty()
        if (enableSelection) {
            applySelection(TagSelectionFactory.createEpcSelection(tagId))
        }

        operationMutex.withLock {
            suspendCancellableCoroutine<Unit> { cont ->
                val listener = writeResultListener(cont)
                listener.setOnFinished { handler.removeListener(listener) }
                cont.invokeOnCancellation { handler.removeListener(listener) }
                handler.addListener(listener)
                try {
                    // Data is logged in clear, while the access password is masked.
                    Logger.debug("RF_WRITE(rfMemType=$rfMemType, startLocation=$offset, data=$data, accessPassword=***, enableSelection=$enableSelection)")
                    val rfResult =
                        getReader().writeTag(
                            rfMemType, offset, data, accessPassword, enableSelection
                        )
                    ReaderResultChecker.checkRfResult(rfResult)
                } catch (e: Exception) {
                    handler.removeListener(listener)
                    throw e
                }
            }
        }
    }

    override suspend fun removeSelection() {
        // Clears selectionActive only after the check passes, so a failed removal leaves the next
        // inventory still selection-enabled.
        Logger.debug("RF_RemoveSelection")
        val rfResult = operationMutex.withLock {
            getReader().removeSelection()
        }
        ReaderResultChecker.checkRfResult(rfResult)

        selectionActive = false
    }

    /**
     * Each step needs the one before: getReader only works after openSerial, and connecting
     * follows a wake-up. setMode runs without operationMutex.
     */
    override suspend fun connect2() {
        connectionMutex.withLock {
            try {
                Logger.verbose("connect")
                Logger.verbose("Connecting to serial device...")
                openSerial()
                wakeUpReader()
                connectReader()
                connectionSource.connect()
                ReaderResultChecker.checkSdResult(getReader().setMode(0))
            } catch (e: Exception) {
                // disconnectReader must precede closeReader, which nulls reader; the callback
                // fires before the original error is rethrown.
                disconnectReader()
                closeReader()
                invokeDisconnectCallback()
                Logger.error("connect() failed -> ${e.message}")
                throw e
            }
        }
    }

    override suspend fun disconnect() {
        // Tears down in the same order as the connect2 failure path, and invokes the callback even
        // when already disconnected.
        connectionMutex.withLock {
            Logger.verbose("disconnect")
            disconnectReader()
            closeReader()
            invokeDisconnectCallback()
        }
    }

    companion object
}
