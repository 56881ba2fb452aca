package com.galneto.retail.dravavex.reader.zebra

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.RegulationChooser
import com.galneto.retail.dravavex.devices.PowerFailureException
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderException
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.VersionNumberComparator
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.BaseRfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.dravavex.reader.zebra.config.Configurator
import com.galneto.retail.dravavex.reader.zebra.config.ConfiguratorFactory
import com.galneto.retail.dravavex.reader.zebra.config.DefaultConfiguratorFactory
import app.rfid3.RfidExceptionMessages
import app.rfid3.TagAccessManager
import reader2.LabelReadStatus
import reader2.ReaderConstants
import app.rfid3.ZebraSdkRfidReaderModule
import com.galneto.retail.drivers.rfid.zebra.internal.toHALRegulation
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
import com.zebra.rfid.api3.TagData
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.toList
import rx.Observable
import rx.subjects.BehaviorSubject
import timber.log.Timber

@SuppressLint("MissingPermission")
class ZebraSdkRfidReaderV2 @JvmOverloads @ExperimentalCoroutinesApi internal constructor(
    private val readerFeedback: ReaderFeedback,
    private val searchFeedback: SearchFeedback,
    private val settings: RfidReaderSettings,
    private val countryCode: String,
    private val ignoreRegulationConflictForRegistration: Boolean = false,
    private val tdt: TDT,
    private val bluetoothDevice: BluetoothDevice? = null,
    private val notifyUser: (message: String) -> Unit = {},
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val writeTimeout: Long = 8_000,
    private val isMainThread: () -> Boolean = {
        android.os.Looper.getMainLooper().thread == Thread.currentThread()
    },
    private val buttonUpFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    private val configuratorFactory: ConfiguratorFactory = DefaultConfiguratorFactory()
) : RfidReaderV2, CoroutineScope {

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = dispatcher + job

    private lateinit var reader: RFIDReader
    private lateinit var readerConfigManager: ReaderConfigManager
    private var configurator: Configurator? = null
    @VisibleForTesting
    internal var barcodeReader: BarcodeReader? = null

    private val deviceVersion = HashMap<String, String>()
    private val disposing = AtomicBoolean(false)
    private val connectedState = AtomicBoolean(false)
    private val currentRegulationRef = AtomicReference<Regulation?>()
    private val setRegulationSupported = AtomicBoolean(false)
    private val currentInventory = AtomicReference<InventorySession?>()
    private val scanning = AtomicBoolean(false)
    private val eventsListener = EventsListener()

    init {
        launch { buttonUpFlow.observeButtonUp() }
    }

    @Deprecated("Remove with v1()")
    internal val activeStatusSubject = BehaviorSubject.create<Boolean>()
    @Deprecated("Remove with v1()")
    internal val chargingStatusSubject = BehaviorSubject.create<ChargingStatus>()

    override val activeStatus: LiveData<Boolean> = MutableLiveData()

    override val chargingStatus: LiveData<ChargingStatus> = MutableLiveData()

    private val connectionState = MutableStateFlow(false)
    override val connectionStatus: Flow<Boolean>
        get() = connectionState

    override var address: String = bluetoothDevice?.address ?: "0"
    override var hardwareVersion: String = ""
    override var manufacturer: String = ""
    override var modelNumber: String = ""
    override var name: String = ""
    override var readerType: RfidReaderCommon.Type = RfidReaderCommon.Type.NoReader
    override var serialNumber: String = ""
    override var softwareVersion: VersionNumber = VersionNumber("")
    override var supportedRegulations: Set<String> = setOf()

    override fun buttonUp(): Flow<Unit> = buttonUpFlow

    override val formFactor: RfidReaderCommon.FormFactor
        get() = RfidReaderCommon.FormFactor.GUN

    override val currentRegulation: Regulation?
        get() = currentRegulationRef.get()

    override fun hasBarcodeReader(): Boolean =
        modelNumber.matches("^RFD8500-5{1}.*$$".toRegex())
                || readerType == RfidReaderCommon.Type.ZebraRFD2000
                || readerType == RfidReaderCommon.Type.ZebraRFD4031G1

    override fun hasIndependentFeedback(): Boolean = false

    override fun isConnected(): Boolean = connectedState.get()

    override fun isSetRegulationSupported(): Boolean = setRegulationSupported.get()

    @Suppress("DEPRECATION")
    override fun v1(): BaseRfidReader = object : BaseRfidReader(this) {
        override fun activeStatus(): Observable<Boolean> =
            activeStatusSubject.asObservable()

        override val chargingStatus: Observable<ChargingStatus>
            get() = chargingStatusSubject.asObservable()

        override val formFactor: RfidReaderCommon.FormFactor
            get() = this@ZebraSdkRfidReaderV2.formFactor
    }

    @Synchronized
    override fun cleanupReader() {
        if (::reader.isInitialized && !disposing.getAndSet(true)) {
            if (connectedState.get()) {
                feedback(RfidReaderCommon.Feedback.Disconnect)
            }
            publishActiveStatus(false)
            searchFeedback.stop()
            configurator?.onPreDisconnect()
            notifyUser("Disconnecting RFID")
            disconnectRfid()
            notifyUser("Disconnecting barcode")
            disconnectBarcodeReader()
            notifyUser("Reader cleaned up OK")
            try {
                reader.Dispose()
            } catch (exception: Exception) {
                reportError(exception, "Reader cleanup")
                Timber.v("Error disposing Zebra reader ${exception.message}")
            }
            setConnected(false)
        }
        job.cancel()
    }

    override fun configureForInventory(type: RfidInventoryType) {
        if (isMainThread()) {
            throw IllegalStateException("Should not be called on main thread!")
        }
        notifyUser("Configuring prefilters...")
        readerConfigManager.configurePreFilters()

        notifyUser("Configuring session...")
        readerConfigManager.configureSession(type)
    }

    override fun cycleCount(): Flow<EpcObservation> {
        publishActiveStatus(true)
        val inventory = inventory()
        inventory.invokeAfterStop = {
            publishActiveStatus(false)
            feedback(RfidReaderCommon.Feedback.Alert)
        }
        return inventory.channel.consumeAsFlow()
            .filter { matchesCurrentInventory(it) }
    }

    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        if (settings.shouldBeep()) {
            readerFeedback.feedback(feedback)
        }
    }

    override fun identify(): Flow<EpcObservation> {
        publishActiveStatus(true)
        val inventory = inventory(IDENTIFY_SESSION_LENGTH)
        inventory.invokeAfterStop = { publishActiveStatus(false) }
        return inventory.channel.consumeAsFlow()
    }

    @Synchronized
    @Throws(InterruptedException::class)
    override fun initReader() {
        job.start()

        // Init barcode async so it can connect in parallel with RFID on RFD40s
        val barcodeConnection = if (isRfd40()) {
            Timber.i("Connecting reader and scanner in parallel")
            async { startBarcodeReader() }
        } else null

        runBlocking {
            notifyUser("Reader initializing...")
            try {
                val device = findReader() ?: throw IllegalStateException("Zebra device not found")
                reader = device.rfidReader
                readerConfigManager = ReaderConfigManager(
                    reader,
                    settings,
                    notifyUser,
                    ::reportError
                )

                reader.connect()

                notifyUser("Loading device version details...")
                loadDeviceVersion()

                notifyUser("Setting regulations...")
                setRegulation()

                notifyUser("Loading device details...")
                loadDeviceDetails()

                notifyUser("Configuring reader...")
                configureReader()

                notifyUser("Connecting barcode reader...")
                if (!isRfd40()) startBarcodeReader() else barcodeConnection?.await()

                startDeviceStatusPolling()

                setConnected(setRegulationSupported.get())
                notifyUser("Reader init OK")
            } catch (exception: Exception) {
                reportError(exception, "Reader init failed")
                when (exception) {
                    is OperationFailureException -> handleOperationFailure(
                        "Error connecting Zebra device",
                        exception
                    )

                    is InvalidUsageException -> throw IllegalStateException(
                        RfidExceptionMessages.INSTANCE.formatInvalidUsage(
                            "Error connecting Zebra device",
                            exception
                        ),
                        exception
                    )

                    is ReaderException.ReaderChargingException -> throw exception
                    is IllegalStateException -> throw IllegalStateException(
                        "Error connecting Zebra device: ${exception.message}",
                        exception
                    )

                    else -> throw exception
                }
            }
        }
    }

    override fun isConfiguredOk(): Boolean {
        return try {
            reader.Actions?.PreFilters?.deleteAll()
            true
        } catch (e: Exception) {
            resetReader()
            cleanupReader()
            false
        }
    }

    override fun readBarcode(): Flow<String> {
        barcodeReader ?: return emptyFlow()

        return when (readerType) {
            RfidReaderCommon.Type.ZebraRFD4031G1 -> triggerBarcodeFlow()
            else -> scanBarcodeFlow()
        }
    }

    override fun search(
        filter: RfidReaderCommon.SearchFilter,
        gtins: Set<String>
    ): Flow<EpcObservation> {
        publishActiveStatus(true)
        searchFeedback.start()
        val inventory = inventory(null, filter, gtins)
        inventory.invokeAfterStop = {
            publishActiveStatus(false)
            searchFeedback.stop()
        }
        return inventory.channel.consumeAsFlow()
    }

    override suspend fun writeEpc(
        newEpcHex: String,
        targetEpcHex: String
    ): WriteEpcResult {
        buttonUp().take(1).collect {}
        publishActiveStatus(true)
        val tagAccessSession = ZebraSdkRfidReaderModule.instance
            .createTagReader(reader)
        return withTimeoutOrNull(writeTimeout) {
            withContext(coroutineContext) {
                writeEpcTag(tagAccessSession, newEpcHex, targetEpcHex)
            }
        }?.also { writeResult ->
            publishActiveStatus(false)
            feedback(
                if (writeResult == WriteEpcResult.SUCCESS)
                    RfidReaderCommon.Feedback.Success
                else RfidReaderCommon.Feedback.Failure
            )
        } ?: WriteEpcResult.TIMEOUT.also {
            publishActiveStatus(false)
            feedback(RfidReaderCommon.Feedback.Failure)
            tagAccessSession.stopAccess()
        }
    }

    override suspend fun writeEpc(newEpcHex: String): WriteEpcResult {
        buttonUp().take(1).collect {}
        publishActiveStatus(true)
        val inventory = inventory(500)
        val tagAccessSession = ZebraSdkRfidReaderModule.instance
            .createTagReader(reader)
        return withTimeoutOrNull(writeTimeout) {
            withContext(coroutineContext) {
                writeEpcWithInventory(tagAccessSession, inventory, newEpcHex)
            }
        }?.also { writeResult ->
            publishActiveStatus(false)
            feedback(
                if (writeResult == WriteEpcResult.SUCCESS)
                    RfidReaderCommon.Feedback.Success
                else RfidReaderCommon.Feedback.Failure
            )
        } ?: WriteEpcResult.TIMEOUT.also {
            publishActiveStatus(false)
            feedback(RfidReaderCommon.Feedback.Failure)
            tagAccessSession.stopAccess()
        }
    }

    override suspend fun destroy(
        epcHex: String,
        passwords: LongArray
    ): DestroyEpcResult = withActive {
        val tagAccessSession = ZebraSdkRfidReaderModule.instance
            .createTagReader(reader)

        tagAccessSession.applyEpcPreFilters(epcHex)

        val tags = inventory(INVENTORY_DETECT_SESSION_LENGTH).run {
            channel.toList().map { it.epcHex }.also { join() }
        }

        if (!tags.contains(epcHex)) {
            Timber.i("Target EPC $epcHex not found, return ${DestroyEpcResult.TAG_NOT_FOUND}")
            return@withActive DestroyEpcResult.TAG_NOT_FOUND
        }

        DestroyEpcResult.valueOf(tagAccessSession.destroyTag(epcHex, passwords).name)
            .let { verifyDestroyResult(it, epcHex) }
    }

    /**
     * Verifies a destroy that reported a failure, by checking for the EPC on the reader.
     */
    private suspend fun verifyDestroyResult(result: DestroyEpcResult, epcHex: String): DestroyEpcResult {
        if (readerType != RfidReaderCommon.Type.ZebraRFD2000
            || result !in setOf(DestroyEpcResult.FAILED, DestroyEpcResult.TAG_NOT_FOUND)
        ) return result

        Timber.i("Destroy failed, verify if it was a false negative...")

        val tags = inventory(INVENTORY_VERIFY_SESSION_LENGTH).run {
            channel.toList().map { it.epcHex }.also { join() }
        }

        if (epcHex !in tags) {
            Timber.i("Target EPC $epcHex not found, return ${DestroyEpcResult.SUCCESS}")
            return DestroyEpcResult.SUCCESS
        }

        return result
    }

    private suspend fun <T> withActive(block: suspend () -> T): T {
        publishActiveStatus(true)
        return try {
            block()
        } finally {
            publishActiveStatus(false)
        }
    }

    private fun forceMissingRegulation(): ReaderException? {
        notifyUser("Forcing missing regulation...")

        for (i in 0 until reader.ReaderCapabilities.SupportedRegions.length()) {
            try {
                val regionInfo: RegionInfo = reader.ReaderCapabilities.SupportedRegions.getRegionInfo(i)
                reader.Config.setRegulatoryConfig(
                    RegulatoryConfig().apply {
                        setRegion(regionInfo.regionCode)
                        setIsHoppingOn(regionInfo.isHoppingConfigurable)
                        setEnabledChannels(arrayOf("865700"))
                    }
                )
                setRegulationSupported.set(true)
                return ReaderException.UnconfiguredRegionException(this)
            } catch (e: Exception) {
                reportError(e, "Force reader regulation")
                Timber.v("Failed to force regulation[$i]: $e, trying next one (if any)")
            }
        }

        setRegulationSupported.set(false)
        return null
    }

    private fun configureReader() {
        reader.PostConnectReaderUpdate()

        reader.Events?.addEventsListener(eventsListener)
        reader.Events?.setReaderDisconnectEvent(true)
        reader.Events?.setBatteryEvent(true)
        reader.Events?.setHandheldEvent(true)
        reader.Events?.setTagReadEvent(true)

        reader.Config?.setTriggerMode(ENUM_TRIGGER_MODE.RFID_MODE, false)
        reader.Config?.setAccessOperationWaitTimeout(ACCESS_OPERATION_TIMEOUT)
        reader.Config?.setBeeperVolume(BEEPER_VOLUME.QUIET_BEEP)
        reader.Config?.setDPOState(DYNAMIC_POWER_OPTIMIZATION.DISABLE)
        reader.Config?.let { config ->
            TagStorageSettings().also {
                it.tagFields = arrayOf(TAG_FIELD.PEAK_RSSI)
            }.also { config.tagStorageSettings = it }
        }

        reader.Config?.getDeviceStatus(true, false, false)

        configurator = configuratorFactory.create(readerType, reader)
        requireNotNull(configurator).config()

        reader.Actions?.PreFilters?.deleteAll()
    }

    private fun startBarcodeReader() {
        if (readerType != RfidReaderCommon.Type.ZebraRFD2000
            && readerType != RfidReaderCommon.Type.ZebraMC33) {
            ZebraSdkRfidReaderModule.instance
                .let { BarcodeReader(bluetoothDevice, it.createLogger(settings.isDebugMode())) }
                .also { barcodeReader = it }
                ?.apply {
                    invokeOnRestart = { cleanupReader() }
                    if (!this.connect()) {
                        throw IllegalStateException("Barcode reader connection failed")
                    }
                    runBlocking { connectBarcodeScanner(this@apply) }
                }
        }
    }

    private fun disconnectBarcodeReader() {
        barcodeReader ?: return
        try {
            barcodeReader?.disconnect()
        } catch(error: InvalidUsageException) {
            Timber.e(error, RfidExceptionMessages.INSTANCE.formatInvalidUsage("Error disconnecting Zebra device", error))
        } catch(error: OperationFailureException) {
            reportError(error, "Disconnect barcode")
            Timber.e(error, RfidExceptionMessages.INSTANCE.formatOperationFailure("Error disconnecting Zebra device", error))
        }
    }

    private fun disconnectRfid() {
        try {
            reader.disconnect()
        } catch(error: InvalidUsageException) {
            Timber.v(RfidExceptionMessages.INSTANCE.formatInvalidUsage("Error disconnecting Zebra device", error))
        } catch(error: OperationFailureException) {
            reportError(error, "Disconnect RFID")
            Timber.v(RfidExceptionMessages.INSTANCE.formatOperationFailure("Error disconnecting Zebra device", error))
        }
    }

    /**
     * Determine the non-variant part of the reader modelNumber
     */
    private fun shortModelName(modelName: String): String =
        if (modelName.startsWith(MC33)) {
            MC33
        } else {
            modelName.take(MODEL_NAME_LENGTH)
        }

    private suspend fun findReader(): ReaderDevice? {
        val address = bluetoothDevice?.address ?: "COM_PORT"
        try {
            ZebraSdkRfidReaderModule.instance
                .awaitReaders()
                .GetAvailableRFIDReaderList()
                .forEach {
                    if (it.address == address || it.address == "USB_PORT" || it.address == "COM_PORT") {
                        return it
                    }
                }
        } catch (e: IllegalStateException) {
            Timber.v("Zebra RFID reader not initialized when requested, cannot connect")
        }

        Timber.v("Zebra device not found at address $address; cannot connect")
        return null
    }

    private fun handleOperationFailure(
        connectError: String,
        operationFailureException: OperationFailureException
    ) {
        if (operationFailureException.statusDescription == REGULATIONS_NOT_CONFIGURED_ERROR) {
            forceMissingRegulation()?.also {
                cleanupReader()
                throw it
            }
        }

        if (operationFailureException.vendorMessage.lowercase(Locale.getDefault())
                .contains("power failure")
        ) {
            throw PowerFailureException(operationFailureException.vendorMessage)
        }

        throw IllegalStateException(
            RfidExceptionMessages.INSTANCE.formatOperationFailure(connectError, operationFailureException),
            operationFailureException
        )
    }

    @Synchronized
    private fun inventory(
        duration: Long? = null,
        filter: RfidReaderCommon.SearchFilter = RfidReaderCommon.SearchFilter.GtinLabels,
        gtins: Set<String> = setOf()
    ): InventorySession = ZebraSdkRfidReaderModule.instance
        .let { InventorySession(it.createRfidReader(job, reader, ReaderConstants.LabelFilter.valueOf(filter.name), gtins, settings.isDebugMode()), filter, gtins) }
        .also { inventory ->
            inventory.invokeOnStart = inventoryStartAction(duration, this, inventory)
            inventory.start()
            currentInventory.set(inventory)
        }

    private fun isCharging(): Boolean {
        val currentChargingStatus = chargingStatus.value
        return currentChargingStatus?.mode == ChargingStatus.Mode.ChargingWireless
                || currentChargingStatus?.mode == ChargingStatus.Mode.ChargingUsb
    }

    private fun regionMatches(
        regulationConfig: RegulatoryConfig,
        regionInfo: RegionInfo
    ): Boolean {
        return regulationConfig.region == regionInfo.regionCode &&
                regulationConfig.enabledchannels.all {
                    regionInfo.supportedChannels.contains(it)
                }
    }

    private fun loadDeviceDetails() {
        val readerCapabilities = reader.ReaderCapabilities
        serialNumber = readerCapabilities.serialNumber
        modelNumber = readerCapabilities.modelName
        hardwareVersion = deviceVersion["HARDWARE"] ?: ""
        name = shortModelName(readerCapabilities.modelName)
        manufacturer = readerCapabilities.manufacturerName

        readerType = when {
            readerCapabilities.modelName.startsWith(RFD2000) -> RfidReaderCommon.Type.ZebraRFD2000
            readerCapabilities.modelName.startsWith(RFD8500) -> RfidReaderCommon.Type.ZebraRFD8500
            readerCapabilities.modelName.startsWith(RFD4030) -> RfidReaderCommon.Type.ZebraRFD4030
            readerCapabilities.modelName.startsWith(RFD4031_G0) -> RfidReaderCommon.Type.ZebraRFD4031G0
            readerCapabilities.modelName.startsWith(RFD4031_G1) -> RfidReaderCommon.Type.ZebraRFD4031G1
            readerCapabilities.modelName.startsWith(MC33) -> RfidReaderCommon.Type.ZebraMC33
            else -> throw IllegalStateException("Unknown reader type for model $modelNumber")
        }

        softwareVersion = VersionNumber(
            deviceVersion["GENX_DEVICE"]
                ?: deviceVersion["RFID_DEVICE"]
                ?: deviceVersion["CRIMAN_DEVICE"]
                ?: "",
            VersionNumberComparator(zebraNewVersionNumberComparator)
        )
    }

    private fun loadDeviceVersion() {
        reader.Config?.getDeviceVersionInfo(deviceVersion)
    }

    private fun setRegulation() {
        if (isCharging()) throw ReaderException.ReaderChargingException(this)

        val regions = reader.ReaderCapabilities.SupportedRegions
        val regionInfoMap = mutableMapOf<String, RegionInfo>()
        for(i in 0 until regions.length()) {
            val regionInfo = regions.getRegionInfo(i)
            regionInfoMap[regionInfo.regionCode] = regionInfo
        }
        supportedRegulations = regionInfoMap.keys
        val regulationMap = supportedRegulations
            .mapTo(mutableSetOf()) { requireNotNull(regionInfoMap[it]).toHALRegulation() }

        val overrideRegulation =
            ignoreRegulationConflictForRegistration || settings.shouldOverrideRegulation()
        val matchedRegion = RegulationChooser.bestRegulationFor(
            countryCode,
            regulationMap,
            overrideRegulation
        )

        if (matchedRegion != null) {
            val regionInfo = requireNotNull(regionInfoMap[matchedRegion.code])
            applyRegion(regionInfo)
            currentRegulationRef.set(matchedRegion)
        } else {
            setRegulationSupported.set(false)
        }
    }

    private fun reportError(exception: Exception, message: String) {
        if (exception is OperationFailureException) {
            notifyUser("SDK error: ${RfidExceptionMessages.INSTANCE.formatOperationFailure(message, exception)}")
            Timber.w(exception, "SDK error: ${RfidExceptionMessages.INSTANCE.formatOperationFailure(message, exception)}")
        } else {
            notifyUser("Unexpected error: ${RfidExceptionMessages.INSTANCE.formatError(message, exception)}")
            Timber.w(exception, message)
        }
    }

    private fun triggerBarcodeFlow(): Flow<String> =
        barcodeReader!!.readBarcode()
            .onStart { requireNotNull(configurator).configTriggerForBarcode() }
            .onEach { scanning.set(false) }
            .onCompletion { requireNotNull(configurator).configTriggerForRFID(); scanning.set(false) }

    private fun scanBarcodeFlow(): Flow<String> {
        val barcodeReader = barcodeReader!!
        val observingScope = CoroutineScope(Dispatchers.IO)
        val barcodeFlow = barcodeReader.readBarcode()
            .onStart { barcodeReader.enableScanner() }
            .onEach { scanning.set(false) }
            .onCompletion {
                scanning.set(false)
                barcodeReader.disableScanner()
                observingScope.cancel()
            }

        observingScope.launch {
            buttonUp().collect {
                if (scanning.get()) {
                    scanning.set(false)
                    barcodeReader.stopScanner()
                } else {
                    scanning.set(true)
                    barcodeReader.startScanner()
                }
            }
        }

        return barcodeFlow
    }

    private fun resetReader() {
        try {
            reader.Config?.resetFactoryDefaults()
        } catch (e: OperationFailureException) {
            Timber.e("Error resetting reader (status: ${e.statusDescription}; vendor: ${e.vendorMessage})")
        }
    }

    private fun publishActiveStatus(status: Boolean) {
        @Suppress("DEPRECATION") activeStatusSubject.onNext(status)
        (activeStatus as MutableLiveData).postValue(status)
    }

    private fun setConnected(connected: Boolean) {
        connectedState.set(connected)
        connectionState.value = connected
        when {
            connected -> feedback(RfidReaderCommon.Feedback.Connect)
        }
    }

    private fun applyRegion(regionInfo: RegionInfo) {
        val regionInfo: RegionInfo = reader.Config.getRegionInfo(regionInfo)
        val regulationConfig = reader.Config.regulatoryConfig

        if (!regionMatches(regulationConfig, regionInfo)) {
            val newConfig = RegulatoryConfig().apply {
                setRegion(regionInfo.regionCode)
                setEnabledChannels(regionInfo.supportedChannels.copyOf())
                setIsHoppingOn(regionInfo.isHoppingConfigurable)
            }
            reader.Config.setRegulatoryConfig(newConfig)
        }

        setRegulationSupported.set(true)
    }

    private inner class EventsListener : RfidEventsListener {

        override fun eventReadNotify(event: RfidReadEvents) {
            reader.Actions.getReadTags(NUM_TAGS_PER_READ)?.let {
                launch { processReadTags(it, this@ZebraSdkRfidReaderV2) }
            }
        }

        override fun eventStatusNotify(event: RfidStatusEvents?) {
            event?.let {
                val statusEvent = event.StatusEventData ?: return
                when (statusEvent.statusEventType) {
                    STATUS_EVENT_TYPE.DISCONNECTION_EVENT -> cleanupReader()
                    STATUS_EVENT_TYPE.BATTERY_EVENT -> {
                        (if (statusEvent.BatteryData.charging)
                            ChargingStatus.Mode.ChargingUsb
                        else
                            ChargingStatus.Mode.NotCharging)
                            .let { ChargingStatus(it, statusEvent.BatteryData.level) }
                            .also {
                                @Suppress("DEPRECATION")
                                chargingStatusSubject.onNext(it)
                                (chargingStatus as MutableLiveData).postValue(it)
                            }
                    }
                    STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT -> {
                        when (statusEvent.HandheldTriggerEventData.handheldEvent) {
                            HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED -> {
                                launch { buttonUpFlow.emit(Unit) }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    internal fun matchesCurrentInventory(epcObservation: EpcObservation): Boolean {
        val currentInventory = currentInventory.get() ?: return false
        if (currentInventory.filter == RfidReaderCommon.SearchFilter.AllLabels) {
            return true
        }
        val gtin = tdt.gtinFromHex(epcObservation.epcHex)
        return when (currentInventory.filter) {
            RfidReaderCommon.SearchFilter.GtinLabels ->
                null != gtin && (currentInventory.gtins.isEmpty() || currentInventory.gtins.contains(gtin))
            RfidReaderCommon.SearchFilter.EmptyLabels ->
                gtin == null
            else -> false
        }
    }

    private suspend fun MutableSharedFlow<Unit>.observeButtonUp(): Nothing = collect { currentInventory.get()?.stop() }

    /**
     * The reads go to the running inventory; RSSI is scaled by [RSSI_MULTIPLIER].
     */
    private fun processReadTags(tags: Array<TagData>, reader: ZebraSdkRfidReaderV2) {
        val inventory = reader.currentInventory.get() ?: return
        tags.filter { it.tagID != null }.forEach {
            inventory.channel.trySend(EpcObservation(it.tagID, (it.peakRSSI * RSSI_MULTIPLIER).toShort(), System.currentTimeMillis()))
        }
    }

    /**
     * Stops the inventory after [duration] milliseconds; without a duration it runs until stopped.
     */
    private fun inventoryStartAction(duration: Long?, scope: CoroutineScope, inventory: InventorySession): () -> Unit = {
        duration?.let {
            scope.launch {
                delay(it)
                inventory.stop()
            }
        }
    }

    /**
     * The scanner stays off until a barcode read enables it.
     */
    private suspend fun connectBarcodeScanner(barcodeReader: BarcodeReader) = barcodeReader.disableScanner(withDelay = false)

    private suspend fun writeEpcTag(session: TagAccessManager, newEpcHex: String, targetEpcHex: String): WriteEpcResult =
        when (val status = session.writeWithPasswords(newEpcHex, targetEpcHex)) {
            LabelReadStatus.NOT_ALLOWED, LabelReadStatus.UNSUPPORTED -> WriteEpcResult.FAILED
            else -> WriteEpcResult.valueOf(status.name)
        }

    /**
     * Writes to the one tag the inventory finds; none or several give NO_LABELS or TOO_MANY_LABELS.
     */
    private suspend fun writeEpcWithInventory(session: TagAccessManager, inventory: InventorySession, newEpcHex: String): WriteEpcResult {
        val tags = inventory.channel.toList().map { it.epcHex }.distinct()
        return when (tags.size) {
            0 -> WriteEpcResult.NO_LABELS
            1 -> writeEpcTag(session, newEpcHex, tags.single())
            else -> WriteEpcResult.TOO_MANY_LABELS
        }
    }

    private fun isRfd40(): Boolean =
        bluetoothDevice?.name?.startsWith(RFD40) == true

    private fun startDeviceStatusPolling(): Job = launch {
        while (isActive) {
            delay(DEVICE_STATUS_POLL_INTERVAL)
            runCatching {
                reader.Config.getDeviceStatus(true, true, false)
            }
        }
    }

    companion object {

        const val ACCESS_OPERATION_TIMEOUT = 1500
        const val REGULATIONS_NOT_CONFIGURED_ERROR = "RFID_READER_REGION_NOT_CONFIGURED"
        const val NUM_TAGS_PER_READ = 100

        const val DEVICE_STATUS_POLL_INTERVAL = 3000L
        const val INVENTORY_DETECT_SESSION_LENGTH = 100L
        const val INVENTORY_VERIFY_SESSION_LENGTH = 300L
        const val IDENTIFY_SESSION_LENGTH = 500L
        const val MODEL_NAME_LENGTH = 7
        const val MIN_POWER = 120
        const val RSSI_MULTIPLIER = 10

        // Generic models names supported: start with modelName
        const val MC33 = "MC33"
        const val RFD2000 = "RFD2000"
        const val RFD40 = "RFD40"
        const val RFD4030 = "RFD4030"
        const val RFD4031_G0 = "RFD4031-G0"
        const val RFD4031_G1 = "RFD4031-G1"
        const val RFD8500 = "RFD8500"

        const val RFD8500_ATTRIBUTE_TRIGGER_MODE = 0x680
    }
}
