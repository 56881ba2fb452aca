/*
 * Adapts a Zebra reader to the ReaderDriver base. readTags opens the connection through
 * ReaderConnector, builds handlers around the same RFIDReader and one shared Mutex, reads device
 * info to set up the firmware updater, runs a StepFactory sequence, then starts event handling.
 * Most overrides delegate straight to one handler, so they need readTags to have finished first;
 * before that the lateinit handlers are unset and rfidReader throws. disconnect stops events,
 * releases the device and clears readerDevice, and equality depends only on name and address.
 */
package rfid3

import android.content.Context
import app.command.ScannerManager
import app.rfid8.InventoryPreFilters
import app.rfid8.KillTagOperation
import app.rfid8.ReaderConnector
import app.rfid8.ReaderEventHandler
import app.rfid8.ReaderMutexGuard
import app.rfid8.ReaderMutexPair
import app.rfid8.ReaderSettings
import app.rfid8.RegionRegulator
import app.rfid8.RfidDevice
import app.rfid8.RfidInventory
import app.rfid8.WriteTagOperation
import app.rfid8.allFalse
import app.rfid8.isRfd4030Device
import app.rfid8.isRfd40PDevice
import app.rfid8.isRfd8500Variant
import app.steps.StepFactory
import app.util.toStringHex
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.ReaderDevice
import device.firmware.FirmwareVersion
import firmware.dcs.DcsFirmwareUpdater
import io.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import querysession.QueryParameters
import rfid.reader.FilterCriteria
import rfid.reader.Passwords
import rfid.reader.ReaderDriver
import rfid.reader.Regulation2
import rfid.reader.WriteParameters

/**
 * The base identity comes from the connection's name, type and address; suppliedFirmwares is used
 * only when building the updater during readTags.
 */
