/*
 * Drives a barcode scanner that sits alongside an RFID reader connection, using the Zebra DCS SDK,
 * and republishes its decoded barcodes as a flow. connect picks the SDK mode from the reader type,
 * finds the scanner (USB first, then by polling for a Bluetooth serial match), subscribes to
 * events, registers itself as the SDK callback receiver, opens a session and writes a fixed
 * attribute list. The SDK then calls the dcssdkEvent methods: barcodes are moved onto a private
 * single-thread scope and emitted, session events toggle isSessionEstablished, and firmware events
 * go to FirmwareUpdater. Trigger commands run under a mutex and do nothing until connect has
 * stored a scanner, and shutdown undoes connect's subscriptions, then stops the scope, its thread
 * and the SDK.
 */
package app.command

import android.content.Context
import app.rfid8.BluetoothReaderDevice
import app.rfid8.FirmwareUpdater
import app.rfid8.RfidDevice
import app.rfid8.ZebraReaderDevice
import app.rfid8.toBarcodeType
import com.zebra.scannercontrol.DCSSDKDefs
import com.zebra.scannercontrol.DCSScannerInfo
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import com.zebra.scannercontrol.SDKHandler
import io.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import scanner.barcode.Barcode2

/**
 * Unless passed in, the SDK handler is built from the context, and the firmware updater shares
 * that same handler and gets a private directory named "temp".
 */
