/*
 * Copies a raw firmware resource into a temp file, asks the scanner SDK to flash it, and reports
 * progress as a Flow of State. startUpdate stores its producer in resultDeferred, so only one
 * update can run at a time, and scannerId must be set before the flow is collected. onEvent must
 * be fed the SDK's firmware events; it converts them to State on a single-thread scope and sends
 * them to that producer. On session end, rebootScanner starts the new firmware and closes the
 * flow, while an earlier stop by the collector makes awaitClose abort the update unless the last
 * state was Finished.
 */
package app.rfid8

import android.content.res.Resources
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.zebra.scannercontrol.DCSSDKDefs
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.SDKHandler
import app.command.CommandXmlBuilder
import firmware.FirmwareUpdate.State
import io.Logger
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import logging.ErrorLogger

class FirmwareUpdater(
	private val sdkHandler: SDKHandler,
	private val resources: Resources,
	private val tempDirectory: File
) {

	/**
	 * A single thread runs onEvent handlers one at a time, in the order they are launched, so
	 * updates to lastState and lastRecord never overlap.
	 */
	private val scope = CoroutineScope(newSingleThreadContext("FirmwareFlashHandler"))

	var scannerId: Int? = null

	/**
	 * Non-null while an update is running; it marks the updater as busy and is the channel that
	 * onEvent sends to.
	 */
	private var resultDeferred: ProducerScope<State>? = null

	/**
	 * awaitClose reads this to decide whether stopping the flow must abort the scanner's update.
	 */
	private var lastState: State? = null

	private var firmwareFile: File? = null

	/**
	 * Holds the highest record number seen, so a lower currentRecord never moves the percentage
	 * backwards.
	 */
	private var lastRecord: Int = 0

	/**
	 * Returns true only when the SDK returns DCSSDK_RESULT_SUCCESS; the response text is
	 * discarded.
	 */
	private fun sendCommand(command: DCSSDKDefs.DCSSDK_COMMAND_OPCODE, scannerId: Int, params: Array<Any> = arrayOf()): Boolean =
		sdkHandler.dcssdkExecuteCommandOpCodeInXMLForScanner(command, CommandXmlBuilder.buildCommand(scannerId, params), StringBuilder()) ==
			DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS

	private fun abortUpdate(scannerId: Int) {
		sendCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, scannerId, arrayOf(90))
		sendCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_ABORT_UPDATE_FIRMWARE, scannerId)
	}

	fun abort() {
		try {
			// Nothing is sent when no scanner id is set, and command failures are logged, not
			// rethrown.
			scannerId?.let(::abortUpdate)
		} catch (e: Exception) {
			ErrorLogger.warning("Failed to abort FW update", e)
		}
	}

	fun startUpdate(resource: Int): Flow<State> = callbackFlow {
		val scannerId = this@FirmwareUpdater.scannerId ?: run {
			close(IllegalStateException("Scanner not connected"))
			return@callbackFlow
		}
		(resultDeferred == null) || run {
			close(IllegalStateException("Firmware update already running"))
			return@callbackFlow
		}
		resultDeferred = this

		try {
			// A false result closes the flow with an error but still reaches awaitClose, which
			// then aborts and cleans up.
			if (!startFirmwareUpdate(scannerId, resource)) close(IllegalStateException("Firmware update command failed"))
		} catch (e: Exception) {
			// Clearing the producer here lets a later startUpdate run after an exception while
			// copying the resource or sending commands.
			resultDeferred = null
			throw e
		}

		awaitClose {
			// Any state short of Finished, including a failed start or a Failed event, sends the
			// abort commands when the flow ends.
			if (lastState != State.Finished) {
				abortUpdate(this@FirmwareUpdater.scannerId!!)
			}
			firmwareFile?.delete()
			resultDeferred = null
		}
	}

	fun onEvent(event: FirmwareUpdateEvent) {
		scope.launch {
			val state = event.toUpdateState()
			lastState = state
			resultDeferred?.send(state)
			if (event.eventType == DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END) {
				// The reboot uses the scanner id carried by the event, not the stored scannerId.
				rebootScanner(event.scannerInfo.scannerID)
			}
		}
	}

	private suspend fun rebootScanner(scannerId: Int) {
		Logger.debug("firmware update ok, rebooting")
		delay(1000)
		sendCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, scannerId, arrayOf(90))
		sendCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_START_NEW_FIRMWARE, scannerId)
		firmwareFile?.delete()
		// Closing the producer completes the flow normally, and because lastState is Finished,
		// awaitClose skips the abort.
		resultDeferred?.close()
		resultDeferred = null
	}

	private fun startFirmwareUpdate(scannerId: Int, resource: Int): Boolean {
		// These are reset on each run so that progress and the abort check carry nothing over from
		// a previous update.
		lastRecord = 0
		lastState = null
		val fw = resources.openRawResource(resource)
		val buffer = File(tempDirectory, "zebra-firmware.dat").also {
			firmwareFile = it
		}
		fw.use {
			FileOutputStream(buffer).use { file ->
				val data = ByteArray(4096)
				var count: Int
				// The resource is copied in 4096-byte chunks until read returns -1.
				while (fw.read(data).also { count = it } != -1) {
					file.write(data, 0, count)
				}
			}
		}

		sendCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, scannerId, arrayOf(85))
		// The SET_ACTION result is ignored, so only UPDATE_FIRMWARE decides success; the SDK is
		// given the temp file's path.
		return sendCommand(DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_UPDATE_FIRMWARE, scannerId, arrayOf(buffer.absolutePath))
	}

	private fun FirmwareUpdateEvent.toUpdateState(): State {
		if (currentRecord > lastRecord) {
			lastRecord = currentRecord
		}
		return when (eventType) {
			DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_START -> State.Starting
			DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_START,
			DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_PROGRESS,
			DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_DL_END -> State.Progress((lastRecord.toDouble() / maxRecords * 100).roundToInt())
			DCSSDKDefs.DCSSDK_FU_EVENT_TYPE.SCANNER_UF_SESS_END -> State.Finished
			else -> State.Failed(RFIDReaderDeviceDriverException("Unexpected FirmwareUpdateEvent from DcsSDK"))
		}
	}
}
