/*
 * Stores EPC capture events in the local database, schedules their upload as background work, and
 * later sends a stored payload to the endpoint for its event type while recording the send status.
 * captureSingle and captureAt stamp the current time and pass everything to submitCapture.
 * submitCapture rejects URI lists with no non-empty entry, inserts the capture row and its URI
 * rows, schedules upload for the identifier and returns what watcher.observeUniqueWork gives for
 * that work name. upload maps the response: success gives SENT, 400 gives FATAL and Denied, and
 * any other failure gives ERROR and WillSendLater.
 */
package capture

import android.database.sqlite.SQLiteException
import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import app.capture3.CaptureDataIdentifier
import app.capture3.EventType2
import app.crashreporting.Logger.LoggerHolder
import app.crashreporting.Logger
import app.transaction.TransactionApi
import app.verdict.WorkInfoMapper
import capture.dao.CaptureDao
import capture.mapping.CaptureRequestMapper
import client.ApiErrorFormatter
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import com.galneto.retail.data.offsite.api.model.CaptureCountRequest
import com.galneto.retail.data.transaction.api.model.RecommissionRequest
import com.galneto.retail.data.transaction.api.model.TransactionRequest
import com.galneto.retail.domain.capture.CaptureException
import io.Logger as EventLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.status.SendStatus
import offsite.api.CaptureCountApi
import request.CountRequestBody
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date
import kotlin.time.Duration

/**
 * The clock, the upload scheduler and the work-name lookup are passed in as functions, and
 * blocking database work runs on the injected dispatcher.
 */