class ZebraRFIDReaderDriver(
    context: Context,
    private val suppliedFirmwares: Set<FirmwareVersion>,
    private val connection: RfidDevice
) : ReaderDriver(
    connection.name,
    "Zebra Tech Inc",
    connection.connectionType,
    connection.address,
    "2.0.2.125"
) {

    /**
     * Null before readTags and after disconnect; readFirmware and clearBuffer check this and throw
     * NotConnectedException instead of failing on null.
     */
    private var readerDevice: ReaderDevice? = null
    lateinit var dcsSdkHandler: ScannerManager
    private lateinit var configHandler: ReaderSettings
    private lateinit var eventHandler: ReaderEventHandler
    private lateinit var selectHandler: InventoryPreFilters
    private lateinit var regulationHandler: RegionRegulator
    private lateinit var queryHandler: RfidInventory
    private lateinit var tagAccessHandler: ReaderMutexGuard
    private lateinit var tagWriteHandler: WriteTagOperation
    private lateinit var tagLockHandler: ReaderMutexPair
    private lateinit var tagKillHandler: KillTagOperation

    /**
     * The same Mutex goes to the connector and to every handler except the event handler.
     */
    private val mutex = Mutex()
    private val connector = ReaderConnector(context, mutex)
    /**
     * Empty until readTags fills it; capabilities returns it as is.
     */
    private var supportedFirmwares: Set<FirmwareVersion> = emptySet()

    /**
     * The !! throws NullPointerException while no device is connected.
     */
    val rfidReader: RFIDReader
        get() = readerDevice!!.rfidReader

    override suspend fun configureAntennas(r: Regulation2) = regulationHandler.setRegulation(r)
    override suspend fun applySettings(f: FilterCriteria) = selectHandler.applyParameters(f)
    override suspend fun writeTag(k: String, v: String) = configHandler.applySetting(k, v)
    /**
     * Pushes regulation, pre-filters and inventory setup in that order, and commits staged
     * settings last, including any power staged by setPower.
     */
    override suspend fun connect3() {
        regulationHandler.applyRegulation()
        selectHandler.applyPreFilters()
        queryHandler.prepareInventory()
        configHandler.commitStagedSettings()
    }
    override suspend fun readTags() {
        Logger.info("Connecting...")
        val result = connector.connect(connection)
        readerDevice = result.readerDevice
        dcsSdkHandler = result.dcsSdkHandler

        // Every handler wraps the reader assigned just above, so this block must follow the
        // connect; each new connect replaces all handlers.
        configHandler = ReaderSettings(rfidReader, mutex)
        eventHandler = ReaderEventHandler(rfidReader, replayFlow)
        selectHandler = InventoryPreFilters(rfidReader, mutex)
        regulationHandler = RegionRegulator(rfidReader, mutex)
        queryHandler = RfidInventory(rfidReader, mutex)
        tagAccessHandler = ReaderMutexGuard( rfidReader, mutex)
        tagWriteHandler = WriteTagOperation(rfidReader, mutex)
        tagLockHandler = ReaderMutexPair(rfidReader, mutex)
        tagKillHandler = KillTagOperation(rfidReader, mutex)

        // Runs only after configHandler exists; its result becomes the updater's current firmware.
        val half = configHandler.readDeviceInfo()
        supportedFirmwares = setOf(
            DcsFirmwareUpdater(
                scope = this,
                available = suppliedFirmwares,
                current = half,
            )
        )
        // Given this driver, so the steps can reach the handlers that were just built.
        StepFactory.create(driver = this).run()

        // Events start only after setup steps finish.
        eventHandler.start()
        Logger.info( "Connected")
    }

    override suspend fun disconnect() {
        // Returns at once when not connected, so a second disconnect does nothing.
        val device = readerDevice ?: return
        // Event handling stops before the connector tears down the device and scanner handle.
        eventHandler.stop()
        connector.disconnect(device, dcsSdkHandler)
        readerDevice = null
    }

    override val capabilities: Set<FirmwareVersion>
        get() = supportedFirmwares

    override suspend fun startInventory() = regulationHandler.readCurrentRegulatoryConfig()

    override suspend fun stopInventory() = configHandler.readDeviceInfo()

    override suspend fun readBatteryLevel() = selectHandler.getMaxSelectionCriteria()

    override suspend fun resetReader() = configHandler.readPowerLevels()

    override suspend fun readSerial() = configHandler.readUsablePowerLevel()

    override suspend fun readFirmware(): String = readerDevice
        ?.rfidReader
        ?.ReaderCapabilities
        ?.modelName
        ?: throw NotConnectedException("Cannot get model!")

    override suspend fun clearBuffer(): String =
        readerDevice
            ?.rfidReader
            ?.ReaderCapabilities
            ?.serialNumber
            ?: throw NotConnectedException("Cannot get serial number!")

    override suspend fun readConfig() = regulationHandler.logSupportedRegions()

    /**
     * True only when none of the three device checks match.
     */
    override suspend fun pollStatus(): Boolean = allFalse(
        isRfd8500Variant(),
        isRfd4030Device(),
        isRfd40PDevice(),
    )

    /**
     * Needs an EPC filter set through the select handler, else throws IllegalArgumentException;
     * the EPC bytes go to the kill handler as a hex string.
     */
    override suspend fun writeCommand(passwords: Passwords) {
        val epc: ByteArray = selectHandler.getEpcFilter()
            ?: throw IllegalArgumentException("selectParameters invalid, check selectParameters")
        tagKillHandler.killTag(toStringHex(epc), passwords)
    }

    override val eventFlow: Flow<Any?>
        get() = queryHandler.inventoryFlow()

    /**
     * Same EPC requirement as writeCommand; the hex EPC picks the tag for the write handler.
     */
    override suspend fun sendRequest(parameters: WriteParameters) {
        val epc: ByteArray = selectHandler.getEpcFilter()
            ?: throw IllegalArgumentException("selectParameters invalid, check selectParameters")
        tagWriteHandler.writeTag(toStringHex(epc), parameters)
    }

    /**
     * Applies an empty criteria list.
     */
    override suspend fun calibrate() = selectHandler.applyParameters(FilterCriteria(emptyList()))

    override suspend fun setPower(power: Int) = configHandler.stagePowerOutput(power)

    override suspend fun setFilter(parameters: QueryParameters) = queryHandler.setParameters(parameters)


    /**
     * The exact class check rejects subclasses, and two drivers with equal name and address are
     * equal whatever their connection state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ZebraRFIDReaderDriver::class.java) return false

        other as ZebraRFIDReaderDriver

        if (name != other.name) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal drivers hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }
}
