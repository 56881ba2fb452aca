/*
 * Connects a barcode scanner over USB or Bluetooth through the scanner SDK, relays its events and
 * sends it scan commands. connect() must run first: it sets the operational mode, finds the
 * scanner, subscribes to events, registers this object as delegate, opens a session, stores the
 * attribute list and only then publishes scannerInfo, which the four command methods need. Barcode
 * callbacks are re-emitted into barcodes on a private single-thread scope. Session callbacks drive
 * isConnected, and firmware callbacks go to the flash handler. close() reverses the subscriptions,
 * cancels pending emissions and frees the dispatcher thread.
 */
package com.galneto.retail.drivers.rfid.zebra.internal.dcssdk

import android.content.Context
import com.galneto.retail.drivers.rfid.zebra.internal.BTConnection
import com.galneto.retail.drivers.rfid.zebra.internal.Connection
import com.galneto.retail.drivers.rfid.zebra.internal.DirectConnection
import com.galneto.retail.drivers.rfid.zebra.internal.FirmwareFlashHandler
import com.galneto.retail.drivers.rfid.zebra.internal.dcsSdkBarcodeTypeIntToHalBarcodeType
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability
import com.zebra.scannercontrol.DCSSDKDefs
import com.zebra.scannercontrol.DCSScannerInfo
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import com.zebra.scannercontrol.SDKHandler
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * The default firmwareFlashHandler is built on the same sdkHandler instance, and its temp
 * directory comes from Context.getDir, which is private to the app.
 */
