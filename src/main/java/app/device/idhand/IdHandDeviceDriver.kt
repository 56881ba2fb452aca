/*
 * Adapts a Bluetooth handheld reader to the ReaderDriver contract by building one BluetoothReader
 * per connect and a set of feature handlers that all share it. connectInternal creates the
 * connection and handlers, connects, turns the user LED on, reads regulation, device info and the
 * critical error log, starts button and battery monitoring, then builds the extension set. Most
 * overrides only delegate to one handler, and several of them stage values that prepareInternal
 * later pushes in a fixed order. The handlers are lateinit and assigned only during
 * connectInternal, so delegating calls made before the first connect throw
 * UninitializedPropertyAccessException. Two drivers are equal when their name and physical address
 * match.
 */
package app.device.idhand

import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.user.LedMode
import bluetooth.BarcodeReadMode
import app.reader.bluetooth.BarcodeReader
import app.reader.bluetooth.BluetoothReader
import app.reader.bluetooth.ButtonEventBridge
import app.reader.bluetooth.CriticalErrorReader
import app.reader.bluetooth.DeviceInfoController
import app.reader.bluetooth.EpcWriteOperation
import app.reader.bluetooth.FeedbackSender
import app.reader.bluetooth.FeedbackSender.Feedback
import app.reader.bluetooth.FirmwareUpgrader
import app.reader.bluetooth.ForceKillEpcOperation
import app.reader.bluetooth.IdleOperation
import app.reader.bluetooth.InventoryReader
import app.reader.bluetooth.LedOnStartAltOperation
import app.reader.bluetooth.LedOnStartOperation
import app.reader.bluetooth.LinkProfileStager
import app.reader.bluetooth.PowerController
import app.reader.bluetooth.PowerStateMonitor
import app.reader.bluetooth.RegulationController
import app.reader.bluetooth.SelectStatementSender
import app.reader.bluetooth.SessionController
import bluetooth.WrappedBarcode
import events.DisconnectEvent
import extension.DriverExtension
import feedback.FeedbackSignalMapper
import feedback.FirmwareUpdater
import firmware.version.FirmwareVersion
import io.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import querysession.QueryParameters
import rfid.Event
import rfid.reader.FilterCriteria
import rfid.reader.Passwords
import rfid.reader.ReaderDriver
import rfid.Regulation
import rfid.reader.TransportType
import rfid.reader.WriteParameters

/**
 * The base driver gets its name and address from the BluetoothDevice, plus a fixed vendor string,
 * transport type and driver version; suppliedFirmwares is only handed on to FirmwareUpdater.
 */
