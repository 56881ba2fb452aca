/*
 * Drives one barcode scanner through a Zebra scanner SDK handler. It connects and configures the
 * scanner, turns its trigger and scanning on and off, publishes decoded barcodes, and runs
 * firmware updates. connect() registers this object as the SDK delegate, picks a scanner, opens a
 * session and stores its id in scannerId, which every later command depends on. SDK barcode
 * callbacks launch coroutines in this scope that emit on barcodeFlow. Firmware updates use a
 * single channel slot: updateFirmware fills it, SDK firmware events feed progress into it, and
 * closing it decides whether to abort, deletes the file and frees the slot.
 */
package app.rfid3

import android.bluetooth.BluetoothDevice
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_CONN_TYPES
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_EVENT
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_FU_EVENT_TYPE
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT
import com.zebra.scannercontrol.DCSScannerInfo
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import com.zebra.scannercontrol.SDKHandler
import reader2.ProgressReport
import reader2.SessionStatus
import okio.BufferedSource
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import scanner.barcode.Barcode2 as Barcode
import kotlin.coroutines.CoroutineContext

/**
 * Serves both as the SDK event delegate and as a coroutine scope, so work started from SDK
 * callbacks is cancelled by disconnect(). With a null device, only a USB CDC scanner can be
 * selected.
 */