internal class DcsSdkHandler(
    private val context: Context,
    private val connection: Connection,
    private val sdkHandler: SDKHandler = SDKHandler(context),
    private val firmwareFlashHandler: FirmwareFlashHandler = FirmwareFlashHandler(
        sdkHandler = sdkHandler,
        resources = context.resources,
        tempDirectory = context.getDir("temp", Context.MODE_PRIVATE)
    )
) : IDcsSdkApiDelegate {
    /**
     * Stays null until connect() finishes storing attributes, and is set back to null by close().
     * While it is null, the enable, disable, start and stop commands do nothing.
     */
    private var scannerInfo: DCSScannerInfo? = null

    @Volatile
    private var sessionEstablished: Boolean = false

    /**
     * newSingleThreadContext owns a thread, so close() must close it.
     */
    private val dispatcher = newSingleThreadContext("DcsSdkHandler")

    private val scope =
        CoroutineScope(dispatcher)

    /**
     * Holds each command and its following 400 ms wait as one unit, so a second command cannot be
     * sent during another's wait.
     */
    private val scannerMutex = Mutex()

    /**
     * A MutableSharedFlow with no replay or buffer: a barcode arriving while nothing collects is
     * dropped, and emit suspends until every collector has taken it.
     */
    val barcodes: Flow<Barcode> = MutableSharedFlow()

    fun close() {
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_IMAGE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_VIDEO.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BINARY_DATA.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value)
        sdkHandler.dcssdkUnsubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value)
        scannerInfo = null
        // Cancels barcode emissions that are still suspended, before the SDK and the dispatcher
        // are shut down.
        scope.coroutineContext.cancelChildren()
        sdkHandler.dcssdkClose()
        sdkHandler.dcssdkSetDelegate(null)
        dispatcher.close()
    }

    /**
     * Throws IllegalStateException when no scanner is found and IOException when the session
     * fails. In both cases scannerInfo and the firmware handler's ID are left untouched.
     */
    suspend fun connect() {
        // A Connection of any other type matches neither branch and leaves the operational mode as
        // it was.
        when (connection) {
            is DirectConnection -> sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC)
            is BTConnection -> sdkHandler.dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL)
        }

        val scannerInfo = findScanner() ?: throw IllegalStateException("This device does not have a scanner!")

        sdkHandler.dcssdkStopScanningDevices()
        // With automatic re-establishment off, a dropped session only shows up through the
        // termination callback, which sets sessionEstablished to false.
        sdkHandler.dcssdkEnableAutomaticSessionReestablishment(false, scannerInfo.scannerID)

        // These are the same eight events that close() unsubscribes.
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_IMAGE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_VIDEO.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BINARY_DATA.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value)

        // Registered before the session is opened, so the establishment callback that sets
        // sessionEstablished can reach this object.
        sdkHandler.dcssdkSetDelegate(this)

        Timber.v("DCSSDK connecting...")
        val resultConnect = sdkHandler.dcssdkEstablishCommunicationSession(scannerInfo.scannerID)
        if (resultConnect != DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            throw IOException("DCSSDK not connected!")
        } else {
            Timber.i("DCSSDK connected!")
        }

        // Runs before the scanner info is published, so no command method can reach the scanner
        // until its configuration is stored.
        storeAttributes(scannerInfo.scannerID)
        this.scannerInfo = scannerInfo
        firmwareFlashHandler.scannerID = scannerInfo.scannerID
        Timber.v("DCSSDK done with configuration!")
    }

    override fun dcssdkEventAuxScannerAppeared(
        newTopology: DCSScannerInfo,
        auxScanner: DCSScannerInfo
    ) {
        Timber.i("dcssdkEventAuxScannerAppeared: newTopology:$newTopology auxScanner:$auxScanner")
    }

    /**
     * Null data is ignored. launch returns at once, so a slow collector never holds up the SDK's
     * callback thread.
     */
    override fun dcssdkEventBarcode(barcodeData: ByteArray?, zebraBarcodeType: Int, scannerID: Int) {
        barcodeData?.also {
            scope.launch {
                Timber.i("dcssdkEventBarcode: ${barcodeData.toString(Charsets.UTF_8)} of type $zebraBarcodeType")
                (barcodes as MutableSharedFlow<Barcode>).emit(Barcode(value = String(barcodeData), type = zebraBarcodeType.dcsSdkBarcodeTypeIntToHalBarcodeType()))
            }
        }

    }

    override fun dcssdkEventBinaryData(binaryData: ByteArray, fromScannerID: Int) {
        Timber.i("dcssdkEventBinaryData")
    }

    override fun dcssdkEventCommunicationSessionEstablished(scannerInfo: DCSScannerInfo) {
        Timber.i("dcssdkEventCommunicationSessionEstablished: $scannerInfo")
        sessionEstablished = true
    }

    override fun dcssdkEventCommunicationSessionTerminated(scannerId: Int) {
        Timber.i("dcssdkEventCommunicationSessionTerminated: $scannerId")
        sessionEstablished = false
    }

    /**
     * Every firmware event goes to the flash handler, which shares this SDK instance.
     */
    override fun dcssdkEventFirmwareUpdate(event: FirmwareUpdateEvent) {
        Timber.i("FW event -> eventType:${event.eventType.name}, status:${event.status.name}, currentRecord:${event.currentRecord}, maxRecords:${event.maxRecords}")
        firmwareFlashHandler.onFirmwareUpdateEvent(event)
    }

    override fun dcssdkEventImage(imageData: ByteArray, fromScannerID: Int) {
        Timber.i("dcssdkEventImage")
    }

    override fun dcssdkEventScannerAppeared(scannerInfo: DCSScannerInfo) {
        Timber.i("dcssdkEventScannerAppeared: $scannerInfo")
    }

    override fun dcssdkEventScannerDisappeared(scannerId: Int) {
        Timber.i("dcssdkEventScannerDisappeared: $scannerId")
    }

    override fun dcssdkEventVideo(videoFrame: ByteArray, fromScannerID: Int) {
        Timber.i("dcssdkEventVideo")
    }

    /**
     * Passing withDelay = false skips the 400 ms wait, so the mutex is released as soon as the
     * command is sent.
     */
    suspend fun disableScanner(withDelay: Boolean = true) = scannerMutex.withLock {
        scannerInfo?.let {
            executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_SCAN_DISABLE, it.scannerID)

            Timber.i("scanner disabled")
            if (withDelay) {
                // Wait before any subsequent command is sent.
                delay(400)
            }
        }
    }

    /**
     * Enables scanning on the connected scanner, then keeps the mutex for 400 ms.
     */
    suspend fun enableScanner() = scannerMutex.withLock {
        scannerInfo?.let {
            executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_SCAN_ENABLE, it.scannerID)

            Timber.i("scanner enabled")
            // Wait before any subsequent command is sent.
            delay(400)
        }
    }

    /**
     * Pulls the trigger in software. The mutex makes it wait for any enable or disable command
     * still in its 400 ms wait.
     */
    suspend fun startScanner() = scannerMutex.withLock {
        scannerInfo?.let {
            executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_PULL_TRIGGER, it.scannerID)

            Timber.i("scanner started")
            // Wait before any subsequent command is sent.
            delay(400)
        }
    }

    /**
     * Releases the software trigger. Like the other commands, it does nothing before connect() or
     * after close().
     */
    suspend fun stopScanner() = scannerMutex.withLock {
        scannerInfo?.let {
            executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_RELEASE_TRIGGER, it.scannerID)

            Timber.i("scanner stopped")
            // Wait before any subsequent command is sent.
            delay(400)
        }
    }

    /**
     * The list holds 42 attributes, so chunked(25) sends two store commands: one with 25 entries
     * and one with 17. The returned list of results is discarded.
     */
    private fun storeAttributes(scannerID: Int) {
        // The attributes are stored in chunks of at most 25.
        attributes.chunked(25) { chunk ->
            executeCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_STORE, scannerID, chunk.toTypedArray())
        }
    }

    /**
     * A fresh StringBuilder is passed for the SDK's reply, and nothing reads it afterwards.
     */
    private fun executeCommand(opcode: DCSSDKDefs.DCSSDK_COMMAND_OPCODE, scannerID: Int, args: Array<Any> = arrayOf()) {
        sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(opcode, XMLRequestBuilder.buildRequest(scannerID, args), StringBuilder())
    }

    /**
     * Initialized at construction, so it is ready before connect() calls storeAttributes. Order
     * matters only for which chunk each entry lands in.
     */
    private val attributes = mutableListOf(
        BoolAttribute(574, true),
        BoolAttribute(10, true),
        BoolAttribute(0, true),
        BoolAttribute(9, true),
        BoolAttribute(8, true),
        BoolAttribute(7, true),
        BoolAttribute(292, true),
        BoolAttribute(4, true),
        BoolAttribute(3, true),
        BoolAttribute(14, true),
        BoolAttribute(338, true),
        BoolAttribute(340, true),
        BoolAttribute(339, true),
        BoolAttribute(6, true),
        ByteAttribute(22, 0),
        ByteAttribute(23, 0),
        BoolAttribute(5, true),
        ByteAttribute(20, 0),
        ByteAttribute(21, 0),
        BoolAttribute(618, true),
        ByteAttribute(619, 0),
        ByteAttribute(620, 0),
        BoolAttribute(573, true),
        BoolAttribute(15, true),
        BoolAttribute(227, true),
        BoolAttribute(293, true),
        BoolAttribute(91, true),
        BoolAttribute(90, true),
        BoolAttribute(1, true),
        BoolAttribute(2, true),
        BoolAttribute(12, true),
        BoolAttribute(341, true),
        BoolAttribute(342, true),
        BoolAttribute(371, true),
        ByteAttribute(344, 2),
        BoolAttribute(294, true),
        BoolAttribute(40, true),
        BoolAttribute(41, true),
        BoolAttribute(42, true),
        ByteAttribute(34, 1),
        ByteAttribute(35, 0),
        ByteAttribute(36, 0)
    )

    /**
     * A USB scanner wins whatever the connection type. Otherwise, only a BTConnection is searched
     * by serial number, and any other connection returns null at once.
     */
    private suspend fun findScanner(): DCSScannerInfo? {
        return coroutineScope {
            // The list is read here for the USB check; every Bluetooth attempt below reads it again.
            val scannerList = sdkHandler.dcssdkGetAvailableScannersList()

            // Pick the scanner based on connection type (USB has preference).
            scannerList.firstOrNull { it.connectionType == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC }?.also {
                Timber.d("Using scanner (found via USB): ${it.scannerName} ${it.scannerModel} ${it.scannerHWSerialNumber}")
                // Returns immediately, so a BTConnection still uses a USB scanner when one is
                // listed.
                return@coroutineScope it
            } ?: run {
                if (connection is BTConnection) {
                    // Look for the scanner by its address up to 20 times, 250 ms apart.
                    repeat(20) {
                        for (scanner in sdkHandler.dcssdkGetAvailableScannersList()) {
                            // A Bluetooth scanner matches when its hardware serial number equals
                            // the connection's address string.
                            if (scanner.scannerHWSerialNumber == connection.address) {
                                Timber.d("Using scanner (found via BT): ${scanner.scannerName} ${scanner.scannerModel}")
                                return@coroutineScope scanner
                            }
                        }
                        // The wait also follows the last failed pass, so a full miss costs 20 ×
                        // 250 = 5000 ms of delays, plus the list reads.
                        delay(250)
                    }
                }
            }

            return@coroutineScope null // No scanner was found.
        }
    }

    /**
     * Returns the handler's status flow. Firmware events reported to this delegate are passed to
     * the same handler.
     */
    fun flashFirmware(resourceID: Int): Flow<FirmwareFlashCapability.Status> {
        return firmwareFlashHandler.flash(resourceID)
    }

    /**
     * Reports only what the session callbacks last set: false until the first establishment event.
     * close() does not reset it.
     */
    fun isConnected(): Boolean {
        return sessionEstablished
    }

    companion object
}