class IdHandDeviceDriver(private val bluetoothDevice: BluetoothDevice, private val resources: Resources, private val suppliedFirmwares: Set<FirmwareVersion>)
    : ReaderDriver(
        bluetoothDevice.name,
        "Galneto Retail",
        TransportType.BLUETOOTH,
        bluetoothDevice.address,
        "1.5.0"
) {
  /**
   * The only use of this scope is emitting DisconnectEvent from the disconnect callback.
   */
  private val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.a())
  /**
   * Stays empty until connectInternal builds the extensions, so getCapabilities returns an empty
   * set before the first connect.
   */
  private var extensions = setOf<DriverExtension>()

  companion object

  /**
   * Replaced on every connectInternal, together with every handler below.
   */
  private lateinit var connection: BluetoothReader
  private lateinit var eventHandler: ButtonEventBridge
  private lateinit var batteryStatusHandler: PowerStateMonitor
  private lateinit var criticalErrorHandler: CriticalErrorReader
  private lateinit var outputPowerHandler: PowerController
  private lateinit var regulationHandler: RegulationController
  private lateinit var readerDetailsHandler: DeviceInfoController
  private lateinit var accessHandler: IdleOperation
  private lateinit var configHandler: LinkProfileStager
  private lateinit var queryHandler: SessionController
  private lateinit var selectionCriteriaHandler: SelectStatementSender
  private lateinit var inventoryHandler: InventoryReader
  private lateinit var tagSearchHandler: LedOnStartAltOperation
  private lateinit var tagWriteHandler: EpcWriteOperation
  private lateinit var tagReadHandler: LedOnStartOperation
  private lateinit var tagKillHandler: ForceKillEpcOperation
  private lateinit var barcodeReadHandler: BarcodeReader
  private lateinit var feedbackHandler: FeedbackSender
  private lateinit var firmwareUpgradeHandler: FirmwareUpgrader

  /**
   * Every handler wraps the same connection; only the button and battery handlers also get
   * replayFlow, so their events share a stream with DisconnectEvent. Each connect creates fresh
   * handlers, so values staged on the previous handlers are not carried over.
   */
  private fun initHandlers(connection: BluetoothReader) {
    this@IdHandDeviceDriver.eventHandler = ButtonEventBridge(connection, replayFlow)
    this@IdHandDeviceDriver.batteryStatusHandler = PowerStateMonitor(connection, replayFlow)
    this@IdHandDeviceDriver.criticalErrorHandler = CriticalErrorReader(connection)
    this@IdHandDeviceDriver.outputPowerHandler = PowerController(connection)
    this@IdHandDeviceDriver.regulationHandler = RegulationController(connection)
    this@IdHandDeviceDriver.readerDetailsHandler = DeviceInfoController(connection)
    this@IdHandDeviceDriver.accessHandler = IdleOperation(connection)
    this@IdHandDeviceDriver.configHandler = LinkProfileStager(connection)
    this@IdHandDeviceDriver.queryHandler = SessionController(connection)
    this@IdHandDeviceDriver.selectionCriteriaHandler = SelectStatementSender(connection)
    this@IdHandDeviceDriver.inventoryHandler = InventoryReader(connection)
    this@IdHandDeviceDriver.tagSearchHandler = LedOnStartAltOperation(connection)
    this@IdHandDeviceDriver.tagWriteHandler = EpcWriteOperation(connection)
    this@IdHandDeviceDriver.tagReadHandler = LedOnStartOperation(connection)
    this@IdHandDeviceDriver.tagKillHandler = ForceKillEpcOperation(connection)
    this@IdHandDeviceDriver.barcodeReadHandler = BarcodeReader(connection)
    this@IdHandDeviceDriver.feedbackHandler = FeedbackSender(connection)
    this@IdHandDeviceDriver.firmwareUpgradeHandler = FirmwareUpgrader(connection)
  }

  /**
   * Only stages the regulation; the device gets it when prepareInternal calls
   * applyPendingRegulation.
   */
  override suspend fun applyRegulation(regulationConfigurationRequested: Regulation) {
    regulationHandler.setPendingRegulation(regulationConfigurationRequested)
  }

  /**
   * writeCommand later reads its target EPC from this same handler through getEpc.
   */
  override suspend fun selectTags(filtering: FilterCriteria) {
    selectionCriteriaHandler.applyParameters(filtering)
  }

  /**
   * configHandler is also the handler whose reapplySelection runs last in prepareInternal.
   */
  override suspend fun sendConfig(configName: String, configValue: String) {
    configHandler.applySetting(configName, configValue)
  }

  fun setBarcodeTypes(types: List<BarcodeReadMode>) {
    barcodeReadHandler.setBarcodeTypes(types)
  }

  /**
   * The membership test uses equals against the two singleton instances; any other feedback goes
   * to the device.
   */
  fun sendFeedback(feedback: Feedback) {
    // Connect and disconnect feedback is not forwarded to the device
    if (feedback in setOf(Feedback.ConnectFeedback.instance, Feedback.DisconnectFeedback.instance)) {
      return
    }

    feedbackHandler.sendFeedback(feedback)
  }

  /**
   * The flow comes straight from the barcode handler; startBarcodeRead and stopBarcodeRead switch
   * that reader on and off.
   */
  fun barcodeFlow(): Flow<WrappedBarcode> {
    return this@IdHandDeviceDriver.barcodeReadHandler.barcodeEvents()
  }

  fun startBarcodeRead() {
    this@IdHandDeviceDriver.barcodeReadHandler.startReader()
  }

  fun stopBarcodeRead() {
    this@IdHandDeviceDriver.barcodeReadHandler.stopReader()
  }

  /**
   * Pushes staged settings in this order: regulation, then output power (fetched first, then set),
   * then select statements, stored session and link configuration.
   */
  override suspend fun prepareInternal() {
    this@IdHandDeviceDriver.regulationHandler.applyPendingRegulation()
    this@IdHandDeviceDriver.outputPowerHandler.fetchOutputPower()
    this@IdHandDeviceDriver.outputPowerHandler.setOutputPower()
    this@IdHandDeviceDriver.selectionCriteriaHandler.applySelectStatements()
    this@IdHandDeviceDriver.queryHandler.applyStoredSession()
    this@IdHandDeviceDriver.configHandler.reapplySelection()
  }

  /**
   * The connection must exist before initHandlers runs, because every handler is built around it.
   */
  override suspend fun connectInternal() {
    Logger.log("Connecting...")

    this@IdHandDeviceDriver.connection = BluetoothReader(this.bluetoothDevice)
    initHandlers(this@IdHandDeviceDriver.connection)

    try {
      this@IdHandDeviceDriver.connection.connect()
      // The callback runs when the link drops; emitting inside scope.launch means the callback
      // itself never has to suspend.
      this@IdHandDeviceDriver.connection.awaitDisconnect {
        scope.launch {
          replayFlow.emit(DisconnectEvent)
        }
      }
    } catch (exception : IOException) {
      throw CommunicationException(exception)
    }

    try {
      // If the LED packet fails, connect aborts before any device data is fetched or extensions
      // are built.
      this@IdHandDeviceDriver.connection.send(SetUserLedModePacket(LedMode.ON))
    } catch (exception : IOException) {
      throw CommunicationException(exception)
    }

    // These fetches must come before the extensions are built, because FirmwareUpdater is given
    // readerDetailsHandler.softwareVersion at that moment.
    this@IdHandDeviceDriver.regulationHandler.fetchRegulation()
    this@IdHandDeviceDriver.readerDetailsHandler.fetchDeviceInfo()
    this@IdHandDeviceDriver.criticalErrorHandler.requestCriticalErrorLog()
    this@IdHandDeviceDriver.eventHandler.start()
    this@IdHandDeviceDriver.batteryStatusHandler.start()
    extensions = setOf(
            FeedbackSignalMapper(this),
            FirmwareUpdater(
                this,
                firmwareUpgradeHandler,
                resources,
                suppliedFirmwares,
                firmwareVersion = this@IdHandDeviceDriver.readerDetailsHandler.softwareVersion)
    )

    Logger.log("Connected")
  }

  /**
   * The connection is closed before the button and battery handlers stop; the extension set is
   * left as it is.
   */
  override suspend fun disconnectInternal() {
    this@IdHandDeviceDriver.connection.close()
    this@IdHandDeviceDriver.eventHandler.stop()
    this@IdHandDeviceDriver.batteryStatusHandler.stop()
  }

  override fun getCapabilities(): Set<DriverExtension> {
    return extensions
  }

  /**
   * Returns the regulation currently held by the regulation handler.
   */
  override suspend fun startInventory(): Regulation {
    return this@IdHandDeviceDriver.regulationHandler.getRegulation()
  }

  /**
   * Wraps the software version string read by fetchDeviceInfo during connect.
   */
  override suspend fun stopInventory(): FirmwareVersion {
    return FirmwareVersion(this@IdHandDeviceDriver.readerDetailsHandler.softwareVersion)
  }

  /**
   * Returns the fixed value 8 without querying the device.
   */
  override suspend fun readBatteryLevel(): Int = 8

  /**
   * Returns the maximum output power known to the power handler.
   */
  override suspend fun resetReader(): Int = this@IdHandDeviceDriver.outputPowerHandler.maxOutputPower

  /**
   * Returns the minimum output power known to the power handler.
   */
  override suspend fun readSerial(): Int  = this@IdHandDeviceDriver.outputPowerHandler.minOutputPower

	/**
	 * Returns a fixed string without contacting the device.
	 */
	override suspend fun readFirmware(): String = "ASSY HH2 RFID Rx WHITE"

  /**
   * Returns the serial number from the device info handler.
   */
  override suspend fun clearBuffer(): String {
    return this@IdHandDeviceDriver.readerDetailsHandler.getSerialNumber()
  }

	/**
	 * Returns the regulations reported as supported by the regulation handler.
	 */
	override suspend fun readConfig(): MutableSet<Regulation?> = this@IdHandDeviceDriver.regulationHandler.getSupportedRegulations()
	/**
	 * Always reports true, without any device check.
	 */
	override suspend fun pollStatus(): Boolean = true

  /**
   * If no EPC has been staged on the selection handler, IllegalArgumentException is thrown before
   * any kill request is sent.
   */
  override suspend fun writeCommand(passwords: Passwords) {
    this@IdHandDeviceDriver.tagKillHandler.killTag(
            selectionCriteriaHandler.getEpc()?: throw IllegalArgumentException("No EPC selected, forgot to call stageSelectParameters(..) ?"),
            passwords
    )
  }

  /**
   * Each call asks the inventory handler to start an inventory and returns its event flow.
   */
  override fun inventoryFlow(): Flow<Event> {
    return this@IdHandDeviceDriver.inventoryHandler.startInventory()
  }

  /**
   * Hands the write parameters to the EPC write handler.
   */
  override suspend fun testRequest(writeParameters: WriteParameters) {
    this@IdHandDeviceDriver.tagWriteHandler.writeEpc(writeParameters)
  }

  /**
   * Applies a FilterCriteria built from an empty list through the same path as selectTags.
   */
  override suspend fun calibrate() {
    this@IdHandDeviceDriver.selectionCriteriaHandler.applyParameters(FilterCriteria(listOf()))
  }

	/**
	 * The requested power is held by the same handler whose setOutputPower runs during
	 * prepareInternal.
	 */
	override suspend fun setPower(power: Int) {
    this@IdHandDeviceDriver.outputPowerHandler.requestPower(power)
  }

  /**
   * The same handler runs applyStoredSession during prepareInternal.
   */
  override suspend fun setFilter(queryParameters: QueryParameters) {
    this@IdHandDeviceDriver.queryHandler.setParameters(queryParameters)
  }

  /**
   * Built from the same two fields that equals compares, so equal drivers always share a hash
   * code.
   */
  override fun hashCode(): Int {
    return this.name.hashCode() * 31 + this.physicalAddress.hashCode()
  }

  /**
   * The exact class is compared, so a subclass instance is never equal to an IdHandDeviceDriver.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other?.javaClass != IdHandDeviceDriver::class.java) {
      return false
    } else {
      val otherDriver: IdHandDeviceDriver = other as IdHandDeviceDriver
      if (this.name != otherDriver.name) {
        return false
      } else if (this.physicalAddress != otherDriver.physicalAddress) {
        return false
      } else {
        return true
      }
    }
  }
}
