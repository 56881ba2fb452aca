/*
 * Programs a new EPC onto an RFID label through a reader and records a capture after each
 * successful write. program runs the work on the injected dispatcher, picks a path in
 * handleProgram, then sends the reader success or failure feedback based on the resulting status.
 * When the tag carries a target EPC, the write goes straight to that target and is gated only by
 * reader type. Otherwise an identify inventory is scored down to one best label, which must pass
 * the allowed-label check before it is overwritten. writeEpc switches the reader to write mode and
 * sends a PROGRAM or REPROGRAM capture only when the write returns SUCCESS.
 */
package app.labels

import app.capture2.CaptureType
import com.galneto.retail.dravavex.readers.hwlibadapters.AbstractReaderAdapter as RfidReader
import app.rfid3.RfidReaderTask
import com.galneto.retail.dravavex.reader.zebra.ZebraSdkRfidReaderV2 as ZebraRfidReader
import com.galneto.retail.tagscorer.TagScorer
import com.galneto.retail.tagscorer.model.TagObservationResult
import app.tdt.TdtModule
import capture.CaptureRepository
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import reader2.LabelReadStatus
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import tag.EpcTag

class LabelWriter(
    private val labelAuthority: AllowedLabelChecker,
    private val captureRepository: CaptureRepository,
    private val tagScorer: TagScorer,
    private val tdt: TdtModule,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun program(reader: RfidReaderInfo, tag: EpcTag) : LabelReadStatus {
        // Feedback is given inside the same withContext block, so the reader sound always follows
        // the computed status; every status except SUCCESS maps to Failure.
        val approvedEpc = withContext(dispatcher) {
            val approvedEpc = handleProgram(reader, tag)
            val notificationSound = toResult(approvedEpc)
            reader.feedback(notificationSound)
            return@withContext approvedEpc
        }
        return approvedEpc
    }

    private suspend fun sendTransaction(captureRepository: CaptureRepository, locationId: String, newEpcHex: String, targetEpcHex: String, batchCode: String?) {
        val targetEpcUri = tdt.hexToEpcUri(targetEpcHex)
        try {
            val newEpcUri = tdt.hexToEpcUri(newEpcHex)
            // PROGRAM is chosen only when the target hex does not convert to an EPC URI
            // (hexToEpcUri returns null); any convertible target gives REPROGRAM.
            val captureType = if (targetEpcUri == null) {
                CaptureType.PROGRAM
            } else {
                CaptureType.REPROGRAM
            }
            this.captureRepository.captureSingle(locationId, newEpcUri, captureType, targetEpcUri, batchCode)
        } catch (error: Throwable) {
            // A capture failure is only logged, so the caller still returns the SUCCESS status of
            // the write itself.
            Logger.logFailure(error, "Failed to send transaction ${error.message}")
        }
    }

    private suspend fun handleProgram(
        reader: RfidReaderInfo,
        tag: EpcTag,
    ): LabelReadStatus {
        Logger.log("program(locationId=${tag.locationId}, newEpcHex=${tag.epcUri}(${tdt.hexToEpcUri(tag.epcUri)}), batchCode=${tag.batchCode})")
        val targetEpc = tag.targetEpcUri
        // Replace path: inventory and the allowed-label check are skipped, and only readers
        // accepted by isSupported proceed; any other reader gets UNSUPPORTED.
        if (targetEpc != null) {
            // This is a replace, no authority checks
            if (!isSupported(reader)) {
                return LabelReadStatus.UNSUPPORTED
            }
            return programEpc(reader, tag.locationId, tag.epcUri, targetEpc, tag.batchCode)
        }

        // Exceptions from the inventory or from authorization become FAILED here; the replace path
        // above is outside this try.
        return try {
            // Success stands for exactly one chosen label, so None and TooManyTags return their
            // statuses without writing anything.
            when (val result = inventoryTags(reader)) {
                is TagObservationResult.Success -> {
                    authorizeAndWrite(reader, tag.locationId, tag.epcUri, result, tag.batchCode)
                }

                is TagObservationResult.None -> LabelReadStatus.NO_LABELS
                is TagObservationResult.TooManyTags -> LabelReadStatus.TOO_MANY_LABELS
            }
        } catch (e: Exception) {
            LabelReadStatus.FAILED
        }
    }

    private suspend fun authorizeAndWrite(
        reader: RfidReaderInfo,
        locationId: String,
        newEpcHex: String,
        label: TagObservationResult.Success,
        batchCode: String?
    ): LabelReadStatus {
        // Before we continue, make sure this label is approved
        val isAuth = labelAuthority.isAllowed(label.hex)
        // label.hex is both the value checked and the write target, so only the approved label is
        // the one overwritten.
        if (!isAuth) {
            return LabelReadStatus.NOT_ALLOWED
        }
        return programEpc(reader, locationId, newEpcHex, label.hex, batchCode)
    }

    private suspend fun programEpc(
        reader: RfidReaderInfo,
        locationId: String,
        newEpcHex: String,
        targetEpcHex: String,
        batchCode: String?
    ): LabelReadStatus {
        val newEpcUri = tdt.hexToEpcUri(newEpcHex)
        val targetEpcUri = tdt.hexToEpcUri(targetEpcHex)
        Logger.log("program(locationId=$locationId, newEpcHex=$newEpcHex($newEpcUri), targetEpcHex=$targetEpcHex($targetEpcUri), batchCode=$batchCode)")
        return writeEpc(
            reader,
            locationId,
            newEpcHex,
            targetEpcHex,
            batchCode
        )
    }

    private suspend fun inventoryTags(reader: RfidReaderInfo): TagObservationResult {
        // The reader is put in IDENTIFY mode before identify(); writeEpc later switches it to
        // WRITE for the same reader.
        reader.configureForInventory(RfidInventoryType.IDENTIFY)
        val results = reader.identify()
            .onEach { Logger.log(it.epcHex) }
            .onStart { Logger.log("Start inventory") }
            .onCompletion { Logger.log("Stop inventory") }
            .toList()
        Logger.log("Inventory result: ${results.size} reads")
        val scoreResult = tagScorer.bestTagObservation(results)
        Logger.log("TagScorer result: $scoreResult")
        return scoreResult
    }

    private fun isSupported(reader: RfidReaderInfo): Boolean {
        return reader is ZebraRfidReader || reader is RfidReaderTask || reader is RfidReader
    }

    private fun toResult(status: LabelReadStatus): RfidReaderCommon.Feedback {
        return if (status == LabelReadStatus.SUCCESS) {
            RfidReaderCommon.Feedback.Success
        } else {
            RfidReaderCommon.Feedback.Failure
        }
    }

    private suspend fun writeEpc(
        reader: RfidReaderInfo,
        locationId: String,
        newEpcHex: String,
        targetEpcHex: String,
        batchCode: String?
    ): LabelReadStatus {
        Logger.log("writeEpc(newEpcHex=$newEpcHex(${tdt.hexToEpcUri(newEpcHex)}), targetEpcHex=$targetEpcHex(${tdt.hexToEpcUri(targetEpcHex)}))")
        try {
            reader.configureForInventory(RfidInventoryType.WRITE)

            // The reader's result is mapped into LabelReadStatus by enum constant name, and a null
            // result gives FAILED. For example, a result named SUCCESS becomes
            // LabelReadStatus.SUCCESS. A name with no matching constant makes valueOf throw, which
            // the catch below turns into FAILED.
            val status = reader.writeEpc(newEpcHex, targetEpcHex)?.let { LabelReadStatus.valueOf(it.name) } ?: LabelReadStatus.FAILED
            if (status == LabelReadStatus.SUCCESS) {
                sendTransaction(captureRepository, locationId, newEpcHex, targetEpcHex, batchCode)
            }
            return status
        } catch (e: Throwable) {
            // Any error while configuring, writing or mapping falls through to the FAILED return
            // below.
            Logger.logError(e)
        }
        return LabelReadStatus.FAILED
    }

}