class ScannerManager(
    private val context: Context,
    private val connection: RfidDevice,
    private val sdkHandler: SDKHandler = SDKHandler(context),
    private val fwHandler: FirmwareUpdater = FirmwareUpdater(sdkHandler, context.resources, context.getDir("temp", Context.MODE_PRIVATE)),
) : IDcsSdkApiDelegate {
    companion object

    // Barcode scanner specific
    private var connectedScanner: DCSScannerInfo? = null
    /**
     * Changed only by the two session callbacks; volatile so a write on the SDK's callback thread
     * is seen by readers on other threads.
     */
    @Volatile
    var isSessionEstablished = false
        private set

    /**
     * A dedicated thread that must be closed in shutdown, or it stays alive after the manager is
     * discarded.
     */
    private val dispatcher = newSingleThreadContext("DcsSdkHandler")
    private val scope = CoroutineScope(dispatcher)
    private val mutex = Mutex()
    /**
     * Exposed read-only and cast back to MutableSharedFlow when emitting. With no replay or
     * buffer, a barcode arriving while nobody collects is dropped, and emit suspends until every
     * current collector has taken it.
     */
    val barcodeFlow: Flow<Barcode2> = MutableSharedFlow()

    override fun dcssdkEventAuxScannerAppeared(newTopology: DCSScannerInfo, auxScanner: DCSScannerInfo) {
        Logger.info("dcssdkEventAuxScannerAppeared: newTopology:$newTopology auxScanner:$auxScanner")
    }

    override fun dcssdkEventBarcode(barcodeData: ByteArray?, barcodeType: Int, dataLength: Int) {
        if (barcodeData == null) return

        // Launching returns the SDK callback at once instead of blocking it while collectors are
        // slow.
        scope.launch {
            // The whole array is decoded with the platform default charset; dataLength is not
            // consulted.
            Logger.info("dcssdkEventBarcode: ${String(barcodeData)} of type $barcodeType")
            val barcode = Barcode2(value = String(barcodeData), type = barcodeType.toBarcodeType())
            (barcodeFlow as MutableSharedFlow<Barcode2>).emit(barcode)
        }
    }

    override fun dcssdkEventBinaryData(binaryData: ByteArray, dataLength: Int) {
        Logger.info("dcssdkEventBinaryData")
    }

    override fun dcssdkEventCommunicationSessionEstablished(scannerInfo: DCSScannerInfo) {
        Logger.info("dcssdkEventCommunicationSessionEstablished: $scannerInfo")
        isSessionEstablished = true
    }

    override fun dcssdkEventCommunicationSessionTerminated(scannerId: Int) {
        Logger.info("dcssdkEventCommunicationSessionTerminated: $scannerId")
        isSessionEstablished = false
    }

    override fun dcssdkEventFirmwareUpdate(event: FirmwareUpdateEvent) {
        Logger.info("FW event -> eventType:${event.eventType.name}, status:${event.status.name}, " +
                "currentRecord:${event.currentRecord}, maxRecords:${event.maxRecords}")
        // Forwarded so the updater can follow progress of an update it started.
        fwHandler.onEvent(event)
    }

    override fun dcssdkEventImage(imageData: ByteArray, imageLength: Int) {
        Logger.info("dcssdkEventImage")
    }

    override fun dcssdkEventScannerAppeared(scannerInfo: DCSScannerInfo) {
        Logger.info("dcssdkEventScannerAppeared: $scannerInfo")
    }

    override fun dcssdkEventScannerDisappeared(scannerID: Int) {
        Logger.info("dcssdkEventScannerDisappeared: $scannerID")
    }

    override fun dcssdkEventVideo(videoFrame: ByteArray, frameLength: Int) {
        Logger.info("dcssdkEventVideo")
    }

    /**
     * Throws IllegalStateException when no scanner is found and IOException when the session
     * fails; in both cases connectedScanner stays null, so trigger commands remain no-ops.
     */
    suspend fun connect() {
        // ZebraReaderDevice uses USB CDC mode, BluetoothReaderDevice normal Bluetooth mode; any
        // other reader type leaves the SDK mode unchanged.
        if (connection is ZebraReaderDevice) {
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC)
        } else if (connection is BluetoothReaderDevice) {
            sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL)
        }

        val scannerInfo = findScanner() ?: throw IllegalStateException("This device does not have a scanner!")
        // Discovery stops once a scanner is chosen, and automatic session re-establishment is
        // turned off for that scanner id.
        sdkHandler.dcssdkStopScanningDevices()
        sdkHandler.dcssdkEnableAutomaticSessionReestablishment(false, scannerInfo.scannerID)

        // Subscriptions and the callback receiver are set before the session is opened, so events
        // raised by opening it reach this object; shutdown unsubscribes the same eight types.
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_IMAGE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_VIDEO.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BINARY_DATA.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value)
        sdkHandler.dcssdkSetDelegate(this@ScannerManager)

        Logger.verbose("DCSSDK connecting...")
        val sessionStatus = sdkHandler.dcssdkEstablishCommunicationSession(scannerInfo.scannerID)
        if(sessionStatus != DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            throw IOException("DCSSDK not connected!")
        } else {
            Logger.info("DCSSDK connected!")
        }

        // Attributes are written before connectedScanner is set, so a trigger call racing connect
        // cannot act on a half-configured scanner.
        storeAttributes(scannerInfo.scannerID)

        connectedScanner = scannerInfo
        fwHandler.setScannerId(scannerInfo.scannerID)
        Logger.verbose("DCSSDK done with configuration!")
    }

    /**
     * Returns Unit once the trigger is pulled, or null when not connected. The 400 ms delay runs
     * inside the lock, so consecutive pull and release commands are at least 400 ms apart.
     */
    suspend fun startScanning() = mutex.withLock {
        val scanner = connectedScanner ?: return@withLock null
        executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_PULL_TRIGGER, scanner.scannerID)
        Logger.info("scanner started")
        delay(400)
    }

    suspend fun stopScanning() = mutex.withLock {
        val scanner = connectedScanner ?: return@withLock null
        executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_RELEASE_TRIGGER, scanner.scannerID)
        Logger.info("scanner stopped")
        delay(400)
    }

    /**
     * fileData is passed straight to the updater, which received the scanner id at the end of
     * connect.
     */
    fun getFirmwareFlow(fileData: Int) = fwHandler.startUpdate(fileData)

    /**
     * Order matters: the firmware update is aborted first, connectedScanner is cleared so later
     * trigger calls return null, pending barcode emissions are cancelled before their thread is
     * closed, and the SDK is closed last.
     */
    fun shutdown() {
        fwHandler.abort()
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_IMAGE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_VIDEO.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BINARY_DATA.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value)
        connectedScanner = null
        scope.coroutineContext.cancel()
        dispatcher.close()

        sdkHandler.dcssdkClose()
    }

    // Scanner attributes written to the scanner's store after connecting
    private val opcodeCommands: List<CommandArgument> = listOf<CommandArgument>(
        BooleanArgument(574, true),
        BooleanArgument(10, true),
        BooleanArgument(0, true),
        BooleanArgument(9, true),
        BooleanArgument(8, true),
        BooleanArgument(7, true),
        BooleanArgument(292, true),
        BooleanArgument(4, true),
        BooleanArgument(3, true),
        BooleanArgument(14, true),
        BooleanArgument(338, true),
        BooleanArgument(340, true),
        BooleanArgument(339, true),
        BooleanArgument(6, true),
        ByteArgument(22, 0x00),
        ByteArgument(23, 0x00),
        BooleanArgument(5, true),
        ByteArgument(20, 0x00),
        ByteArgument(21, 0x00),
        BooleanArgument(618, true),
        ByteArgument(619, 0x00),
        ByteArgument(620, 0x00),
        BooleanArgument(573, true),
        BooleanArgument(15, true),
        BooleanArgument(227, true),
        BooleanArgument(293, true),
        BooleanArgument(91, true),
        BooleanArgument(90, true),
        BooleanArgument(1, true),
        BooleanArgument(2, true),
        BooleanArgument(12, true),
        BooleanArgument(341, true),
        BooleanArgument(342, true),
        BooleanArgument(371, true),
        ByteArgument(344, 0x02),
        BooleanArgument(294, true),
        BooleanArgument(40, true),
        BooleanArgument(41, true),
        BooleanArgument(42, true),
        ByteArgument(34, 0x01),
        ByteArgument(35, 0x00),
        ByteArgument(36, 0x00),
        ByteArgument(140, 0x02)
    )

    /**
     * The list holds 43 attributes, so chunked(25) sends two store commands, of 25 and 18 entries;
     * the mapped results are discarded.
     */
    private fun storeAttributes(scannerId: Int) {
        opcodeCommands.chunked(25) { chunk ->
            executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_STORE, scannerId, chunk.toTypedArray())
        }
    }

    /**
     * Trigger commands pass no arguments, so the default empty array yields XML holding only the
     * scanner id. The SDK's return value and the response buffer are not read.
     */
    private fun executeCommand(opCode: DCSSDKDefs.DCSSDK_COMMAND_OPCODE, scannerId: Int, args: Array<Any?> = emptyArray()) {
        val opcodeXML = CommandXmlBuilder.instance.buildCommand(scannerId, args)
        sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(opCode, opcodeXML, StringBuilder())
    }

    /**
     * Wrapped in coroutineScope so the lambdas below can return a result directly with
     * return@coroutineScope.
     */
    private suspend fun findScanner(): DCSScannerInfo? = coroutineScope {
        // Throws NullPointerException if the SDK returns no list rather than an empty one.
        val availableScanners = sdkHandler.dcssdkGetAvailableScannersList()!!
        // A USB CDC scanner is preferred whatever type the reader is.
        val usbConn = availableScanners.firstOrNull {
            it.connectionType == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC
        }

        if (usbConn != null) {
            Logger.debug("Using scanner (found via USB): ${usbConn.scannerName} ${usbConn.scannerModel} ${usbConn.scannerHWSerialNumber}")
            return@coroutineScope usbConn
        } else if (connection !is BluetoothReaderDevice) {
            // A reader that is not Bluetooth has no other way to find a scanner, so the result is
            // null.
            return@coroutineScope null
        } else {
            // Up to 20 polls 250 ms apart, giving up after about 5000 ms; each poll fetches a
            // fresh list, since a Bluetooth scanner may appear after the first one.
            repeat(20) {
                sdkHandler.dcssdkGetAvailableScannersList()!!.find {
                    // The scanner is matched by its hardware serial number being equal to the
                    // reader's address.
                    it.scannerHWSerialNumber == connection.address
                }?.let { scanner ->
                    Logger.debug("Using scanner (found via BT): ${scanner.scannerName} ${scanner.scannerModel}")
                    return@coroutineScope scanner
                }
                delay(250)
            }

            return@coroutineScope null
        }
    }
}
