/*
 * Drives a Zebra RFID reader through the Zebra api3 SDK and, on models other than RFD2000 and
 * MC33, its barcode scanner. connect must run first: it finds the device, connects, loads
 * versions, picks and applies a regulatory region, records device details, configures events and
 * settings, connects the scanner, starts a status poll and marks the reader connected; cleanup
 * tears this down once and cancels the coroutine job. Tag operations go through inventoryInternal,
 * which creates a ZebraInventory from TagAccess2 and records it in currentInventory, where SDK
 * read events and trigger releases reach it. Busy, charging, connection and trigger-release state
 * are published through Rx subjects, LiveData and flows.
 */
package app.rfid3

import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.barcode.Barcode
import rfid.reader.config.DefaultReaderConfiguratorFactory
import app.configurator.ReaderConfigurator
import rfid.reader.config.ReaderConfiguratorFactory
import app.devices.ChargingStatus
import reader2.FirmwareVersion
import app.devices.InventoryTag
import app.devices.Reader.DeviceType
import app.devices.Reader.Feedback
import app.devices.Reader.LabelFilter
import app.devices.Reader.ReaderCatalog
import reader2.ReaderEventListener
import reader2.ReaderStatusReport
import reader2.TagResult
import app.devices.VersionOrdering
import app.devices.WriteResult
import app.logging.Logger
import rfid5.RfidReaderInfo
import app.regulation.RegulationSelection
import rfid.reader.RegulationSelector
import com.galneto.retail.dravavex.devices.PowerFailureException
import com.galneto.retail.dravavex.devices.domain.ReaderException
import com.zebra.rfid.api3.BEEPER_VOLUME
import com.zebra.rfid.api3.DYNAMIC_POWER_OPTIMIZATION
import com.zebra.rfid.api3.ENUM_TRIGGER_MODE
import com.zebra.rfid.api3.HANDHELD_TRIGGER_EVENT_TYPE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.RegionInfo
import com.zebra.rfid.api3.RegulatoryConfig
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.STATUS_EVENT_TYPE
import com.zebra.rfid.api3.TAG_FIELD
import com.zebra.rfid.api3.TagStorageSettings
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Base Zebra RFID reader implementation, including the reader's barcode scanner where present.
 */
