/*
 * Connects one Zebra scanner through the scanner SDK, drives its scan and trigger commands,
 * streams decoded barcodes and pushes firmware files to it. connect() registers this object as the
 * SDK delegate, picks a scanner, opens a session and writes the attribute list. The resulting
 * scannerId is the target of every later command, so scan calls do nothing and firmware updates
 * fail until connect has succeeded. SDK callbacks are turned into coroutines on this object's own
 * scope: barcodes go to a shared flow, and firmware events go to the channel behind the flow that
 * firmwareUpdate returns. disconnect ends the session and cancels that scope.
 */
package com.galneto.retail.dravavex.reader.zebra

import android.bluetooth.BluetoothDevice
import app.rfid3.ZebraSdkRfidReaderModule
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.Attribute
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.BoolAttribute
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.ByteAttribute
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.XMLRequestBuilder
import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon.State
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon.UploadStatus
import com.zebra.scannercontrol.DCSSDKDefs
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_CONN_TYPES
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_FU_EVENT_TYPE
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT
import com.zebra.scannercontrol.DCSScannerInfo
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import com.zebra.scannercontrol.SDKHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okio.BufferedSource
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * bluetoothDevice is only consulted when no USB scanner is listed, and its address is matched
 * against scanner serial numbers. notifyUser receives progress text and does nothing by default.
 */
