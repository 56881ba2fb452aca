/*
 * Drives a reader through an SDK connection of type T, with SDK calls and their listeners run on
 * one handler thread and command sequences held under stateMutex. Setters only stage values in
 * fields. applyStagedSettings later sends each staged value to the connection in a fixed order,
 * with a delay before each call, and clears each value once sent. Regulation, kill, write and
 * inventory results come back through listeners on the shared ReaderEventHandler, and the
 * suspended caller resumes when the listener completes. Reader identity and firmware are read on
 * first use and cached until closeSd clears them.
 */
package driver.bluebird

import android.content.Context
import android.os.HandlerThread
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.barcode4.BarcodeScanner
import co.kr.veldazo.sled.AbstractReader
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.UnsupportedRegulationException
import firmware.FirmwareVersion
import firmware.upgrade.FirmwareUpgradeController
import app.battery2.BatteryController
import app.battery2.ButtonController
import app.battery2.GetBatteryStatusCommand
import app.battery2.GetChargeStateCommand
import handlers.InventoryListener
import handlers.killListener
import handlers.regulationListener
import handlers.writeListener
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import querysession.QueryParameters
import rfid.inventory.SelectFlag
import rfid.inventory.Session
import rfid.inventory.Target
import rfid.reader.FilterCriteria
import rfid.reader.KillParameters
import rfid.reader.ReaderDriver
import rfid.reader.Regulation2
import rfid.reader.TransportType
import rfid.reader.WriteParameters
import rfid.sdk.ReaderInfo
import rfid.sdk.allLinkProfiles
import rfid.sdk.checkResponse
import rfid.sdk.checkResult
import rfid.sdk.maxPowerDbm
import rfid.sdk.parseFirmwareVersion
import rfid.sdk.parseReaderInfo
import rfid.sdk.parseRegulations
import rfid.sdk.parseResponse
import rfid.sdk.regulationCode
import rfid.sdk.regulationFromCode
import rfid.status.ReaderStatus
import util.toHexString
import util.toWordOffset
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Subclasses implement connect and must assign connection before any read, write or apply call;
 * until then requireConnection throws NotConnectedException.
 */