abstract class ZebraRfidReader(
    private val androidFeedback: ReaderEventListener,
    private val settings: ReaderStatusReport,
    private val countryCode: String,
    private val regionOverride: Boolean = false,
    private val bluetoothDevice: BluetoothDevice? = null,
    private val notifyUser: (String) -> Unit = { Logger.info(it) },
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val pollIntervalMs: Long = 8_000L,
    private val isMainThread: () -> Boolean = { Looper.myLooper() == Looper.getMainLooper() },
    buttonUpFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    private var configuratorFactory: ReaderConfiguratorFactory = DefaultReaderConfiguratorFactory()
) : RfidReaderInfo, CoroutineScope {

    // Assigned in connect once findReader returns a device; members that use it earlier throw
    // UninitializedPropertyAccessException, and cleanup checks isInitialized before touching it.
    private lateinit var reader: RFIDReader
    // Created in connect and used only by configureSession.
    private lateinit var readerConfigManager: ReaderConfigManager
    // Built by configureReader from configuratorFactory, used to switch barcode mode on RFD4031-G1
    // and released in cleanup.
    private var readerConfigurator: ReaderConfigurator? = null

    var barcodeReader: BarcodeScanner? = null
        private set

    private val buttonUpEvents: MutableSharedFlow<Unit> = buttonUpFlow
    // Parent job of coroutineContext, so cancelling it in cleanup ends every coroutine launched
    // here, including the status poll and the trigger collector; it is also handed to
    // createInventory.
    private val scope: CompletableJob = Job()

    override var serialNumber: String = ""
    override var modelName: String = ""
    override var hardwareVersion: String = ""
    override var deviceSpec: FirmwareVersion = FirmwareVersion("")
    override var name: String = ""
    override var manufacturer: String = ""
    // Readers without a Bluetooth device report "0".
    override val address: String = bluetoothDevice?.address ?: "0"
    override var supportedRegionCodes: Set<String> = emptySet()
    override var readerType: ReaderCatalog = ReaderCatalog.NoReader
    override val chargingStatus: LiveData<ChargingStatus> = MutableLiveData()
    private val connectionState: LiveData<Boolean> = MutableLiveData()
    // Every launch on this reader runs on the given dispatcher (IO by default) as a child of
    // scope.
    override val coroutineContext: CoroutineContext = dispatcher + scope

    // Filled by loadDeviceVersion and read by loadDeviceDetails for the hardware and firmware
    // versions.
    private val deviceVersionInfo = HashMap<String, String>()
    // Makes cleanup's teardown run at most once.
    private val disposed = AtomicBoolean(false)
    private val connected = AtomicBoolean(false)
    private var regionSelectionRef = AtomicReference<RegulationSelection?>(null)
    private val regionConfigured = AtomicBoolean(false)
    // The most recently started inventory; read events and trigger releases act on it.
    private val currentInventory = AtomicReference<ZebraInventory>()
    // In reconnectDefault it records whether a barcode scan is running so the next trigger release
    // toggles it; any received barcode clears it.
    private val connectBusy = AtomicBoolean(false)
    private val connectedState = MutableStateFlow(false)

    private val eventsListener = EventsListener()

    // Every trigger release stops the current inventory, if there is one; collection lasts until
    // scope is cancelled.
    init {
        launch {
            buttonUpFlow.collect { currentInventory.get()?.stop() }
        }
    }

    val chargingSubject: rx.subjects.BehaviorSubject<ChargingStatus> = rx.subjects.BehaviorSubject.Q0()
    val connectSubject: rx.subjects.BehaviorSubject<Boolean> = rx.subjects.BehaviorSubject.Q0()

    // With timeoutMs null the inventory runs until a trigger release or a caller stops it. With a
    // value, for example 100 in readTag, a coroutine stops it 100 ms after it starts. Synchronized
    // keeps concurrent starts from interleaving their registration in currentInventory.
    @Synchronized
    private fun inventoryInternal(
        timeoutMs: Long? = null,
        filter: LabelFilter = LabelFilter.GtinLabels,
        gtins: Set<String> = emptySet()
    ): ZebraInventory {
        val taskFactory = TagAccess2.instance()
        val inventory = taskFactory.createInventory(scope, reader, filter, gtins, settings.readerOptions())
        // The timer is armed from the start callback, so the window counts from when the inventory
        // actually begins.
        inventory.setOnStart {
            if (timeoutMs != null) {
                launch {
                    delay(timeoutMs)
                    inventory.stop()
                }
            }
        }
        inventory.start()
        currentInventory.set(inventory)
        return inventory
    }

    private fun isChargingOnDock(): Boolean {
        // Only wireless or USB charging counts as docked; a null value, before any battery event,
        // counts as not docked.
        val status = chargingStatus.value
        return status?.state == ChargingStatus.ChargingState.ChargingWireless || status?.state == ChargingStatus.ChargingState.ChargingUsb
    }

    private fun isRfd40P(): Boolean {
        // False when there is no Bluetooth device or its name is null.
        return bluetoothDevice?.name?.startsWith("RFD40") ?: false
    }

    private fun regionMatches(
        config: RegulatoryConfig,
        info: RegionInfo
    ): Boolean {
        // Matches only when the region codes are equal and every enabled channel is among the
        // supported ones; extra supported channels do not matter, so enabled {A, B} against
        // supported {A, B, C} matches, while enabled {A, D} does not.
        if (config.region != info.regionCode) return false
        val enabled = config.enabledchannels
        return !enabled.any { it !in info.supportedChannels }
    }

    private fun loadDeviceDetails() {
        // Relies on reader.connect and loadDeviceVersion having run, since the hardware and
        // firmware versions come from deviceVersionInfo.
        val capabilities = reader.ReaderCapabilities
        serialNumber = capabilities.serialNumber
        modelName = capabilities.modelName
        hardwareVersion = deviceVersionInfo["HARDWARE"] ?: ""
        name = shortModel(capabilities.modelName)
        manufacturer = capabilities.manufacturerName
        // An unrecognised model throws IllegalStateException, which connect rewraps as "Error
        // connecting Zebra device: ...".
        readerType = when {
            capabilities.modelName.startsWith("RFD2000") -> ReaderCatalog.ZebraRFD2000
            capabilities.modelName.startsWith("RFD8500") -> ReaderCatalog.ZebraRFD8500
            capabilities.modelName.startsWith("RFD4030") -> ReaderCatalog.ZebraRFD4030
            capabilities.modelName.startsWith("RFD4031-G0") -> ReaderCatalog.ZebraRFD4031G0
            capabilities.modelName.startsWith("RFD4031-G1") -> ReaderCatalog.ZebraRFD4031G1
            capabilities.modelName.startsWith("MC33") -> ReaderCatalog.ZebraMC33
            else -> throw IllegalStateException("Unknown reader type for model $modelName")
        }
        // Uses the first of the three version keys present, or an empty version when none is.
        val deviceVersion = deviceVersionInfo["GENX_DEVICE"]
            ?: deviceVersionInfo["RFID_DEVICE"]
            ?: deviceVersionInfo["CRIMAN_DEVICE"]
            ?: ""
        deviceSpec = FirmwareVersion(
            deviceVersion,
            VersionOrdering(versionComparator())
        )
    }

    private fun loadDeviceVersion() {
        // With a null Config the map stays empty and both version fields end up empty.
        reader.Config
            ?.getDeviceVersionInfo(deviceVersionInfo)
    }

    private fun setupRegulation() {
        // Region setup is refused while the reader is charging on a dock; connect rethrows this
        // exception unchanged.
        if (isChargingOnDock()) {
            throw ReaderException.ReaderChargingException(this)
        }
        val regions = reader.ReaderCapabilities.SupportedRegions
        // Indexes the reader's regions by code so the selected code can be turned back into a
        // RegionInfo.
        val regionsByCode = mutableMapOf<String, RegionInfo>().apply {
            for (i in 0 until regions.length()) {
                regions.getRegionInfo(i).also { put(it.regionCode, it) }
            }
        }
        supportedRegionCodes = regionsByCode.keys
        val countries = supportedRegionCodes.map { regionFromCode(it) }.toSet()
        // Any region is allowed when the constructor override or the settings allow it.
        val selection = RegulationSelector.selectRegulation(countryCode, countries, regionOverride || settings.isAnyRegionAllowed())
        if (selection != null) {
            // Throws IllegalArgumentException if the selected code is not one of the reader's
            // regions; connect rethrows it as is.
            val info = requireNotNull(regionsByCode[selection.fcc])
            applyRegion(info)
            regionSelectionRef.set(selection)
        } else {
            // With no selection, connect carries on and isRegionConfigured reports false.
            regionConfigured.set(false)
        }
    }

    private fun logError(exception: Exception, message: String) {
        // Operation failures carry SDK status details, so the user and the crash report get the
        // same formatted text; other exceptions are reported with the raw message.
        if (exception is OperationFailureException) {
            notifyUser("SDK error: " + RfidExceptionMessages.formatOperationFailure(message, exception))
            Logger.report(exception, "SDK error: " + RfidExceptionMessages.formatOperationFailure(message, exception))
        } else {
            notifyUser("Unexpected error: " + RfidExceptionMessages.formatError(message, exception))
            Logger.report(exception, message)
        }
    }

    // RFD4031-G1 path: the configurator turns barcode mode on when collection starts and off when
    // it ends, and connectBusy is cleared on each barcode and on completion.
    private fun reconnectRfd4031(): Flow<Barcode> {
        val scanner = barcodeReader!!
        return scanner.barcodes()
            .onStart { requireNotNull(readerConfigurator).startBarcodeMode() }
            .onEach { connectBusy.set(false) }
            .onCompletion {
                requireNotNull(readerConfigurator).stopBarcodeMode()
                connectBusy.set(false)
            }
    }

    private fun reconnectDefault(): Flow<Barcode> {
        val scanner = barcodeReader!!
        // A separate scope ties the trigger collector to the returned flow: it is launched as soon
        // as this method runs and cancelled when the flow completes.
        val triggerScope = CoroutineScope(Dispatchers.IO)
        // Each trigger release toggles the barcode scan on or off
        buttonUpFlow.onEach {
            if (connectBusy.get()) {
                connectBusy.set(false)
                scanner.stopScan()
            } else {
                connectBusy.set(true)
                scanner.startScan()
            }
        }.launchIn(triggerScope)
        return scanner.barcodes()
            .onStart { scanner.enable() }
            .onEach { connectBusy.set(false) }
            .onCompletion {
                connectBusy.set(false)
                scanner.cancelScan()
                triggerScope.cancel()
            }
    }

    // Failures are only logged, so isTriggerPressed still goes on to cleanup.
    private fun resetReader() {
        try {
            reader.Config?.resetFactoryDefaults()
        } catch (ex: OperationFailureException) {
            Logger.error("Error resetting reader (status: ${ex.statusDescription}; vendor: ${ex.vendorMessage})")
        }
    }

    // postValue lets this run off the main thread; the same value goes to the Rx subject.
    private fun setBusy(busy: Boolean) {
        connectSubject.d(busy)
        (getConnectionState() as MutableLiveData<Boolean>).postValue(busy)
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun setConnected(value: Boolean) {
        connected.set(value)
        connectedState.value = value
        if (value) {
            playFeedback(Feedback.Connect)
        }
    }

    private inner class EventsListener : RfidEventsListener {
        override fun eventReadNotify(events: RfidReadEvents?) {
            // Fetches up to 100 buffered tags per notification and hands them to the current
            // inventory on this reader's scope; with no inventory they are dropped.
            val tagData = reader.Actions.getReadTags(100)
            if (tagData != null) {
                launch {
                    currentInventory.get()?.onTagsRead(tagData)
                }
            }
        }

        override fun eventStatusNotify(events: RfidStatusEvents?) {
            events?.StatusEventData?.also { data ->
                when (data.statusEventType) {
                    // An SDK disconnection runs the full cleanup, which also cancels the scope.
                    STATUS_EVENT_TYPE.DISCONNECTION_EVENT -> cleanup()
                    STATUS_EVENT_TYPE.BATTERY_EVENT -> {
                        // The SDK event gives only a charging flag, so any charging maps to
                        // ChargingUsb, which isChargingOnDock then treats as docked; the level is
                        // passed through unchanged.
                        val state = if (data.BatteryData.charging) ChargingStatus.ChargingState.ChargingUsb else ChargingStatus.ChargingState.NotCharging
                        ChargingStatus(state, data.BatteryData.level).also { status ->
                            chargingSubject.d(status)
                            (chargingStatus as MutableLiveData<ChargingStatus>).postValue(status)
                        }
                    }

                    STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT ->
                        if ((data.HandheldTriggerEventData.handheldEvent == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED))
                            // emit suspends, so it runs in a coroutine; the init collector and the
                            // default barcode toggle both consume these releases.
                            launch { buttonUpEvents.emit(Unit) }

                    else -> {}
                }
            }
        }
    }

    private fun applyRegion(info: RegionInfo) {
        // Reads the full regional info, then writes a new regulatory config only when the current
        // one does not match, so a matching reader is left unchanged.
        val regionConfig = reader.Config.getRegionInfo(info)
        val currentConfig = reader.Config.regulatoryConfig
        if (!regionMatches(currentConfig, regionConfig)) {
            val newConfig = RegulatoryConfig()
            newConfig.region = regionConfig.regionCode
            // copyOf keeps the new config from sharing the channel array with the region info.
            newConfig.setEnabledChannels(regionConfig.supportedChannels.copyOf())
            newConfig.setIsHoppingOn(regionConfig.isHoppingConfigurable)
            reader.Config.regulatoryConfig = newConfig
        }
        regionConfigured.set(true)
    }

    // Polls the device status every 3 seconds while this reader's scope is active
    private fun configureCoroutineLoop(): Job = launch {
        while (isActive) {
            delay(3000L)
            runCatching {
                reader.Config.getDeviceStatus(true, true, false)
            }
        }
    }

    // On the RFD2000 a failed destroy may be a false negative: the tag counts as destroyed when it no longer answers
    private suspend fun verifyDestroy(result: TagResult, epc: String): TagResult {
        var afterCheck = result
        // Other models and other results pass through unchanged. A 300 ms inventory checks for the
        // EPC: if it is absent the result becomes SUCCESS, otherwise the original failure is kept.
        if (readerType == ReaderCatalog.ZebraRFD2000 && setOf(
                TagResult.FAILED,
                TagResult.TAG_NOT_FOUND
            ).contains(result)
        ) {
            Logger.info("Destroy failed, verify if it was a false negative...")
            val inventory = inventoryInternal(300L)
            // toList waits until the inventory's tag channel closes.
            val epcs = inventory.tags.toList().map { it.epc }
            inventory.stop()
            if (!epcs.contains(epc)) {
                Logger.info("Target EPC $epc not found, return SUCCESS")
                afterCheck = TagResult.SUCCESS
            }
        }
        return afterCheck
    }

    // finally clears busy even when the block throws or is cancelled.
    private suspend fun <T> withBusy(block: suspend () -> T): T {
        try {
            setBusy(true)
            return block()
        } finally {
            setBusy(false)
        }
    }

    // Tries the supported regions in order and keeps the first that the reader accepts, returning
    // UnconfiguredRegionException for handleOperationError to throw. If every region fails, the
    // region is marked unconfigured and null is returned, so handleOperationError moves on to its
    // other checks.
    private fun forceRegulation(): ReaderException? {
        notifyUser("Forcing missing regulation...")
        val regionCount = reader.ReaderCapabilities.SupportedRegions.length()
        for (i in 0 until regionCount) {
            try {
                val regionInfo = reader.ReaderCapabilities.SupportedRegions.getRegionInfo(i)
                reader.Config.regulatoryConfig =
                    RegulatoryConfig().apply {
                        region = regionInfo.regionCode
                        setIsHoppingOn(regionInfo.isHoppingConfigurable)
                        setEnabledChannels(arrayOf("865700"))
                    }

                regionConfigured.set(true)
                return ReaderException.UnconfiguredRegionException(this)
            } catch (cause: Exception) {
                logError(cause, "Force reader regulation")
                Logger.warn("Failed to force regulation[$i]: $cause, trying next one (if any)")
            }
        }
        regionConfigured.set(false)
        return null
    }

    // Needs readerType, so it runs after loadDeviceDetails. It registers eventsListener for the
    // disconnect, battery, trigger and tag-read events that EventsListener handles. The result is
    // that of deleting all prefilters, or null when Actions or PreFilters is null.
    private fun configureReader(): Unit? {
        val manager = reader
        manager.PostConnectReaderUpdate()
        manager.Events?.addEventsListener(eventsListener)
        manager.Events?.setReaderDisconnectEvent(true)
        manager.Events?.setBatteryEvent(true)
        manager.Events?.setHandheldEvent(true)
        manager.Events?.setTagReadEvent(true)
        manager.Config?.setTriggerMode(ENUM_TRIGGER_MODE.RFID_MODE, false)
        manager.Config?.setAccessOperationWaitTimeout(1_500)
        manager.Config?.setBeeperVolume(BEEPER_VOLUME.QUIET_BEEP)
        manager.Config?.setDPOState(DYNAMIC_POWER_OPTIMIZATION.DISABLE)
        manager.Config
            ?.let {
                // Tag storage records only the peak RSSI field.
                TagStorageSettings().apply { setTagFields(arrayOf(TAG_FIELD.PEAK_RSSI)) }
                    .also { fields ->
                        it.setTagStorageSettings(fields)
                    }
            }
        manager.Config
            ?.getDeviceStatus(true, false, false)
        val configurator = configuratorFactory.create(readerType, reader)
        readerConfigurator = configurator
        // A null configurator throws IllegalArgumentException and aborts connect.
        requireNotNull(configurator).configure()
        return manager.Actions?.PreFilters?.deleteAll()
    }

    private fun connectBarcode() {
        // RFD2000 and MC33 get no scanner, so barcodeReader stays null and readFlow returns an
        // empty flow.
        if ((readerType != ReaderCatalog.ZebraRFD2000) && (readerType != ReaderCatalog.ZebraMC33)) {
            barcodeReader = TagAccess2.instance().createBarcodeScanner(
                bluetoothDevice,
                settings.readerOptions()
            )
            barcodeReader?.let {
                // A scanner disconnect tears down the whole reader.
                it.setOnDisconnected { cleanup() }
                if (!it.connect()) {
                    throw IllegalStateException("Barcode reader connection failed")
                } else {
                    // Blocks the calling thread until the asynchronous part of the scanner
                    // connection finishes.
                    runBlocking { it.connectAsync() }
                }
            }
        }
    }

    private fun disconnectBarcode() {
        try {
            barcodeReader?.disconnect()
        } catch (ex: InvalidUsageException) {
            Logger.exception(ex, RfidExceptionMessages.formatInvalidUsage("Error disconnecting Zebra device", ex))
        } catch (ex: OperationFailureException) {
            logError(ex, "Disconnect barcode")
            Logger.exception(ex, RfidExceptionMessages.formatOperationFailure("Error disconnecting Zebra device", ex))
        }
    }

    // Disconnect errors are logged, not thrown, so cleanup continues to the scanner and Dispose.
    private fun disconnectRfid() {
        try {
            reader.disconnect()
        } catch (ex: InvalidUsageException) {
            Logger.warn(RfidExceptionMessages.formatInvalidUsage("Error disconnecting Zebra device", ex))
        } catch (ex: OperationFailureException) {
            logError(ex, "Disconnect RFID")
            Logger.warn(RfidExceptionMessages.formatOperationFailure("Error disconnecting Zebra device", ex))
        }
    }

    // "RFD8500-xxxx" becomes "RFD8500" and every MC33 variant becomes "MC33"; names shorter than 7
    // characters are returned whole.
    private fun shortModel(modelName: String): String =
        if (modelName.startsWith("MC33"))
            "MC33"
        else modelName.take(7)

    /**
     * Connects the RFID reader, applies the regulation and configuration, and connects the barcode scanner.
     */
    @Synchronized
    override fun connect() {
        scope.start()
        // RFD40 Bluetooth devices connect the scanner alongside RFID setup on this reader's scope;
        // it is awaited later, so its exception surfaces in the same catch.
        val barcodeConnection = if (isRfd40P()) {
            Logger.info("Connecting reader and scanner in parallel")
            async { connectBarcode() }
        } else {
            null
        }
        runBlocking {
            notifyUser("Reader initializing...")
            try {
                // When findReader returns null, initialized is null and the "not found" exception
                // is rewrapped by the IllegalStateException branch.
                val initialized = findReader()?.let { device ->
                    reader = device.rfidReader
                    readerConfigManager = ReaderConfigManager(reader, settings, notifyUser, { cleanup() })
                    reader.connect()

                    notifyUser("Loading device version details...")
                    // Order matters: versions feed loadDeviceDetails, and configureReader and
                    // connectBarcode depend on the readerType it sets.
                    loadDeviceVersion()
                    notifyUser("Setting regulations...")
                    setupRegulation()
                    notifyUser("Loading device details...")
                    loadDeviceDetails()
                    notifyUser("Configuring reader...")
                    configureReader()
                    notifyUser("Connecting barcode reader...")
                    if (!isRfd40P()) {
                        connectBarcode()
                    } else {
                        barcodeConnection?.await()
                    }
                    // Connected is set last, so isConnected stays false if any earlier step
                    // throws.
                    configureCoroutineLoop()
                    setConnected(true)
                    notifyUser("Reader init OK")
                }
                if (initialized == null) {
                    throw IllegalStateException("Zebra device not found")
                }
            } catch (ex: Exception) {
                logError(ex, "Reader init failed")
                // Operation failures go through handleOperationError, invalid usage becomes
                // IllegalStateException, charging and other exceptions are rethrown as they are,
                // and IllegalStateException is rewrapped with a prefixed message.
                when (ex) {
                    is OperationFailureException -> handleOperationError("Error connecting Zebra device", ex)
                    is InvalidUsageException -> throw IllegalStateException(RfidExceptionMessages.formatInvalidUsage("Error connecting Zebra device", ex), ex)
                    is ReaderException.ReaderChargingException -> throw ex
                    is IllegalStateException ->
                        throw IllegalStateException("Error connecting Zebra device: " + ex.message, ex)

                    else -> {
                        throw ex
                    }
                }
            }
        }
    }

    private suspend fun findReader(): ReaderDevice? {
        // Without a Bluetooth device the target is COM_PORT. Any USB_PORT or COM_PORT entry also
        // matches, so the first wired reader in the list is returned even when a Bluetooth address
        // is given.
        val targetAddress = bluetoothDevice?.address ?: "COM_PORT"
        try {
            val readers = TagAccess2.instance().readers()
            readers.GetAvailableRFIDReaderList().forEach {
                if (it.address == targetAddress || it.address == "USB_PORT" || it.address == "COM_PORT") {
                    return it
                }
            }
        } catch (ex: IllegalStateException) {
            // An SDK that is not yet initialized yields null rather than an exception.
            Logger.warn("Zebra RFID reader not initialized when requested, cannot connect")
        }
        Logger.warn("Zebra device not found at address $targetAddress; cannot connect")
        return null
    }

    private fun handleOperationError(message: String, exception: OperationFailureException) {
        // When the region is unconfigured, a successful forced regulation throws its
        // UnconfiguredRegionException; otherwise the checks continue.
        if (exception.statusDescription == "RFID_READER_REGION_NOT_CONFIGURED") {
            forceRegulation()?.let { throw it }
        }
        // Lowercasing makes the "power failure" match case-insensitive.
        val vendorMessage = exception.vendorMessage.lowercase(Locale.getDefault())
        if (vendorMessage.contains("power failure")) {
            throw PowerFailureException(exception.vendorMessage)
        }
        throw IllegalStateException(RfidExceptionMessages.formatOperationFailure(message, exception), exception)
    }

    override fun getConnectionState(): LiveData<Boolean> {
        return connectionState
    }

    // Returns true when deleting prefilters succeeds. Any exception resets the reader to factory
    // defaults, cleans up and returns false.
    override fun isTriggerPressed(): Boolean =
        try {
            reader.Actions?.PreFilters?.deleteAll()
            true
        } catch (ex: Exception) {
            resetReader()
            cleanup()
            false
        }

    override val isRfd40: Boolean
        get() = false

    // Busy for the whole call. A 100 ms inventory first confirms the EPC is present, returning
    // TAG_NOT_FOUND if not; the kill result then goes through verifyDestroy.
    override suspend fun readTag(epc: String, passwords: LongArray): TagResult = withBusy {
        val tagWriter = TagAccess2.instance().createTagWriter(reader)
        tagWriter.setTarget(epc)
        val inventory = inventoryInternal(100L)
        val epcs = inventory.tags.toList().map { it.epc }
        inventory.stop()
        if (!epcs.contains(epc)) {
            Logger.info("Target EPC $epc not found, return TAG_NOT_FOUND")
            return@withBusy TagResult.TAG_NOT_FOUND
        }
        val result = tagWriter.kill(epc, passwords)
        verifyDestroy(result, epc)
    }

    override fun isRegionConfigured(): Boolean = regionConfigured.get()

    override val connectedFlow: Flow<Boolean>
        get() = connectedState

    // Runs a 500 ms inventory and clears busy when it completes. consumeAsFlow allows only one
    // collection; a second collection throws IllegalStateException.
    override fun inventory(): Flow<InventoryTag> {
        setBusy(true)
        val inventory = inventoryInternal(500L)
        inventory.doOnComplete { setBusy(false) }
        return inventory.tags.consumeAsFlow()
    }

    override fun playFeedback(feedback: Feedback) {
        if (settings.isFeedbackEnabled()) {
            androidFeedback.onFeedback(feedback)
        }
    }

    override fun configureSession(type: ActionType) {
        // isMainThread is injectable, so tests can control this check. Prefilters are configured
        // before the session.
        if (isMainThread())
            throw IllegalStateException("Should not be called on main thread!")
        notifyUser("Configuring prefilters...")
        readerConfigManager.configurePreFilters()
        notifyUser("Configuring session...")
        readerConfigManager.configureSession(type)
    }

    override val isConnected: Boolean
        get() = connected.get()

    override val isRfd8500: Boolean
        get() {
            val model = modelName
            // True for model names matching the pattern, and for RFD2000 and RFD4031-G1 whatever
            // their name.
            return Regex("^RFD8500-5{1}.*\$\$").matches(model) || (readerType == ReaderCatalog.ZebraRFD2000) || (readerType == ReaderCatalog.ZebraRFD4031G1)
        }

    override fun readFlow(): Flow<Barcode> {
        // No scanner means no barcodes.
        if (barcodeReader == null) {
            return emptyFlow()
        }
        return when (readerType) {
            ReaderCatalog.ZebraRFD4031G1 -> reconnectRfd4031()
            else -> reconnectDefault()
        }
    }

    override suspend fun writeTag(epc: String, newEpc: String): WriteResult {
        setBusy(true)
        val tagWriter = TagAccess2.instance().createTagWriter(reader)
        // The write is bounded by pollIntervalMs, 8000 ms by default; if it is still pending after
        // that, the result is TIMEOUT and the writer is cancelled. The finally block clears busy
        // on both success and timeout.
        var result = withTimeoutOrNull(pollIntervalMs) {
            try {
                withContext(coroutineContext) { tagWriter.writeEpc(epc, newEpc) }
            } finally {
                setBusy(false)
            }
        }
        if (result == null) {
            result = WriteResult.TIMEOUT
            setBusy(false)
            tagWriter.cancel()
        }
        return result
    }

    override val deviceType: DeviceType
        get() = DeviceType.GUN

    // Starts an untimed inventory that runs until a trigger release or a stop, emits each tag's
    // EPC, and on completion clears busy and plays Alert feedback.
    override fun disconnect(): Flow<String> {
        setBusy(true)
        val inventory = inventoryInternal()
        inventory.doOnComplete {
            setBusy(false)
            playFeedback(Feedback.Alert)
        }
        // consumeAsFlow allows this flow to be collected only once.
        val tags = inventory.tags.consumeAsFlow()
        return tags.map { it.epc }
    }

    @Synchronized
    override fun cleanup() {
        // Runs only if connect assigned the reader and no earlier cleanup ran. It plays Disconnect
        // only when connected, then releases the configurator before disconnecting RFID and
        // scanner and disposing the reader.
        if (::reader.isInitialized && !disposed.get()) {
            disposed.set(true)
            if (connected.get()) {
                playFeedback(Feedback.Disconnect)
            }
            setBusy(false)
            readerConfigurator?.release()
            notifyUser("Disconnecting RFID")
            disconnectRfid()
            notifyUser("Disconnecting barcode")
            disconnectBarcode()
            notifyUser("Reader cleaned up OK")
            try {
                // Dispose failures are only logged, so setConnected(false) still runs.
                reader.Dispose()
            } catch (ex: Exception) {
                logError(ex, "Reader cleanup")
                Logger.warn("Error disposing Zebra reader ${ex.message}")
            }
            setConnected(false)
        }
        // Cancels the scope on every call, even if no reader was ever connected.
        scope.cancel()
    }

    override val regionSelection: RegulationSelection?
        get() = regionSelectionRef.get()

    override val buttonUpFlow: Flow<Unit>
        get() = buttonUpEvents

    // The filtered inventory has no timer; it ends on a trigger release or a stop, and then clears
    // busy.
    override fun filteredInventory(filter: LabelFilter, gtins: Set<String>): Flow<InventoryTag> {
        setBusy(true)
        val inventory = inventoryInternal(filter = filter, gtins = gtins)
        inventory.doOnComplete { setBusy(false) }
        return inventory.tags.consumeAsFlow()
    }

    companion object
}