class BarcodeReader(
    private val bluetoothDevice: BluetoothDevice?,
    private val notifyUser: (String) -> Unit = { },
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IDcsSdkApiDelegate, CoroutineScope {

    // Assigned only in connect(); because it is lateinit, any command sent before connect throws
    // UninitializedPropertyAccessException.
    private lateinit var sdkHandler: SDKHandler
    // Set only after a session is established and cleared by disconnect; the suspend commands and
    // firmwareUpdate treat null as not connected.
    private var scannerId: Int? = null

    // Non-null exactly while a firmware update runs, so firmwareUpdate uses it as its busy flag.
    // Its accessors are synchronized because SDK callbacks, launched coroutines and callers all
    // read or write it.
    @VisibleForTesting
    @get:Synchronized
    @set:Synchronized
    internal var firmwareUpdateChannel: Channel<UploadStatus>? = null
    // Last firmware status that had a known state; read when the channel closes to decide whether
    // an abort is needed.
    private var firmwareUploadStatus: UploadStatus? = null

    private val job = Job()
    // Serializes the enable, disable and trigger commands, so each command and its pause finish
    // before the next command is sent.
    private val mutex = Mutex()

    // Every launch on this scope runs on the given dispatcher as a child of job, so job.cancel()
    // in disconnect cancels all of them.
    override val coroutineContext: CoroutineContext = dispatcher + job

    init {
        job.start()
    }

    // The SDK's output StringBuilder is discarded. Returns whether the SDK accepted the command.
    private fun sendCommand(
        opcode: DCSSDK_COMMAND_OPCODE,
        id: Int,
        arguments: Array<out Any> = emptyArray(),
    ): Boolean {
        val request = XMLRequestBuilder.buildRequest(id, arrayOf(*arguments))
        return sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(opcode, request, StringBuilder()) ==
            DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
    }

    /**
     * Find the scanner
     *
     * Prefers a USB connected scanner, otherwise returns the scanner whose serial number
     * matches the address of the Bluetooth device.
     */
    private fun findScanner(): DCSScannerInfo? {
        val scanners = ArrayList<DCSScannerInfo>()
        // The SDK fills the list that is passed in rather than returning one.
        sdkHandler.dcssdkGetAvailableScannersList(scanners)

        // A USB CDC scanner wins even when a Bluetooth device was given; with several, the first
        // listed is used.
        val usbScanner = scanners.firstOrNull { it.connectionType == DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC }
        if (usbScanner != null) {
            return usbScanner
        }

        // Without a Bluetooth device, only a USB scanner can be found.
        if (bluetoothDevice != null) {
            scanners.forEach { scanner ->
                if (scannerId == null && scanner.scannerHWSerialNumber == bluetoothDevice.address) {
                    return scanner
                }
            }
        }

        return null
    }

    // connect and disconnect lock this instance, so they never interleave. Returns true only when
    // the SDK accepted the session.
    @Synchronized
    internal fun connect(): Boolean {
        notifyUser("connecting barcode scanner")

        // Registers this object for SDK callbacks, so barcode, firmware and session events arrive
        // in the overrides below.
        sdkHandler = ZebraSdkRfidReaderModule.instance.requireSdkHandler()
        sdkHandler.dcssdkSetDelegate(this)

        // Both Bluetooth and USB CDC modes are enabled before listing scanners, matching the two
        // connection types findScanner searches.
        sdkHandler.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL)
        sdkHandler.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC)
        sdkHandler.dcssdkSubsribeForEvents(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value)

        val scanner = findScanner()

        if (scanner != null) {
            val result = sdkHandler.dcssdkEstablishCommunicationSession(scanner.scannerID)
            notifyUser("trying barcode scanner ${scanner.scannerID}")

            // scannerId is recorded only on success, so after a failed session the later commands
            // stay no-ops.
            val connected = result == DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS

            if (connected) {
                scannerId = scanner.scannerID
                storeAttributes(scanner.scannerID)
            }

            notifyUser("barcode scanner ${scanner.scannerID} connected")
            return connected
        }

        notifyUser("barcode scanner failed to setup")
        return false
    }

    @Synchronized
    internal fun disconnect() {
        try {
            // The finally block clears scannerId and cancels job even if terminating the session
            // throws; the cancel also stops pending barcode emissions and firmware steps.
            scannerId?.let { sdkHandler.dcssdkTerminateCommunicationSession(it) }
        } finally {
            scannerId = null
            job.cancel()
        }
    }

    private fun handleFirmwareEvent(event: FirmwareUpdateEvent) {
        // Events that arrive while no update is running are dropped.
        val channel = firmwareUpdateChannel ?: return
        val status = FirmwareStatus(event)

        // Statuses without a known state are neither recorded nor forwarded.
        if (status.state() != null) {
            firmwareUploadStatus = status
            // On a CONFLATED channel trySend never suspends, and a slow collector sees only the
            // newest status.
            channel.trySend(status)
        }
    }

    // The status is forwarded first; only the session-end event then schedules the restart
    // sequence for the scanner named in the event.
    override fun dcssdkEventFirmwareUpdate(firmwareUpdateEvent: FirmwareUpdateEvent?) {
        if (firmwareUpdateEvent == null) return

        handleFirmwareEvent(firmwareUpdateEvent)

        if (firmwareUpdateEvent.eventType == DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END) {
            notifyUser("firmware update ok, rebooting")
            restartAfterFirmwareUpdate(firmwareUpdateEvent.scannerInfo.scannerID)
        }
    }

    // Returns without sending anything when not connected. Passing withDelay = false skips the 400
    // ms pause that otherwise keeps the lock held.
    suspend fun disableScanner(withDelay: Boolean = true) {
        mutex.withLock {
            val scannerId = scannerId ?: return@withLock
            val ok = sendCommand(
                opcode = DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_SCAN_DISABLE,
                id = scannerId
            )
            if (ok) Timber.i("scanner disabled") else Timber.w("scanner disable failed")

            if (withDelay) {
                // The pause runs inside the lock, so no other command can be sent until it has
                // passed.
                delay(400)
            }
        }
    }

    suspend fun enableScanner() {
        mutex.withLock {
            val scannerId = scannerId ?: return@withLock
            val ok = sendCommand(
                opcode = DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_SCAN_ENABLE,
                id = scannerId
            )
            if (ok) Timber.i("scanner enabled") else Timber.w("scanner enable failed")
            delay(400)
        }
    }

    suspend fun startScanner() {
        mutex.withLock {
            val scannerId = scannerId ?: return@withLock
            sendCommand(
                opcode = DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_PULL_TRIGGER,
                id = scannerId
            )
            Timber.i("scanner started")
            delay(400)
        }
    }

    // Expression-bodied, so its result is the Unit from withLock; otherwise it behaves the same as
    // startScanner.
    suspend fun stopScanner() = mutex.withLock {
        val scannerId = scannerId ?: return@withLock
        sendCommand(
            opcode = DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_RELEASE_TRIGGER,
            id = scannerId
        )
        Timber.i("scanner stopped")
        delay(400)
    }

    // Default MutableSharedFlow: with no replay or buffer, barcodes read while nobody collects are
    // lost, and emit waits until every collector has taken the value.
    private val barcodeFlow = MutableSharedFlow<String>()

    override fun dcssdkEventBarcode(barcode: ByteArray?, barcodeType: Int, scannerID: Int) {
        if (barcode == null) return

        // Emitting in a coroutine keeps a slow collector from blocking the SDK callback; separate
        // launches on the IO dispatcher may deliver in any order.
        launch {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            val code = String(barcode)

            notifyUser("read barcode $code")
            Timber.i("read barcode $code")

            barcodeFlow.emit(code)
        }
    }

    fun readBarcode(): Flow<String> = barcodeFlow

    override fun dcssdkEventAuxScannerAppeared(scannerInfo: DCSScannerInfo?, auxScannerInfo: DCSScannerInfo?) = Unit
    override fun dcssdkEventBinaryData(data: ByteArray?, dataLength: Int) = Unit
    override fun dcssdkEventCommunicationSessionEstablished(scannerInfo: DCSScannerInfo?) = Unit
    override fun dcssdkEventCommunicationSessionTerminated(scannerID: Int) {
        notifyUser("barcode scanner terminated")
    }
    override fun dcssdkEventImage(image: ByteArray?, imageLength: Int) = Unit
    override fun dcssdkEventScannerAppeared(scannerInfo: DCSScannerInfo?) = Unit
    override fun dcssdkEventScannerDisappeared(scannerID: Int) {
        notifyUser("barcode scanner lost")
    }
    override fun dcssdkEventVideo(video: ByteArray?, videoLength: Int) = Unit

    // Attributes stored on the scanner in chunks once it is connected
    internal val attributes = mutableListOf<Attribute<*>>(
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
        BoolAttribute(341, false),
        BoolAttribute(342, false),
        BoolAttribute(371, false),
        ByteAttribute(344, 2),
        BoolAttribute(294, true),
        BoolAttribute(40, true),
        BoolAttribute(41, true),
        BoolAttribute(42, true),
        ByteAttribute(34, 1),
        ByteAttribute(35, 0),
        ByteAttribute(36, 0),
    )

    // Returns a single-use flow of upload statuses. Cancelling its collector closes the channel
    // and runs the cleanup below. Errors reach the collector as IllegalStateException.
    fun firmwareUpdate(source: BufferedSource): Flow<UploadStatus> {
        val channel = Channel<UploadStatus>(Channel.CONFLATED)
        // A second call during an update gets a flow that fails at once and leaves the running
        // update untouched.
        if (firmwareUpdateChannel != null) {
            channel.close(IllegalStateException("Firmware update already running"))
        } else {
            firmwareUpdateChannel = channel
            // Cleared so that a Complete state left from an earlier update cannot suppress the
            // abort in the close handler.
            firmwareUploadStatus = null

            val scanner = scannerId
            if (scanner != null) {
                // The SDK takes the firmware by file location, so write it to a temporary file.
                val file = ZebraSdkRfidReaderModule.instance.createScanner(source)

                startFirmwareUpdate(scanner, file.contentUri)

                // If the channel is already closed, for example because the update command failed
                // quickly, invokeOnClose runs the handler at once, so cleanup still happens.
                channel.invokeOnClose {
                    val state = firmwareUploadStatus?.state()
                    // For example, if the collector cancels midway the state is not Complete, so
                    // the scanner is told to abort before the file is deleted.
                    if (state != State.Complete) {
                        abortFirmwareUpdate(scanner)
                    }
                    file.delete()
                    firmwareUpdateChannel = null
                }
            } else {
                // Reset so that a later call is not refused as already running.
                firmwareUpdateChannel = null
                channel.close(IllegalStateException("Scanner not connected"))
            }
        }

        return channel.consumeAsFlow()
    }

    // invokeOnRestart is lateinit, so it must be assigned before any update ends, or this throws
    // UninitializedPropertyAccessException.
    private fun abortFirmwareUpdate(scanner: Int) = launch {
        sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, scanner, arrayOf(ACTION_LED_FLASH_OFF))
        sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_ABORT_UPDATE_FIRMWARE, scanner)
        invokeOnRestart()
    }

    // Each chunk of up to 25 attributes is a separate store command; the 42 listed attributes go
    // out as one command of 25 and one of 17. Results are ignored, so a failed chunk does not stop
    // the next.
    private fun storeAttributes(scannerId: Int) {
        attributes.chunked(ATTRIBUTES_CHUNK_SIZE) {
            sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_STORE, scannerId, it.toTypedArray())
        }
    }

    // Waits RESTART_DELAY (1000 ms) after the session ends, turns the LED flash off, then starts
    // the new firmware. Closing the channel runs firmwareUpdate's cleanup.
    private fun restartAfterFirmwareUpdate(scannerId: Int) = launch {
        delay(RESTART_DELAY)
        sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, scannerId, arrayOf(ACTION_LED_FLASH_OFF))
        sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_START_NEW_FIRMWARE, scannerId)

        // Close the channel so the firmware update flow completes.
        firmwareUpdateChannel?.close()

        invokeOnRestart()
    }

    // Only a rejected update command closes the channel with an error; the close handler then
    // aborts, because no Complete state was recorded.
    private fun startFirmwareUpdate(scannerId: Int, uri: String) = launch {
        sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, scannerId, arrayOf(ACTION_LED_FLASH_ON))
        if (!sendCommand(DCSSDK_COMMAND_OPCODE.DCSSDK_UPDATE_FIRMWARE, scannerId, arrayOf(uri))) {
            firmwareUpdateChannel?.close(IllegalStateException("Firmware update command failed"))
        }
    }

    companion object {
        /**
         * Action values sent with DCSSDK_SET_ACTION around firmware updates.
         */
        const val ACTION_LED_FLASH_ON = 0x55
        const val ACTION_LED_FLASH_OFF = 0x5A

        const val ATTRIBUTES_CHUNK_SIZE = 25

        const val RESTART_DELAY = 1000L
    }

    // Called after an aborted update or after the new firmware is started.
    lateinit var invokeOnRestart: () -> Unit
}
