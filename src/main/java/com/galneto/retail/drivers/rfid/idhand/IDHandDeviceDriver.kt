/*
 * Drives an RFID reader over Bluetooth by handing most operations to feature handlers that all
 * share one Connection. connect() must run first: it creates the Connection and every handler,
 * opens the link, turns the user LED on, loads regulations and reader details, starts error
 * monitoring and the button and battery streams, then builds the capability set. Settings follow a
 * stage-then-commit pattern, where stage calls record values in handlers and commitStagedSettings
 * pushes them to the reader. Button, battery and disconnect events all reach callers through the
 * inherited mutableEvents flow.
 */
package com.galneto.retail.drivers.rfid.idhand

import android.bluetooth.BluetoothDevice
import android.content.res.Resources

import com.galneto.retail.drivers.rfid.idhand.capabilities.FeedbackCapability
import com.galneto.retail.drivers.rfid.idhand.capabilities.IDHandFirmwareFlashCapability
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFirmwareVersion
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.idhand.internal.BarcodeReadHandler
import com.galneto.retail.drivers.rfid.idhand.internal.BatteryStatusHandler
import com.galneto.retail.drivers.rfid.idhand.internal.ButtonEventHandler
import com.galneto.retail.drivers.rfid.idhand.internal.Connection
import com.galneto.retail.drivers.rfid.idhand.internal.FeedbackHandler
import com.galneto.retail.drivers.rfid.idhand.internal.FirmwareUpgradeHandler
import com.galneto.retail.drivers.rfid.idhand.internal.InventoryHandler
import com.galneto.retail.drivers.rfid.idhand.internal.OutputPowerHandler
import com.galneto.retail.drivers.rfid.idhand.internal.QueryHandler
import com.galneto.retail.drivers.rfid.idhand.internal.ReaderDetailsHandler
import com.galneto.retail.drivers.rfid.idhand.internal.RebootHandler
import com.galneto.retail.drivers.rfid.idhand.internal.RegulationsHandler
import com.galneto.retail.drivers.rfid.idhand.internal.SelectionCriteriaHandler
import com.galneto.retail.drivers.rfid.idhand.internal.TagKillHandler
import com.galneto.retail.drivers.rfid.idhand.internal.TagLockHandler
import com.galneto.retail.drivers.rfid.idhand.internal.TagReadHandler
import com.galneto.retail.drivers.rfid.idhand.internal.TagWriteHandler
import com.galneto.retail.drivers.rfid.idhand.internal.TestResultHandler
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.rfid.DisconnectEvent
import com.galneto.retail.hal.rfid.capabilities.Capability
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.hal.rfid.inventory.LinkProfile
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.hal.settings.Setting
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.user.LedMode

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * An RFID reader driver for 'ID Hand' readers connected over Bluetooth.
 *
 * @param bluetoothDevice the android bluetooth device to connect to
 * @param resources the resources from the context, handed to the firmware flash capability
 * @param suppliedFirmwares a set of [IDHandFlashableFirmwareVersion] firmware versions that
 * the firmware flash capability can install on the reader
 */

