/*
 * Adapts a Zebra RFID reader to the RFIDReaderDeviceDriver contract by handing each operation to a
 * handler for that concern. connect() gets the ReaderDevice and DcsSdkHandler from ConnectHandler.
 * It then builds every handler around the same RFIDReader, publishes the firmware-flash
 * capability, applies post-connect configuration and starts event delivery. Power, regulation,
 * select, query and setting changes are only staged through the handlers, and commitStagedSettings
 * pushes them to the reader. Tag read, write, lock and kill each need exactly one selected EPC.
 * The handlers are lateinit, so a call that delegates to one before connect throws.
 */
package com.galneto.retail.drivers.rfid.zebra

import android.content.Context
import com.galneto.retail.drivers.rfid.zebra.capabilities.ZebraFirmwareFlashCapability
import com.galneto.retail.drivers.rfid.zebra.config.configuratorFor
import com.galneto.retail.drivers.rfid.zebra.firmware.ZebraFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.zebra.internal.ConfigHandler
import com.galneto.retail.drivers.rfid.zebra.internal.ConnectHandler
import com.galneto.retail.drivers.rfid.zebra.internal.Connection
import com.galneto.retail.drivers.rfid.zebra.internal.EventHandler
import com.galneto.retail.drivers.rfid.zebra.internal.QueryHandler
import com.galneto.retail.drivers.rfid.zebra.internal.RegulationHandler
import com.galneto.retail.drivers.rfid.zebra.internal.SelectHandler
import com.galneto.retail.drivers.rfid.zebra.internal.TagKillHandler
import com.galneto.retail.drivers.rfid.zebra.internal.TagLockHandler
import com.galneto.retail.drivers.rfid.zebra.internal.TagReadHandler
import com.galneto.retail.drivers.rfid.zebra.internal.TagWriteHandler
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.DcsSdkHandler
import com.galneto.retail.hal.rfid.capabilities.Capability
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.rfid.util.hexStringOf
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/**
 * The base driver gets the connection's name, transport and address, plus a fixed vendor string
 * and a fixed version string.
 */