abstract class BluebirdReaderDriver<T : AbstractReader>(
    protected val context: Context,
    private val suppliedFirmwares: Set<FirmwareVersion>,
    name: String,
    transport: TransportType,
    address: String,
) : ReaderDriver(name, "Bluebird", transport, address, "5.80.27.14") {

    companion object {
        // Delay inserted before each command sent to the SDK
        val DEFAULT_POLL_INTERVAL = 100.milliseconds
    }

    /**
     * The thread is started right away so that its looper exists when the handler on the next line
     * is built.
     */
    private val handlerThread = HandlerThread("bluebird-handler-thread").apply { start() }
    protected val handler = ReaderEventHandler(handlerThread.looper)
    /**
     * SDK listener callbacks and coroutines launched on scope without another dispatcher share
     * this one looper thread, so they never run at the same time.
     */
    protected val dispatcher = handler.asCoroutineDispatcher()
    protected val scope = CoroutineScope(dispatcher)
    /**
     * Kotlin's Mutex is not reentrant, so no code holding this lock may call another method here
     * that takes it again. performInventory holds it for the whole life of its flow.
     */
    protected val stateMutex = Mutex()
    protected val queryMutex = Mutex()
    private val events = eventFlow

    /**
     * The lambdas resolve the connection only when invoked, so these commands can be built before
     * any connection exists.
     */
    private val primaryReaderHolder = GetBatteryStatusCommand({ requireConnection() }, stateMutex)
    private val secondaryReaderHolder = GetChargeStateCommand({ requireConnection() }, stateMutex)
    /**
     * Refilled by createFirmwareUpgraders on each initialize call.
     */
    private val firmwareUpgraders = LinkedHashSet<FirmwareUpgradeController>()

    /**
     * Both controllers are registered as handler listeners in init.
     */
    private val inventoryHandler = BatteryController(eventFlow, primaryReaderHolder, secondaryReaderHolder, scope)
    private val toggleHandler = ButtonController(eventFlow, scope)

    /**
     * Passed unchanged to InventoryListener and to the inventory start call.
     */
    private var enabled = true

    private var active = true

    // Settings are staged first and only sent to the reader by applyStagedSettings()
    private var stagedSettings = StagedSettings()

    /**
     * Besides being staged, this value is read by performInventory to decide whether selection is
     * enabled.
     */
    private var selectParameters: FilterCriteria? = null
    private var queryParameters: QueryParameters? = null
    private var regulation: Regulation2? = null
    /**
     * The cached identity and firmware are filled on first read and reset to null by closeSd, so
     * the next read queries the reader again.
     */
    private var readerInfo: ReaderInfo? = null
    private var version: FirmwareVersion? = null

    /**
     * Null means not connected.
     */
    protected var connection: T? = null

    init {
        handler.addListener(inventoryHandler)
        handler.addListener(toggleHandler)
        startListening()
    }

    /**
     * Only the staged value is cleared. The reader keeps its current mask until
     * applyStagedSettings runs, which then issues only the reset call.
     */
    override suspend fun clearSelectParameters() {
        selectParameters = null
        Logger.j("Setting staged - SelectParameters: null")
    }

    private fun stageLinkProfile(name: String, value: String) {
        // A non-numeric value such as "abc" gives null from toIntOrNull, no index matches it, and
        // any profile staged earlier is overwritten with null.
        stagedSettings.linkProfile = allLinkProfiles().firstOrNull { it.index == value.toIntOrNull() }
        if (stagedSettings.linkProfile == null) {
            Logger.p("Setting: $name has invalid value: $value")
        }
    }

    /**
     * The value is in tenths of a dBm; it is divided by 10 when applied.
     */
    override suspend fun setPower(power: Int) {
        stagedSettings.power = power
        Logger.j("Setting staged - power output: $power")
    }

    override suspend fun setFilter(filter: QueryParameters) {
        queryParameters = filter
        Logger.j("Setting staged - QueryParameters: $filter")
    }

    override suspend fun configureAntennas(regulation: Regulation2) {
        this.regulation = regulation
        Logger.j("Setting staged - regulation: $regulation")
    }

    override suspend fun applySettings(params: FilterCriteria) {
        selectParameters = params
        Logger.j("Setting staged - SelectParameters: $params")
    }

    /**
     * Names must match exactly, and both link-profile keys share the same handling. Unknown names
     * are logged and ignored without throwing.
     */
    override suspend fun stageSetting(name: String, value: String) {
        Logger.j("stageSetting($name, $value")
        when (name) {
            "rfidreader.generic.trigger0.function" -> stageTriggerMode(name, value)
            "reader.bluebird.rfr901.link_profile.index" -> stageLinkProfile(name, value)
            "reader.bluebird.rfr900.link_profile.index" -> stageLinkProfile(name, value)
            "rfidreader.generic.beeper.volume" -> stageBeeperVolume(name, value)
            else -> Logger.p("unknown setting: $name")
        }
    }

    private fun stageTriggerMode(name: String, value: String) {
        // Matching ignores case. An invalid value leaves any earlier staged mode in place, though
        // the log line below still runs.
        when (value.lowercase()) {
            "rfid" -> stagedSettings.triggerMode = 0
            "reader_barcode" -> stagedSettings.triggerMode = 1
            else -> Logger.p("Setting: $name has invalid value: $value")
        }
        Logger.j("Setting staged - trigger mode: $value")
    }

    /**
     * Suspends until regulationListener resumes the continuation. An unsupported regulation throws
     * before any listener is registered.
     */
    private suspend fun applyRegulation(regulation: Regulation2) = suspendCancellableCoroutine<Unit> { continuation ->
        val code = regulationCode(regulation)
            ?: throw UnsupportedRegulationException("Regulation (${regulation.code}) not supported")
        // The listener is registered before the command is sent, so a completion that arrives at
        // once is not missed. It removes itself when it completes.
        val listener = regulationListener(continuation)
        listener.onComplete { handler.removeListener(listener) }
        handler.addListener(listener)
        checkResult(requireConnection().g(code))
        Logger.a("regulation: $code)")
        // The field is cleared only if it still holds this same object, so a regulation staged
        // again while this call runs stays staged.
        if (this.regulation === regulation) this.regulation = null
    }

    private suspend fun applySelectFlag(flag: SelectFlag) {
        Logger.j("Set inventory select flag to: ${flag.name}")
        delay(DEFAULT_POLL_INTERVAL)
        checkResult(requireConnection().c(selectFlagToSdk(flag)))
    }

    /**
     * The reset call always runs first. Null params and params with empty criteria both end after
     * it, with no mask sent.
     */
    private suspend fun applySelectParameters(params: FilterCriteria?) {
        delay(DEFAULT_POLL_INTERVAL)
        checkResult(requireConnection().t())
        if (params == null || params.criteria.isEmpty()) {
            selectParameters = null
            return
        }
        val mask = selectMask(params)
        delay(DEFAULT_POLL_INTERVAL)
        checkResult(requireConnection().r(mask))
        Logger.j("selectParameters: $params")
        selectParameters = null
    }

    private suspend fun applySession(session: Session) {
        Logger.j("Set inventory session to: ${session.name}")
        delay(DEFAULT_POLL_INTERVAL)
        checkResult(requireConnection().u(sessionToSdk(session)))
    }

    /**
     * Order of sending: regulation, selection mask, power, session, select flag and target,
     * beeper, trigger mode, link profile. Each value is cleared only after its own call passes
     * checkResult. If one throws, the values after it stay staged for the next attempt, and
     * withLock releases the mutex.
     */
    override suspend fun applyStagedSettings() {
        stateMutex.withLock {
            val stagedRegulation = regulation
            if (stagedRegulation != null) {
                delay(DEFAULT_POLL_INTERVAL)
                applyRegulation(stagedRegulation)
            }

            applySelectParameters(selectParameters)

            val power = stagedSettings.power
            if (power != null) {
                delay(DEFAULT_POLL_INTERVAL)
                // Example: a staged power of 300 gives 30.0, and 30 is sent.
                val sdkPower = power / 10.0
                checkResult(requireConnection().z(sdkPower.toInt()))
                Logger.j("transmitPower = $power [dBm] ($sdkPower cBm (SDK value))")
                stagedSettings.power = null
            }

            val query = queryParameters
            // The query is cleared only after all three of its calls pass.
            if (query != null) {
                applySession(query.session)
                applySelectFlag(query.selectFlag)
                applyTarget(query.target)
                Logger.j("queryParameters: $query")
                queryParameters = null
            }

            val beeperVolume = stagedSettings.beeperVolume
            if (beeperVolume != null) {
                delay(DEFAULT_POLL_INTERVAL)
                checkResult(requireConnection().n(beeperVolume))
                Logger.j("beeperVolume: $beeperVolume")
                stagedSettings.beeperVolume = null
            }

            val triggerMode = stagedSettings.triggerMode
            if (triggerMode != null) {
                Logger.j("trigger mode: $triggerMode")
                delay(DEFAULT_POLL_INTERVAL)
                checkResult(requireConnection().a(triggerMode))
                stagedSettings.triggerMode = null
            }

            val linkProfile = stagedSettings.linkProfile
            if (linkProfile != null) {
                Logger.j("link profile: $linkProfile")
                delay(DEFAULT_POLL_INTERVAL)
                checkResult(requireConnection().p(linkProfile.index))
                stagedSettings.linkProfile = null
            }
        }
    }

    private suspend fun applyTarget(target: Target) {
        // Target AB sets the toggle to 1 before the target is sent; any other target sets it to 0.
        if (target == Target.AB) {
            applyToggle(1)
        } else {
            applyToggle(0)
        }
        Logger.j("Set inventory target to: ${target.name}")
        delay(DEFAULT_POLL_INTERVAL)
        checkResult(requireConnection().f(targetToSdk(target)))
    }

    private suspend fun applyToggle(status: Int) {
        Logger.j("Set toggle to: ${if (status == 0) "OFF" else "ON"}")
        delay(DEFAULT_POLL_INTERVAL)
        checkResult(requireConnection().j(status))
    }

    /**
     * Needs a live connection, because building the upgraders reads the serial and firmware from
     * the reader.
     */
    override suspend fun initialize() {
        createFirmwareUpgraders()
        inventoryHandler.start()
    }

    private fun startListening() {
        // Lifecycle observers have to be registered on the main thread
        scope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, _ -> })
        }
    }

    /**
     * The caller must hold stateMutex. Serial and model both come from this one response and are
     * cached together in readerInfo.
     */
    private suspend fun readSerialStep() {
        delay(DEFAULT_POLL_INTERVAL)
        val serialNumber = requireConnection().SD_GetSerialNumber()
        readerInfo = parseReaderInfo(parseResponse(serialNumber))
    }

    /**
     * Not cached, so each call queries the reader. A code that regulationFromCode cannot map gives
     * null.
     */
    override suspend fun readRegulation(): Regulation2? {
        val code = stateMutex.withLock {
            delay(DEFAULT_POLL_INTERVAL)
            requireConnection().m()
        }
        return regulationFromCode(code)
    }

    override suspend fun readFirmware(): FirmwareVersion {
        if (version != null) {
            return version!!
        }
        // The serial is read before locking because readSerial takes stateMutex itself, and doing
        // it inside the lock would deadlock.
        val serial = readSerial()
        stateMutex.withLock {
            delay(DEFAULT_POLL_INTERVAL)
            val firmwareVersion = parseFirmwareVersion(parseResponse(requireConnection().SD_GetVersion()))
            // The variant is derived from the serial read above.
            version = FirmwareVersion(firmwareVersion, FirmwareVersion.Variant.fromSerial(serial))
        }
        return version!!
    }

    override suspend fun getMinPower(): Int {
        return 8
    }

    override suspend fun getMaxPower(): Int {
        // Example: if maxPowerDbm returns 30.0, this returns 300, which matches the tenths-of-dBm
        // unit of setPower.
        val current = readRegulation() ?: throw NotConnectedException("No regulation set!")
        return (maxPowerDbm(current) * 10.0).toInt()
    }

    override suspend fun readBatteryLevel(): Int {
        return 100
    }

    override suspend fun readSerial(): String {
        // Shares the readerInfo cache with readModel, so the first of either call fills both.
        if (readerInfo != null) {
            return readerInfo!!.serialNumber
        }
        stateMutex.withLock {
            readSerialStep()
        }
        return readerInfo!!.serialNumber
    }

    override suspend fun readModel(): String {
        if (readerInfo != null) {
            return readerInfo!!.model
        }
        stateMutex.withLock {
            readSerialStep()
        }
        return readerInfo!!.model
    }

    override suspend fun readSupportedRegulations(): List<Regulation2> {
        delay(DEFAULT_POLL_INTERVAL)
        // Here the delay runs before the lock is taken, not inside it.
        val response: String? = stateMutex.withLock {
            requireConnection().b()
        }
        checkResponse(response!!)
        return parseRegulations(response)
    }

    override suspend fun isBarcodeSupported(): Boolean {
        // Before the serial has been read this answers true.
        return readerInfo?.hasBarcode ?: true
    }

    /**
     * Passwords are turned into hex strings and masked in the log. The lock is held until the kill
     * listener completes. After 5 seconds withTimeout cancels the wait and throws.
     */
    override suspend fun killTag(params: KillParameters) {
        val killPassword = toHexString(params.killPassword)
        val accessPassword = toHexString(params.accessPassword)
        val enableSelection = true
        stateMutex.withLock {
            withTimeout(5.seconds) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = killListener(continuation)
                    listener.onComplete { handler.removeListener(listener) }
                    handler.addListener(listener)
                    Logger.a(
                        "performKill- RF_KILL(killPassword=***, accessPassword=***, enableSelection=$enableSelection)"
                    )
                    val result = requireConnection().o(killPassword, accessPassword, enableSelection)
                    Logger.a("performKill- RF_KILL rfResult=$result")
                    checkResult(result)
                }
            }
        }
    }

    /**
     * The byte offset is converted with toWordOffset. The call follows the same pattern as
     * killTag: the listener is registered first, the lock is held and the wait is limited to 5
     * seconds.
     */
    override suspend fun writeTag(params: WriteParameters) {
        val memoryBank = memoryBankToSdk(params.memoryBank)
        val startLocation = toWordOffset(params.offset)
        val data = toHexString(params.data)
        val accessPassword = toHexString(params.accessPassword)
        val enableSelection = true
        stateMutex.withLock {
            withTimeout(5.seconds) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = writeListener(continuation)
                    listener.onComplete { handler.removeListener(listener) }
                    handler.addListener(listener)
                    Logger.a(
                        "RF_WRITE(rfMemType=$memoryBank, startLocation=$startLocation, data=$data, " +
                            "accessPassword=***, enableSelection=$enableSelection)"
                    )
                    checkResult(
                        requireConnection().l(memoryBank, startLocation, data, accessPassword, enableSelection)
                    )
                }
            }
        }
    }

    /**
     * The FirmwareSdkAdapter wraps the current connection together with the shared handler and
     * scope.
     */
    private suspend fun createFirmwareUpgraders() {
        firmwareUpgraders.clear()
        firmwareUpgraders.add(
            FirmwareUpgradeController(
                this,
                FirmwareSdkAdapter(connection as AbstractReader, handler, scope),
                context.resources,
                suppliedFirmwares,
                readSerial(),
                readFirmware(),
            )
        )
    }

    private fun stageBeeperVolume(name: String, value: String) {
        // Matching ignores case, and all three levels are sent as the same value, 1.
        when (value.lowercase()) {
            "medium", "low", "high" -> stagedSettings.beeperVolume = 1
            "off" -> stagedSettings.beeperVolume = 0
            else -> Logger.p("Setting: $name has invalid value: $value")
        }
        Logger.j("Setting staged - beeper volume: $value")
    }

    suspend fun createBarcodeScannerDriver(): BarcodeScanner? {
        // Called first so that readerInfo is filled before hasBarcode is read. The call returns
        // null when the reader reports no barcode module.
        readSerial()
        if (!readerInfo!!.hasBarcode) {
            return null
        }
        Logger.a("Create barcode scanner driver")
        // The scanner reports its events through tryEmit on the shared eventFlow.
        return BarcodeScanner(requireConnection(), handler, readSerial(), eventFlow::tryEmit)
    }

    abstract override suspend fun connect()

    /**
     * Equality uses only class, name and address, so two drivers for the same reader compare equal
     * whatever their connection state. hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BluebirdReaderDriver<*>

        if (name != other.name) return false
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + address.hashCode()
    }

    override fun getFirmwareUpgraders(): Set<FirmwareUpgradeController> {
        // The set itself is returned, not a copy.
        return firmwareUpgraders
    }

    protected fun requireConnection(): T {
        if (connection == null) {
            throw NotConnectedException("Reader not connected")
        }
        return connection!!
    }

    fun notifyDisconnected() {
        // Launched on scope so the emit runs on the handler thread and the caller does not
        // suspend.
        scope.launch {
            eventFlow.emit(ReaderStatus.DISCONNECTED)
        }
    }

    /**
     * stateMutex is locked when collection starts and stays locked until the flow closes. Other
     * commands wait until then, so collectors must cancel or complete the flow. The listener gets
     * this producer scope to send results.
     */
    override fun performInventory(): Flow<Any> = callbackFlow {
        // Released again when the flow is closed
        stateMutex.lock()
        val listener = InventoryListener(this, enabled)
        Logger.a("performInventory: START")
        handler.addListener(listener)
        val selectionEnabled = selectParameters?.criteria?.isNotEmpty() == true
        // If the start call throws, the listener and lock are released here, because awaitClose is
        // never reached.
        val result = try {
            requireConnection().x(active, selectionEnabled, enabled)
        } catch (t: Throwable) {
            handler.removeListener(listener)
            stateMutex.unlock()
            throw t
        }
        try {
            checkResult(result)
        } catch (e: RFIDReaderDeviceDriverException) {
            Logger.c("performQuery: ERROR (${e.message})", e)
            // A failed result closes the channel with the error. awaitClose then still runs and
            // releases the listener and the lock.
            channel.close(e)
        }
        awaitClose {
            handler.removeListener(listener)
            stateMutex.unlock()
        }
    }

    /**
     * A NullPointerException from the SDK close call is logged, not passed on. The caches are
     * cleared in every case.
     */
    protected fun closeSd() {
        Logger.o("sdClose")
        try {
            connection?.i()
        } catch (e: NullPointerException) {
            Logger.c("NPE in BB SDK", e)
        }
        readerInfo = null
        version = null
    }

    /**
     * Runs on the handler dispatcher. Any throwable, including a null connection, is wrapped in
     * RFIDReaderDeviceDriverException, and the result of the open call is returned.
     */
    protected suspend fun openSd(): Boolean =
        withContext(dispatcher) {
            Logger.o("sdOpen")
            try {
                connection!!.e()
            } catch (t: Throwable) {
                throw RFIDReaderDeviceDriverException("Exception when calling sdOpen()", t)
            }
        }
}