public class IDHandDeviceDriver internal constructor(
    private val bluetoothDevice: BluetoothDevice,
    private val resources: Resources,
    private val suppliedFirmwares: Set<IDHandFlashableFirmwareVersion>
) : RFIDReaderDeviceDriver(
    bluetoothDevice.name,
    "Example Devices",
    Transport.BLUETOOTH,
    bluetoothDevice.address,
    "1.5.0"
) {

    /**
     * These handlers are lateinit and only assigned in connect(), so calling any driver operation
     * before connect() throws UninitializedPropertyAccessException.
     */
    private lateinit var connection: Connection
    private lateinit var tagReadHandler: TagReadHandler
    private lateinit var tagWriteHandler: TagWriteHandler
    private lateinit var tagLockHandler: TagLockHandler
    private lateinit var tagKillHandler: TagKillHandler
    private lateinit var eventHandler: ButtonEventHandler
    private lateinit var inventoryHandler: InventoryHandler
    private lateinit var regulationHandler: RegulationsHandler
    private lateinit var rebootHandler: RebootHandler
    private lateinit var readerDetailsHandler: ReaderDetailsHandler
    private lateinit var criticalErrorHandler: TestResultHandler
    private lateinit var batteryStatusHandler: BatteryStatusHandler
    private lateinit var outputPowerHandler: OutputPowerHandler
    private lateinit var queryHandler: QueryHandler
    private lateinit var selectionCriteriaHandler: SelectionCriteriaHandler
    private lateinit var barcodeReadHandler: BarcodeReadHandler
    private lateinit var feedbackHandler: FeedbackHandler
    private lateinit var firmwareUpgradeHandler: FirmwareUpgradeHandler
    /**
     * Runs on Dispatchers.Default and is used only to emit the DisconnectEvent, because the
     * disconnect callback is not a suspending context.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Every handler is bound to the same Connection passed in; only the button and battery
     * handlers also receive mutableEvents, since they publish unsolicited events rather than
     * answering calls.
     */
    private fun initHandlers(connection: Connection) {
        eventHandler = ButtonEventHandler(connection, mutableEvents)
        batteryStatusHandler = BatteryStatusHandler(connection, mutableEvents)
        criticalErrorHandler = TestResultHandler(connection)
        outputPowerHandler = OutputPowerHandler(connection)
        regulationHandler = RegulationsHandler(connection)
        readerDetailsHandler = ReaderDetailsHandler(connection)
        rebootHandler = RebootHandler(connection)
        queryHandler = QueryHandler(connection)
        selectionCriteriaHandler = SelectionCriteriaHandler(connection)
        inventoryHandler = InventoryHandler(connection)
        tagReadHandler = TagReadHandler(connection)
        tagWriteHandler = TagWriteHandler(connection)
        tagLockHandler = TagLockHandler(connection)
        tagKillHandler = TagKillHandler(connection)
        barcodeReadHandler = BarcodeReadHandler(connection)
        feedbackHandler = FeedbackHandler(connection)
        firmwareUpgradeHandler = FirmwareUpgradeHandler(connection)
    }

    /**
     * Pushes staged values to the reader in a fixed order: regulation, then a fresh power-level
     * read, then output power, selection criteria and query parameters. Values staged but not
     * committed have no effect on the reader.
     */
    override suspend fun commitStagedSettings() {
        regulationHandler.commit()
        outputPowerHandler.fetchLevels()
        outputPowerHandler.commit()
        selectionCriteriaHandler.commit()
        queryHandler.commit()
    }

    internal fun configureBarcodeTypes(types: List<Barcode.Type>) {
        barcodeReadHandler.configureBarcodeTypes(types)
    }

    /**
     * Each call builds a new Connection and a fresh set of handlers, so anything staged before a
     * reconnect is discarded along with the old handlers.
     */
    override suspend fun connect() {
        Timber.i("Connecting...")
        connection = Connection(bluetoothDevice)
        initHandlers(connection)
        try {
            // IOException from opening the link or registering the listener is rethrown as
            // CommunicationException, so callers only deal with the HAL exception type.
            connection.establish()
            // Publish a DisconnectEvent when the connection drops.
            connection.startListeningForDisconnect {
                scope.launch { mutableEvents.emit(DisconnectEvent) }
            }
        } catch (e: IOException) {
            throw CommunicationException(e)
        }
        try {
            // The LED packet is the first command sent after the link is up; a failure here is
            // also surfaced as CommunicationException.
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
        } catch (e: IOException) {
            throw CommunicationException(e)
        }

        // This must complete before the capabilities are built, because the firmware flash
        // capability is given readerDetailsHandler.firmwareVersion.
        regulationHandler.loadRegulations()
        // Fills serialNumber and firmwareVersion, which getSerialNumber, getFirmwareVersion and
        // the firmware capability below all read.
        readerDetailsHandler.loadReaderDetails()
        // These three start long-running work against the connection; disconnect() stops the
        // button and battery handlers again.
        criticalErrorHandler.monitorCriticalErrors()
        eventHandler.start()
        batteryStatusHandler.start()

        // The capability set is rebuilt on every connect and stays empty until the first
        // successful connect.
        this.supportedCapabilities =
            setOf(
                FeedbackCapability(this),
                IDHandFirmwareFlashCapability(
                    this,
                    firmwareUpgradeHandler,
                    resources,
                    suppliedFirmwares,
                    readerDetailsHandler.firmwareVersion
                )
            )
        // Reaching this log line means every step above finished without throwing.
        Timber.i("Connected")
    }

    /**
     * The connection is closed before the event handlers are stopped; calling this before
     * connect() throws because connection is still uninitialised.
     */
    override suspend fun disconnect() {
        connection.close()
        eventHandler.stop()
        batteryStatusHandler.stop()
    }

    /**
     * Two drivers are equal when the device name and address match, whatever their resources or
     * firmware sets; this agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IDHandDeviceDriver

        if (name != other.name) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Connect and Disconnect feedback are dropped silently; every other feedback value is
     * forwarded to the reader.
     */
    internal fun feedback(feedback: FeedbackHandler.Feedback) {
        if (setOf(FeedbackHandler.Feedback.Connect, FeedbackHandler.Feedback.Disconnect)
                .contains(feedback)
        )
            return
        feedbackHandler.send(feedback)
    }

    /**
     * Re-reads the levels from the reader on each call, so it returns the reader's current value
     * rather than a staged one.
     */
    override suspend fun getPowerOutput(): Int {
        outputPowerHandler.fetchLevels()
        return outputPowerHandler.currentOutputPower
    }

    override fun hashCode(): Int {
        // Combines the two fields used in equals, e.g. name hash 7 and address hash 3 give 7 * 31
        // + 3 = 220.
        return name.hashCode() * 31 + address.hashCode()
    }

    /**
     * Needs a selected EPC from the selection handler and throws IllegalArgumentException when
     * there is none, before any kill command is sent.
     */
    override suspend fun performKill(parameters: KillParameters) {
        val selectedEpc = selectionCriteriaHandler.selectedEpcOrNull
            ?: throw IllegalArgumentException(
                "No EPC selected, forgot to call stageSelectParameters(..) ?"
            )
        tagKillHandler.killTag(selectedEpc, parameters)
    }

    override suspend fun stageClearSelectParameters() {
        // Clearing means staging an empty criteria list; like other staged values it only reaches
        // the reader on commitStagedSettings.
        selectionCriteriaHandler.stage(SelectParameters(listOf()))
    }

    override suspend fun stageQueryParameters(parameters: QueryParameters) {
        queryHandler.stage(parameters)
    }

    override suspend fun stageRegulation(regulation: Regulation) {
        regulationHandler.stage(regulation)
    }

    /**
     * Reads supportedCapabilities on each access, so it reflects the set built by the most recent
     * connect.
     */
    override val capabilities: Set<Capability> get() = supportedCapabilities
    override suspend fun getCurrentRegulation(): Regulation? {
        return regulationHandler.currentRegulation
    }

    override suspend fun getFirmwareVersion(): IDHandFirmwareVersion {
        // Wraps the version string that connect() loaded, without querying the reader again.
        return IDHandFirmwareVersion(readerDetailsHandler.firmwareVersion)
    }

    override suspend fun getLinkProfiles(): List<LinkProfile> {
        return queryHandler.supportedLinkProfiles
    }

    override suspend fun getMaxNumTagSelectionCriteria(): Int {
        // A fixed limit reported without asking the reader.
        return 8
    }

    /**
     * Unlike getPowerOutput, the min and max getters do not call fetchLevels first, so they return
     * whatever the handler last loaded.
     */
    override suspend fun getMaxPowerOutput(): Int {
        return outputPowerHandler.maxOutputPower
    }

    override suspend fun getMinPowerOutput(): Int {
        return outputPowerHandler.minOutputPower
    }

    override suspend fun getModel(): String {
        // A fixed model string, not read from the device.
        return "ASSY HH2 RFID Rx WHITE"
    }

    override suspend fun getSerialNumber(): String {
        return readerDetailsHandler.serialNumber
    }

    /**
     * No settings exist, so every lookup returns null, getSupportedSettings is empty and
     * stageSetting does nothing.
     */
    override suspend fun getSetting(setting: String): String? {
        return null
    }

    override suspend fun getSupportedRegulations(): Set<Regulation> {
        return regulationHandler.supportedRegulations
    }

    override fun getSupportedSettings(): List<Setting> {
        return listOf()
    }

    override suspend fun hasBarcodeScanner(): Boolean {
        return true
    }

    override suspend fun performLock(parameters: LockParameters) {
        tagLockHandler.lockTag(parameters)
    }

    /**
     * Not suspending: it returns the inventory handler's Flow, and the query parameters used are
     * whatever the reader has from the last commit.
     */
    override fun performQuery(): Flow<QueryDriverResponse> {
        return inventoryHandler.performInventory()
    }

    override suspend fun performRead(parameters: ReadParameters): ByteArray {
        return tagReadHandler.readTag(parameters)
    }

    override suspend fun performWrite(parameters: WriteParameters) {
        tagWriteHandler.writeTag(parameters)
    }

    /**
     * These internal barcode calls are thin pass-throughs to the barcode handler.
     */
    internal fun readBarcodes(): Flow<Barcode> {
        return barcodeReadHandler.readBarcodes()
    }

    override suspend fun reboot() {
        rebootHandler.reboot()
    }

    override suspend fun stagePowerOutput(power: Int) {
        outputPowerHandler.stage(power)
    }

    override suspend fun stageSelectParameters(parameters: SelectParameters) {
        selectionCriteriaHandler.stage(parameters)
    }

    override suspend fun stageSetting(setting: String, value: String) {
        // no settings yet.
    }

    /**
     * Starts empty and is replaced in connect().
     */
    private var supportedCapabilities: Set<Capability> = emptySet()

    internal fun startReadingBarcode() {
        barcodeReadHandler.startReadingBarcode()
    }

    internal fun stopReadingBarcode() {
        barcodeReadHandler.stopReadingBarcode()
    }

    public companion object
}