class ZebraRFIDReaderDriver(
    context: Context,
    private val suppliedFirmwares: Set<ZebraFlashableFirmwareVersion>,
    private val connection: Connection
) :
    RFIDReaderDeviceDriver(
        connection.name,
        "Zebra Tech Inc",
        connection.transport,
        connection.address,
        "2.0.2.116"
    ) {

    /**
     * Assigned on each connect and used by the firmware-flash capability and by disconnect.
     */
    internal lateinit var dcsSdkHandler: DcsSdkHandler
    /**
     * Null means not connected: getModel and getSerialNumber throw NotConnectedException, and
     * disconnect does nothing.
     */
    private var readerDevice: ReaderDevice? = null
    private lateinit var configHandler: ConfigHandler
    private lateinit var eventHandler: EventHandler
    private lateinit var selectHandler: SelectHandler
    private lateinit var regulationHandler: RegulationHandler
    private lateinit var queryHandler: QueryHandler
    private lateinit var tagReadHandler: TagReadHandler
    private lateinit var tagWriteHandler: TagWriteHandler
    private lateinit var tagLockHandler: TagLockHandler
    private lateinit var tagKillHandler: TagKillHandler

    /**
     * Shared by ConnectHandler and every handler except EventHandler, so their reader calls can
     * coordinate on one lock.
     */
    private val connectMutex = Mutex()

    private val connectHandler = ConnectHandler(context, connectMutex)

    /**
     * Stays empty until connect succeeds, and disconnect does not reset it.
     */
    override var capabilities = emptySet<Capability>()
        private set

    /**
     * Staged values are pushed in a fixed order: regulation, then select parameters, then query
     * parameters, then the remaining config settings.
     */
    override suspend fun commitStagedSettings() {
        regulationHandler.commitRegulation()
        selectHandler.commitSelectParameters()
        queryHandler.commitQueryParameters()
        configHandler.commitStagedSettings()
    }

    override suspend fun connect() {
        Timber.i("Connecting...")

        val result = connectHandler.connect(connection)

        // Must be assigned before the handlers below are built, because the reader getter
        // dereferences readerDevice with !! and would throw otherwise.
        readerDevice = result.readerDevice
        dcsSdkHandler = result.dcsSdkHandler

        configHandler = ConfigHandler(reader, connectMutex)
        // Unlike the other handlers, this one takes the driver's mutableEvents stream rather than
        // the mutex, and it publishes reader events into that stream.
        eventHandler = EventHandler(reader, mutableEvents)
        selectHandler = SelectHandler(reader, connectMutex)
        regulationHandler = RegulationHandler(reader, connectMutex)
        queryHandler = QueryHandler(reader, connectMutex)
        tagReadHandler = TagReadHandler(reader, connectMutex)
        tagWriteHandler = TagWriteHandler(reader, connectMutex)
        tagLockHandler = TagLockHandler(reader, connectMutex)
        tagKillHandler = TagKillHandler(reader, connectMutex)

        // Replaces the capability set on every connect, using the model and firmware version read
        // from the now-connected reader.
        capabilities = setOf(
            ZebraFirmwareFlashCapability(
                dcsSdkHandler,
                suppliedFirmwares,
                getModel(),
                configHandler.getFirmwareVersion()
            )
        )

        // Built only after all handlers and capabilities exist, since the configurator receives
        // this fully wired driver.
        val configurator = configuratorFor(this)

        configurator.applyPostConnectConfig()

        // Events start flowing only after post-connect configuration has run.
        eventHandler.start()

        Timber.i("Connected")
    }

    override suspend fun disconnect() {
        // The let block makes a second disconnect a no-op. Events stop before the connection is
        // torn down, and the reference is cleared last.
        readerDevice?.let {
            eventHandler.stop()
            connectHandler.disconnect(it, dcsSdkHandler)
            readerDevice = null
        }
    }

    /**
     * Two drivers are equal when they have the same runtime class, name and address; hashCode
     * below uses the same name and address.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != this.javaClass) return false

        other as ZebraRFIDReaderDriver

        if (this.name != other.name) return false

        return this.address == other.address
    }

    override suspend fun getModel(): String {
        // Any null link in the chain, including a disconnected driver, becomes a
        // NotConnectedException.
        return readerDevice?.rfidReader?.ReaderCapabilities?.modelName
            ?: throw NotConnectedException("Cannot get model!")
    }

    override suspend fun getSerialNumber(): String {
        return readerDevice?.rfidReader?.ReaderCapabilities?.serialNumber
            ?: throw NotConnectedException("Cannot get serial number!")
    }

    override suspend fun hasBarcodeScanner(): Boolean {
        val knownBarcodeScannerless = setOf(
            "RFD4030",
            "RFD8500-1"
        )
        // Matching is by prefix: a model "RFD8500-1xx" returns false, but "RFD8500" alone returns
        // true. getModel is called again for each entry, so this throws when not connected.
        knownBarcodeScannerless.forEach { if (getModel().startsWith(it)) return false }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override suspend fun performKill(parameters: KillParameters) {

        // A null result, meaning the select parameters do not pin down a single EPC, rejects the
        // kill. The EPC bytes are passed to the handler as a hex string.
        val epc = selectHandler.getSingleSelectedEpcOrNull()
            ?: throw IllegalArgumentException("selectParameters invalid, check selectParameters")

        tagKillHandler.killTag(hexStringOf(epc), parameters)

    }

    override suspend fun performLock(parameters: LockParameters) {
        // Same single-EPC requirement as performKill, applied before locking.
        val epc = selectHandler.getSingleSelectedEpcOrNull()
            ?: throw IllegalArgumentException("selectParameters invalid, check selectParameters")

        tagLockHandler.lockTag(hexStringOf(epc), parameters)
    }

    override suspend fun performRead(parameters: ReadParameters): ByteArray {
        // Same single-EPC requirement; the returned bytes come straight from the read handler.
        val epc = selectHandler.getSingleSelectedEpcOrNull()
            ?: throw IllegalArgumentException("selectParameters invalid, check selectParameters")

        return tagReadHandler.performRead(hexStringOf(epc), parameters)
    }

    override suspend fun performWrite(parameters: WriteParameters) {
        // Same single-EPC requirement, applied before writing.
        val epc = selectHandler.getSingleSelectedEpcOrNull()
            ?: throw IllegalArgumentException("selectParameters invalid, check selectParameters")

        tagWriteHandler.writeTag(hexStringOf(epc), parameters)
    }

    /**
     * Throws NullPointerException when not connected. Handlers receive this value once, at connect
     * time.
     */
    internal val reader: RFIDReader
        get() = readerDevice!!.rfidReader

    override suspend fun getCurrentRegulation() = regulationHandler.getRegulation()

    override suspend fun getFirmwareVersion() = configHandler.getFirmwareVersion()

    override suspend fun getLinkProfiles() = queryHandler.getLinkProfilesList()

    override suspend fun getMaxNumTagSelectionCriteria() = selectHandler.getMaxNumTagSelectionCriteria()

    override suspend fun getMaxPowerOutput() = configHandler.getMaxPowerOutput()

    override suspend fun getMinPowerOutput() = configHandler.getMinPowerOutput()

    override suspend fun getPowerOutput() = configHandler.getPowerOutput()

    override suspend fun getSetting(setting: String) = configHandler.getSetting(setting)

    override suspend fun getSupportedRegulations() = regulationHandler.getSupportedRegulations()

    override fun getSupportedSettings() = configHandler.getSupportedSettings()

    override fun performQuery() = queryHandler.performQuery()

    override suspend fun reboot() = connectHandler.reboot()

    /**
     * Clearing stages an empty criteria list, which only reaches the reader when
     * commitStagedSettings runs.
     */
    override suspend fun stageClearSelectParameters() = selectHandler.stageSelectParameters(SelectParameters(emptyList()))

    /**
     * Staged like the other settings; nothing changes on the reader until commitStagedSettings.
     */
    override suspend fun stagePowerOutput(power: Int) = configHandler.stagePowerOutput(power)

    override suspend fun stageQueryParameters(parameters: QueryParameters) = queryHandler.stageQueryParameters(parameters)

    override suspend fun stageRegulation(regulation: Regulation) = regulationHandler.stageRegulation(regulation)

    override suspend fun stageSelectParameters(parameters: SelectParameters) = selectHandler.stageSelectParameters(parameters)

    override suspend fun stageSetting(setting: String, value: String) = configHandler.stageSetting(setting, value)
}