class CaptureRepository(
    private val watcher: WorkInfoMapper,
    private val captureDao: CaptureDao,
    private val transactionApi: TransactionApi,
    private val offsiteStorageApi: CaptureCountApi,
    private val scheduleCaptureUpload: (CaptureIdentifier) -> Unit,
    private val workNameForIdentifier: (CaptureIdentifier) -> String,
    private val mapper: CaptureRequestMapper,
    private val getCurrentTimeMillis: () -> Long,
    private val reportingLogger: Logger = LoggerHolder.getInstance(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * The payload is cast to the request class its endpoint expects, so a payload of the wrong
     * class throws ClassCastException. Types not listed throw IllegalArgumentException. For
     * example, OFFSITE_COUNT needs a CaptureCountRequest and REPROGRAM needs a
     * RecommissionRequest.
     */
    private suspend fun sendByType(type: EventType2, requestBodyPayload: CountRequestBody) =
        when (type) {
            EventType2.MOVE, EventType2.OFFSITE_SEND, EventType2.OFFSITE_RECEIVE -> transactionApi.postMove(requestBodyPayload as TransactionRequest)
            EventType2.OFFSITE_COUNT -> offsiteStorageApi.submitCaptureCount(requestBodyPayload as CaptureCountRequest)
            EventType2.DESTROY -> transactionApi.postKill(requestBodyPayload as TransactionRequest)
            EventType2.PROGRAM, EventType2.PRINT -> transactionApi.postCommission(requestBodyPayload as TransactionRequest)
            EventType2.REPROGRAM -> {
                EventLog.info("recommission event set = $requestBodyPayload")
                transactionApi.postRecommission(requestBodyPayload as RecommissionRequest)
            }
            else -> throw IllegalArgumentException("Unsupported capture type")
        }

    /**
     * The list only needs one non-empty entry, so ["", "a"] is accepted and both entries are
     * stored. Any exception inside, including a scheduling failure, is logged and rethrown as
     * Denied.
     */
    private suspend fun submitCapture(
        locationId: String,
        bizLocationReadTime: Date?,
        timeStamp: Date,
        epcUris: List<String>,
        altEpcUris: List<String>,
        type: CaptureType,
        destinationLocationId: String?
    ) = if (epcUris.any { it.isNotEmpty() }) {
        withContext(dispatcher) {
            try {
                // The identifier is built from location, timestamp and type, and the same
                // identifier is used both to schedule the upload and to look up its work name.
                val identifier = CaptureIdentifier(locationId, timeStamp, type)
                val captureId = insertCapture(
                    locationId,
                    bizLocationReadTime,
                    timeStamp,
                    epcUris,
                    selectEpcUris(altEpcUris, type),
                    type,
                    destinationLocationId
                )
                EventLog.info("Capture event persisted with id $captureId")
                // The capture is inserted before this call, so upload work is only queued once the
                // row exists.
                scheduleCaptureUpload(identifier)
                watcher.observeUniqueWork(workNameForIdentifier(identifier))
            } catch (ex: Exception) {
                reportingLogger.warning("Error uploading capture", ex)
                throw CaptureException.Denied("Sending $type epcUri(s) event failed.", ex)
            }
        }
    } else {
        throw CaptureException.Denied("The given list of EPC URIs is empty or contains only empty items")
    }

    /**
     * Always throws after recording the status. A 400 is treated as permanent, and every other
     * failure code is kept for a retry.
     */
    private fun handleUploadFailure(response: Response<*>, id: CaptureDataIdentifier) {
        val message = "Upload capture failed: " + ApiErrorFormatter.format(response)
        // For example, a 400 marks the capture FATAL and throws Denied, while a 500 marks it ERROR
        // and throws WillSendLater.
        if (response.code() == 400) {
            captureDao.updateCaptureStatus(SendStatus.FATAL, id, message)
            throw CaptureException.Denied(message, HttpException(response))
        } else {
            captureDao.updateCaptureStatus(SendStatus.ERROR, id, message)
            throw CaptureException.WillSendLater(message, HttpException(response))
        }
    }

    /**
     * The capture row is inserted first because its generated id is needed to key the EPC URI
     * rows.
     */
    private fun insertCapture(
        locationId: String,
        bizLocationReadTime: Date?,
        timeStamp: Date,
        epcUris: List<String>,
        altEpcUris: List<String>?,
        type: CaptureType,
        destinationLocationId: String?
    ): Long {
        val newCapture = CaptureEntity(
            locationId = locationId,
            startTime = bizLocationReadTime,
            eventTime = timeStamp,
            replacedEpcUris = altEpcUris?.toMutableList(),
            type = mapper.toEventType(type),
            status = SendStatus.UNSENT,
            extraPayload = destinationLocationId
        )
        val newId = captureDao.insertCapture(newCapture)
        val epcUriEntities = mapper.toEpcUriEntities(newId, epcUris)
        captureDao.insertEpcUris(epcUriEntities)
        return newId
    }

    /**
     * Replacement URIs are stored only for REPROGRAM with a non-empty list. A MOVE that carries
     * replacement URIs, or a REPROGRAM with an empty list, stores null.
     */
    private fun selectEpcUris(altEpcUris: List<String>, type: CaptureType) = if (type == CaptureType.REPROGRAM && altEpcUris.isNotEmpty()) altEpcUris else null

    /**
     * A null replacement URI becomes an empty list, so no replacement is stored for this capture.
     */
    suspend fun captureSingle(
        locationId: String, epcUri: String, type: CaptureType, altEpcUri: String? = null,
        destinationLocationId: String? = null
    ) = submitCapture(
        locationId, null, Date(getCurrentTimeMillis().toLong()),
        listOf(epcUri), if (altEpcUri == null) emptyList() else listOf(altEpcUri), type,
        destinationLocationId
    )

    /**
     * The event time is always the current time, and bizLocationReadTime is stored separately as
     * the optional start time.
     */
    suspend fun captureAt(
        locationId: String, epcUris: List<String>, type: CaptureType,
        altEpcUris: List<String> = emptyList(), bizLocationReadTime: Date? = null,
        destinationLocationId: String? = null
    ) = submitCapture(
        locationId, bizLocationReadTime, Date(getCurrentTimeMillis().toLong()),
        epcUris, altEpcUris, type, destinationLocationId
    )

    /**
     * Only SQLite errors are swallowed and logged; any other exception propagates to the caller.
     */
    fun deleteAllCaptures() {
        try {
            captureDao.deleteAll()
        } catch (ex: SQLiteException) {
            reportingLogger.warning("Error deleting all captures", ex)
        }
    }

    /**
     * The cutoff is now minus the timeframe. For example, now = 1,000,000 ms with a 5-minute
     * timeframe gives 700,000 ms. The result is the newest matching event time in milliseconds, or
     * 0 when no capture matches.
     */
    suspend fun getLatestEventTime(timeframe: Duration, eventTypes: Array<CaptureType>) =
        withContext(dispatcher) {
            captureDao
                .getCapturesSince(
                    getCurrentTimeMillis().toLong() - timeframe.inWholeMilliseconds,
                    *eventTypes
                        .map(mapper::toEventType)
                        .toTypedArray()
                )
                .maxOfOrNull { captureEntity -> captureEntity.eventTime.time } ?: 0L
        }

    /**
     * sendByType runs outside the try, so network exceptions propagate unchanged. Exceptions
     * thrown by handleUploadFailure pass through as well. Only SQLite errors raised while writing
     * a status are turned into WillSendLater.
     */
    suspend fun upload(type: EventType2, requestBodyPayload: CountRequestBody, id: CaptureDataIdentifier) {
        val response = sendByType(type, requestBodyPayload)
        try {
            if (!response.isSuccessful) {
                handleUploadFailure(response, id)
            } else {
                captureDao.updateCaptureStatus(SendStatus.SENT, id)
            }
        } catch (ex: SQLiteException) {
            throw CaptureException.WillSendLater("Failed to update status, attempting again later: " + ex.message)
        }
    }
}