class BarcodeScanner(
    private val device: BluetoothDevice?,
    private val notifyUser: (String) -> Unit = {},
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) :
    IDcsSdkApiDelegate, CoroutineScope {
    private val job = Job().also { it.start() }
    // Every launch in this class runs on dispatcher as a child of job, so cancelling job stops
    // pending barcode emissions and firmware command coroutines.
    override val coroutineContext: CoroutineContext = dispatcher + job

    // Assigned in connect(); the command paths run only once scannerId is non-null, which is set
    // after this assignment.
    private lateinit var sdkHandler: SDKHandler

    // Null means there is no open session: the scan methods return null, and updateFirmware fails
    // with "Scanner not connected".
    private var scannerId: Int? = null

    // Shares the instance monitor with disconnect(), so setup and teardown cannot interleave.
    @Synchronized
    fun connect(): Boolean {
        notifyUser("connecting barcode scanner")
        sdkHandler = ZebraSdkRfidReaderModule.instance.requireSdkHandler()
        sdkHandler.dcssdkSetDelegate(this)
        // Both the Bluetooth and USB CDC modes are requested so that findScanner can see either
        // kind of scanner.
        sdkHandler.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL)
        sdkHandler.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC)
        // Only barcode events are subscribed here, which is what routes decoded data into
        // dcssdkEventBarcode.
        sdkHandler.dcssdkSubsribeForEvents(DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value)

        val scanner = findScanner()

        if (scanner != null) {

            val result =
                sdkHandler.dcssdkEstablishCommunicationSession(scanner.scannerID)
            notifyUser("trying barcode scanner ${scanner.scannerID}")
            var connected = result == DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
            // scannerId is set only on a successful session, before the settings are pushed with
            // that id.
            if (connected) {
                scannerId = scanner.scannerID
                sendInitCommands(scanner.scannerID)
            }
            notifyUser("barcode scanner ${scanner.scannerID} connected")

            return connected
        }

        notifyUser("barcode scanner failed to setup")
        return false
    }

    private fun sendInitCommands(scannerId: Int) {
        // Splits the settings into batches of at most 25 per attribute-store command. The 42
        // entries become one batch of 25 and one of 17. Batch results are ignored, so a failed
        // batch neither stops the next one nor changes what connect() returns.
        initCommands.chunked(25).forEach {
            executeCommand(
                DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_STORE,
                scannerId,
                it.toTypedArray()
            )
        }
    }

    // Clears scannerId and cancels job in finally, even if terminating the session throws. After
    // this, new launches in this scope do not run, so barcode events are no longer emitted.
    @Synchronized
    fun disconnect() {
        try {
            scannerId?.let { scannerId ->
                sdkHandler.dcssdkTerminateCommunicationSession(scannerId)
            }
        } finally {
            scannerId = null
            job.cancel()

        }
    }

    // Serializes the four scan methods, so each command and its wait finish before the next
    // command starts.
    private val mutex = Mutex()
    // Backed by a MutableSharedFlow with no replay or buffer. Barcodes emitted while nobody is
    // collecting are dropped, and emit waits for the current collectors.
    val barcodeFlow: Flow<Barcode> = MutableSharedFlow()
    // Attribute ids and values stored on the scanner at connect time. The list order decides which
    // batch of 25 an entry falls into.
    private val initCommands: List<TypedParameter> = listOf(
        BooleanParameter(574, true), //ENABLE_OPTIMAL_POWER_SETTING 0x23E
        //Specify barcode type
        BooleanParameter(10, true), // DECODER_CHINA2OF5 0x0A
        BooleanParameter(0, true), //DECODER_I2OF5  0x00
        BooleanParameter(9, true),//DECODER_MSI
        BooleanParameter(8, true),//DECODER_G_S,
        BooleanParameter(7, true),//DECODER_CODE93 0x07
        BooleanParameter(292, true),//DECODER_PLANET_CODE 0x124
        BooleanParameter(4, true),//DECODER_CODE128 0x04
        BooleanParameter(3, true),//DECODER_CODE39 0x03
        BooleanParameter(14, true),//DECODER_STRT_25 0x0E
        BooleanParameter(338, true),// DECODER_AUSTRALIAN_POSTALS 0x152
        BooleanParameter(340, true),// DECODER_POSTNET 0x154
        BooleanParameter(339, true),// DECODER_PLANET 0x153
        BooleanParameter(6, true),// DECODER_CODABAR 0x06

        IntegerParameter(22, 0),// PREAMBLE_TRANSLATE_UPC_E_TO_UPC_A 0x16
        IntegerParameter(23, 0),// PREAMBLE_TRANSLATE_UPC_E0_TO_UPC_A 0x17
        BooleanParameter(5, true),// DECODER_UPCA
        IntegerParameter(20, 0),// PREAMBLE_TRANSMIT_NONE
        IntegerParameter(21, 0),// PREAMBLE_TRANSMIT_SYSTEM_CHARACTER


        BooleanParameter(618, true), // DECODER_ZZZZ__BARCODE_ENABLE
        IntegerParameter(619, 0), // DECODER_ZZZZ__BARCODE_MINLENGTH
        IntegerParameter(620, 0), // DECODER_ZZZZ__BARCODE_MAXLENGTH

        BooleanParameter(573, true), // DECODER_AZTEC_ENABLE
        BooleanParameter(15, true),//DECODER_QR_CODE// 0x0F
        BooleanParameter(227, true), // DECODER_DATAMATRIX 0xE3
        BooleanParameter(293, true), // DECODER_MICROQRCODE 0x125
        BooleanParameter(91, true), // DECODER_MAXICODE

        BooleanParameter(90, true), // PDF DECODER
        BooleanParameter(1, true), // DECODER_EAN8
        BooleanParameter(2, true),// DECODER_EAN13
        BooleanParameter(12, true),

        //Don't report barcode type
        BooleanParameter(341, false),//POPERTY_SEND_DECODER 0x155
        BooleanParameter(342, false),// PROPERTY_SEND_LENGTH 0x156
        BooleanParameter(371, false),// PROPERTY_REMOVE_MARKERS 0x173

        //Enable Concatenation
        IntegerParameter(344, 2),
        // Decoding Illumination
        BooleanParameter(294, true),

        BooleanParameter(40, true),// AIM_CODE_ID_ON 0x28
        BooleanParameter(41, true),// PREPEND_AIM_CODE_ON 0x29
        BooleanParameter(42, true),// APPEND_AIM_CODE_ON 0x2A

        //Decode mode // 0x22
        IntegerParameter(34, 1),
        //IMMEDIATE_SCAN_TIME_OUT
        IntegerParameter(35, 0),
        //PRESENTATION_SCAN_TIME_OUT
        IntegerParameter(36, 0),

        )


    // Returns null when no scanner is connected
    suspend fun enableScanner() =
        mutex.withLock {
            // The result is null when no session is open and Unit otherwise; it does not report
            // whether the command succeeded.
            val scannerId = scannerId ?: return@withLock null
            val ok = executeCommand(
                DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_SCAN_ENABLE, scannerId,
                arrayOf()
            )
            Logger.log(if (ok) "scanner enabled" else "scanner enable failed")
            // The 400 ms wait happens while the lock is held, so the next scan command starts at
            // least 400 ms after this one.
            delay(400)
        }

    // Passing false releases the lock right after the command, with no 400 ms gap. Inside the
    // lambda, delay(400) still resolves to the coroutine function.
    suspend fun disableScanner(delay: Boolean = true) =
        mutex.withLock {
            val scannerId = scannerId ?: return@withLock null
            val ok = executeCommand(
                DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_SCAN_DISABLE, scannerId,
                arrayOf()
            )
            Logger.log(if (ok) "scanner disabled" else "scanner disable failed")
            if (delay) {
                delay(400)
            }
        }

    suspend fun startScanner() =
        mutex.withLock {
            val scannerId = scannerId ?: return@withLock null
            // The trigger command result is ignored, and "scanner started" is logged either way.
            executeCommand(
                DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_PULL_TRIGGER, scannerId,
                arrayOf()
            )
            Logger.log("scanner started")
            delay(400)
        }

    suspend fun stopScanner() =
        mutex.withLock {
            val scannerId = scannerId ?: return@withLock null
            executeCommand(
                DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_RELEASE_TRIGGER,
                scannerId,
                arrayOf()
            )
            Logger.log("scanner stopped")
            delay(400)
        }

    // Non-null while an update is in progress; its presence makes a second updateFirmware call
    // fail.
    private var firmwareUpdateChannel: Channel<ProgressReport>? = null

    // Locks the same monitor as the close handler in updateFirmware that clears the slot, so
    // launched coroutines read it consistently.
    @Synchronized
    fun getFirmwareUpdateChannel(): Channel<ProgressReport>? = firmwareUpdateChannel
    // Holds the last firmware report that had a non-null status; the close handler reads it to
    // decide whether to abort.
    private var firmwareUpdateState: ProgressReport? = null

    // Returns a one-shot flow of progress reports. An update already running, or no open session,
    // yields a flow that fails with IllegalStateException. A failure from createScanner frees the
    // slot and is thrown to the caller rather than through the flow. The conflated channel lets a
    // slow collector see only the latest report.
    fun updateFirmware(source: BufferedSource): Flow<ProgressReport> {
        val channel = Channel<ProgressReport>(Channel.CONFLATED)
        if (firmwareUpdateChannel != null) {
            channel.close(IllegalStateException("Firmware update already running"))
        } else {
            firmwareUpdateChannel = channel
            firmwareUpdateState = null
            val scannerId = scannerId
            if (scannerId != null) {
                val file = try {
                    ZebraSdkRfidReaderModule.instance.createScanner(source)
                } catch (e: Exception) {
                    firmwareUpdateChannel = null
                    throw e
                }
                sendFirmwareUpdate(scannerId, file.contentUri)

                // Runs on a normal close, on an error close, or when collection ends, because
                // consumeAsFlow cancels the channel. It deletes the file and frees the slot.
                channel.invokeOnClose { e ->
                    val state = firmwareUpdateState
                    val status = state?.status
                    // With no event received yet, state is null and the update is aborted. With a
                    // last status of Complete there is no abort; any other status aborts.
                    if (state == null || status == null) {
                        abortFirmwareUpdate(scannerId)
                    } else if (status !== SessionStatus.Complete) {
                        abortFirmwareUpdate(scannerId)
                    }
                    file.delete()
                    synchronized(this) { firmwareUpdateChannel = null }
                }
            } else {
                firmwareUpdateChannel = null
                channel.close(IllegalStateException("Scanner not connected"))
            }
        }
        return channel.consumeAsFlow()
    }


    // Builds the command XML from the id and params, discards the SDK's output buffer, and returns
    // true only for DCSSDK_RESULT_SUCCESS.
    private fun executeCommand(
        opcode: DCSSDK_COMMAND_OPCODE,
        scannerIDObj: Int,
        params: Array<Any>
    ): Boolean {
        val xml =
            CommandXmlBuilder.INSTANCE.buildCommand(scannerIDObj, params)
        return sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(opcode, xml, StringBuilder()) ==
            DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
    }

    private fun findScanner(): DCSScannerInfo? {
        val scanners: ArrayList<DCSScannerInfo> = ArrayList()
        sdkHandler.dcssdkGetAvailableScannersList(scanners)

        // The first USB CDC scanner in the list is chosen before any Bluetooth match is tried.
        val cdc =
            scanners.find { it.connectionType == DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC }
        if (cdc != null) return cdc

        if (device != null) {
            for (scannerInfo in scanners) {
                if (scannerId == null) {
                    // A Bluetooth scanner is matched when its reported hardware serial number
                    // equals the address of the given device.
                    if (scannerInfo.scannerHWSerialNumber == device.address) {
                        return scannerInfo
                    }
                }
            }
        }
        return null
    }

    override fun dcssdkEventScannerAppeared(scannerInfo: DCSScannerInfo?) {

    }

    // Only the user is notified here. scannerId stays set, so later commands still target the lost
    // id.
    override fun dcssdkEventScannerDisappeared(scannerID: Int) {
        notifyUser("barcode scanner lost")
    }

    override fun dcssdkEventCommunicationSessionEstablished(scannerInfo: DCSScannerInfo?) {
    }

    override fun dcssdkEventCommunicationSessionTerminated(scannerID: Int) {
        notifyUser("barcode scanner terminated")
    }

    // Null data is ignored. Otherwise the bytes are decoded as UTF-8, and the SDK type code is
    // mapped through SdkEnumMapper. The emit runs in a launched coroutine, so the SDK callback
    // never waits on collectors.
    override fun dcssdkEventBarcode(barcodeData: ByteArray?, barcodeType: Int, scannerID: Int) {
        if (barcodeData != null) {
            launch {
                val barcode = barcodeData.toString(Charsets.UTF_8)
                notifyUser("read barcode ${barcodeData.toString(Charsets.UTF_8)}")
                Logger.log("read barcode ${barcodeData.toString(Charsets.UTF_8)}")
                (barcodeFlow as MutableSharedFlow<Barcode>).emit(
                    Barcode(
                        barcode,
                        SdkEnumMapper.fromSdkBarcodeType(barcodeType)
                    )
                )
            }
        }
    }

    // Reports without a status are dropped and leave the saved state unchanged. trySend never
    // suspends; on a closed channel it just fails.
    private fun onFirmwareEvent(
        firmwareUpdateEvent: FirmwareUpdateEvent,
    ) {
        val channel = firmwareUpdateChannel
        if (channel != null) {
            val progressReport = FirmwareStatus(firmwareUpdateEvent)
            if (progressReport.status != null) {
                firmwareUpdateState = progressReport
                channel.trySend(progressReport)
            }
        }
    }

    // The action command's result is ignored. Only a failed update command closes the channel with
    // an error, and since no status has been saved yet, the close handler then aborts.
    private fun sendFirmwareUpdate(scannerId: Int, filename: String) = launch {
        executeCommand(
            DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION,
            scannerId, arrayOf(85)
        )
        if (!executeCommand(
                DCSSDK_COMMAND_OPCODE.DCSSDK_UPDATE_FIRMWARE,
                scannerId, arrayOf(filename)
            )
        ) {
            getFirmwareUpdateChannel()?.close(IllegalStateException("Firmware update command failed"))
        }
    }

    // Sends the abort commands and then calls invokeOnRestart, which must already be assigned.
    private fun abortFirmwareUpdate(scannerId: Int) = launch {
        executeCommand(
            DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION,
            scannerId, arrayOf(90)
        )
        executeCommand(
            DCSSDK_COMMAND_OPCODE.DCSSDK_ABORT_UPDATE_FIRMWARE,
            scannerId, arrayOf()
        )
        invokeOnRestart()
    }

    // Waits 1 s after the session-end event before sending the commands. It then closes the
    // channel normally, which lets the close handler check the last status, and calls
    // invokeOnRestart.
    private fun startNewFirmware(scannerId: Int) = launch {
        delay(1000)
        executeCommand(
            DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION,
            scannerId, arrayOf(90)
        )
        executeCommand(
            DCSSDK_COMMAND_OPCODE.DCSSDK_START_NEW_FIRMWARE,
            scannerId, arrayOf()
        )
        getFirmwareUpdateChannel()?.close()
        invokeOnRestart()
    }

    // Must be assigned before any firmware update ends or is aborted; otherwise the launched
    // coroutine fails when it reads this property.
    lateinit var invokeOnRestart: () -> Unit


    // Progress is recorded first, so the close handler that startNewFirmware triggers sees the
    // session-end status. The restart uses the scanner id carried by the event, not scannerId.
    override fun dcssdkEventFirmwareUpdate(firmwareUpdateEvent: FirmwareUpdateEvent?) {
        if (firmwareUpdateEvent != null) {
            onFirmwareEvent(firmwareUpdateEvent)
            if (firmwareUpdateEvent.eventType == DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END) {
                notifyUser("firmware update ok, rebooting")
                startNewFirmware(firmwareUpdateEvent.scannerInfo.scannerID)
            }
        }
    }

    // Binary, video, image and auxiliary-scanner events are accepted and ignored.
    override fun dcssdkEventBinaryData(binaryData: ByteArray?, fromScannerID: Int) {
    }

    override fun dcssdkEventVideo(videoFrame: ByteArray?, fromScannerID: Int) {
    }

    override fun dcssdkEventImage(imageData: ByteArray?, fromScannerID: Int) {
    }

    override fun dcssdkEventAuxScannerAppeared(
        newTopology: DCSScannerInfo?,
        oldTopology: DCSScannerInfo?
    ) {
    }

}
