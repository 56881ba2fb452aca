/*
 * Flashes firmware from an Android raw resource onto the scanner whose ID is in scannerID, and
 * reports progress as a Flow of Status. flash registers its callbackFlow producer, copies the
 * resource to a temp file and sends the update commands. The SDK then calls onFirmwareUpdateEvent,
 * which turns each event into a Status on a single-threaded scope and sends it to that producer. A
 * session-end event runs completeUpdate, which starts the new firmware and closes the producer. If
 * the flow closes before a Rebooting status, the update is aborted, and producerScope allows only
 * one flash at a time.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import android.content.res.Resources
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.XMLRequestBuilder
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability.Status
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.zebra.scannercontrol.DCSSDKDefs
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.SDKHandler
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

internal class FirmwareFlashHandler(
    private val sdkHandler: SDKHandler,
    private val resources: Resources,
    private val tempDirectory: File,
) {
    /**
     * Must be set before flash is collected, because both flash and its abort path read it.
     */
    var scannerID: Int? = null

    /**
     * A single thread runs the event handling, so highestRecord, lastStatus and the sends follow
     * the order the events arrive in.
     */
    private val scope = CoroutineScope(newSingleThreadContext("FirmwareFlashHandler"))
    private var producerScope: ProducerScope<Status>? = null
    private var lastStatus: Status? = null
    private var firmwareFile: File? = null

    /**
     * Largest currentRecord seen in this session; progress is computed from it so that a lower
     * record never moves the percentage back.
     */
    private var highestRecord: Int = 0

    private fun sendCommand(
        opcode: DCSSDKDefs.DCSSDK_COMMAND_OPCODE,
        scannerId: Int,
        arguments: Array<Any> = arrayOf(),
    ): Boolean {
        // Counts as success only when the SDK returns DCSSDK_RESULT_SUCCESS; the output buffer is
        // discarded.
        return sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(
            opcode,
            XMLRequestBuilder.buildRequest(scannerId, arguments),
            StringBuilder()
        ) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
    }

    private fun writeFirmwareAndUpdate(scannerId: Int, resourceID: Int): Boolean {
        // Reset for each session so that progress and the abort decision from an earlier flash do
        // not carry over.
        highestRecord = 0
        lastStatus = null

        val inputStream = resources.openRawResource(resourceID)

        // The update command takes a file path, so the resource is copied to a fixed temp file
        // that each flash overwrites.
        val firmwareFile = File(tempDirectory, "zebra-firmware.dat").also {
            this.firmwareFile = it
        }

        inputStream.use {
            firmwareFile.outputStream().use { outputStream ->
                val buffer = ByteArray(4096)

                while(true) {
                    val n = inputStream.read(buffer)
                    if(n == -1) break
                    outputStream.write(buffer, 0, n)
                }
            }
        }

        // Put scanner into firmware update mode
        sendCommand(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION,
            scannerId,
            arrayOf(85),
        )

        return sendCommand(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_UPDATE_FIRMWARE,
            scannerId,
            arrayOf(firmwareFile.absolutePath)
        )
    }

    private fun mapEventToStatus(event: FirmwareUpdateEvent): Status {
        if(event.currentRecord > highestRecord) {
            highestRecord = event.currentRecord
        }

        return when(event.eventType) {
            DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_START -> Status.Started
            // Example: highestRecord 50 with maxRecords 200 gives 25; a later event at record 40
            // still yields 25.
            DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_START,
            DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_PROGRESS,
            DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_END -> Status.Processing((highestRecord.toDouble() / event.maxRecords * 100).roundToInt())
            DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END -> Status.Rebooting
            else -> Status.Failure(RFIDReaderDeviceDriverException("Unexpected FirmwareUpdateEvent from DcsSDK"))
        }
    }

    internal fun abortUpdate(scannerId: Int) {
        sendCommand(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION,
            scannerId,
            arrayOf(90)
        )
        sendCommand(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_ABORT_UPDATE_FIRMWARE,
            scannerId
        )
    }

    private suspend fun completeUpdate(scannerId: Int) {
        Timber.i("firmware update ok, rebooting")

        delay(1000L)

        // Put scanner back in operational mode
        sendCommand(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION,
            scannerId,
            arrayOf(90)
        )
        sendCommand(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_START_NEW_FIRMWARE,
            scannerId
        )

        // clean up
        firmwareFile?.delete()
        // Closing the producer completes the collector's flow; its awaitClose then sees Rebooting
        // and skips the abort.
        producerScope?.close()
        producerScope = null
    }


    fun onFirmwareUpdateEvent(event: FirmwareUpdateEvent) {
        scope.launch {
            val status = mapEventToStatus(event)
            lastStatus = status
            producerScope?.send(status)

            if(event.eventType == DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END) {
                // The scanner ID comes from the event, not from the scannerID field.
                val scannerId = event.scannerInfo.scannerID

                completeUpdate(scannerId)
            }
        }
    }

    fun flash(resourceID: Int): Flow<Status> = callbackFlow {
        if(scannerID == null) {
            close(IllegalStateException("Scanner not connected"))
            return@callbackFlow
        }

        val scannerId = scannerID!!

        // Rejects a second collection while an update is in progress.
        if(producerScope != null) {
            close(IllegalStateException("Firmware update already running"))
            return@callbackFlow
        }


        producerScope = this

        try {
            // A rejected command closes the flow with an error, and awaitClose still runs and
            // sends the abort.
            if (!writeFirmwareAndUpdate(scannerId, resourceID)) close(IllegalStateException("Firmware update command failed"))
        } catch (e: Exception) {
            // Releases the guard so that a failed copy does not block later flashes; rethrowing
            // fails the flow.
            producerScope = null
            throw e
        }

        awaitClose {
            // Any close before Rebooting, such as the collector cancelling, aborts the update on
            // the scanner.
            if(lastStatus == null || lastStatus != Status.Rebooting) {
                abortUpdate(scannerID!!)
            }
            // clean up
            firmwareFile?.delete()
            producerScope = null
        }
    }

    companion object
}
