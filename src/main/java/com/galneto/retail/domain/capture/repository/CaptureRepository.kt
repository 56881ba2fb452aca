/*
 * Records item captures in the local database and sends them to the remote transaction and
 * offsite-storage APIs. A capture call stamps the current time, checks the EPC list and stores a
 * capture row plus its EPC rows as UNSENT. It then starts the upload through an injected callback
 * and returns the LiveData progress of the work named after the capture's identifier. On upload,
 * uploadCapture picks the endpoint by event type and writes the result back as the capture's
 * status: SENT, FATAL or ERROR.
 */
package com.galneto.retail.domain.capture.repository

import android.database.sqlite.SQLiteException
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.galneto.retail.data.api.errorDescription
import request.CountRequestBody as CaptureRequest
import capture.dao.CaptureDao
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import app.capture3.CaptureDataIdentifier
import app.capture3.EventType2 as CaptureDataType
import messaging.status.SendStatus as StatusDataType
import com.galneto.retail.data.offsite.api.OffsiteStorageApi
import com.galneto.retail.data.offsite.api.model.CaptureCountRequest
import com.galneto.retail.data.transaction.api.TransactionApi
import com.galneto.retail.data.transaction.api.model.RecommissionRequest
import com.galneto.retail.data.transaction.api.model.TransactionRequest
import com.galneto.retail.domain.capture.CaptureException
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher
import com.galneto.retail.domain.work.watcher.WorkProgressState
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.util.Date

/**
 * The clock, upload scheduling and work naming are passed in as functions, so callers decide how
 * time is read and how upload work is started and named.
 */
@Suppress("TooManyFunctions")
class CaptureRepository(
    private val workWatcher: UniqueWorkWatcher,
    private val captureDao: CaptureDao,
    private val transactionApi: TransactionApi,
    private val offsiteStorageApi: OffsiteStorageApi,
    private val scheduleCaptureUpload: (CaptureIdentifier) -> Unit,
    private val workNameForIdentifier: (CaptureIdentifier) -> String,
    private val mapper: CaptureMapper,
    private val getCurrentTimeMillis: () -> Long,
    private val reportingLogger: ReportingLogger = ReportingLogger.Factory.get(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Picks the endpoint by event type and casts the body to the request class that endpoint
     * takes. A body of the wrong class fails the cast with ClassCastException. Types with no
     * branch throw IllegalArgumentException before any request is sent.
     */
    @Suppress("NestedBlockDepth")
    private suspend fun getResponseForCapture(
        type: CaptureDataType,
        requestBody: CaptureRequest
    ): Response<out Any?> {
        return when (type) {
            // The three movement-style events share one endpoint and differ only in what the
            // request body holds.
            CaptureDataType.MOVE,
            CaptureDataType.OFFSITE_SEND,
            CaptureDataType.OFFSITE_RECEIVE -> {
                transactionApi.moveItems(requestBody as TransactionRequest)
            }
            CaptureDataType.OFFSITE_COUNT -> {
                offsiteStorageApi.captureCount(requestBody as CaptureCountRequest)
            }
            CaptureDataType.DESTROY -> {
                transactionApi.killItem(requestBody as TransactionRequest)
            }
            CaptureDataType.PROGRAM,
            CaptureDataType.PRINT -> {
                transactionApi.commissionItem(requestBody as TransactionRequest)
            }
            CaptureDataType.REPROGRAM -> {
                Timber.i("recommission event set = $requestBody")
                transactionApi.recommissionItem(requestBody as RecommissionRequest)
            }

            else -> {
                throw IllegalArgumentException("Unsupported capture type")
            }
        }
    }

    /**
     * Validation runs before the switch to the dispatcher, so an invalid list is refused without
     * touching the database. Both the persist and the scheduling steps run on the dispatcher.
     */
    private suspend fun handleCapture(
        locationId: String,
        startTime: Date?,
        eventTime: Date,
        epcUris: List<String>,
        replacedEpcUris: List<String>,
        type: CaptureType,
        batchCode: String?
    ): LiveData<WorkProgressState> {

        // all() is true for an empty list, so listOf() is refused, and so is listOf("", "").
        // listOf("", "x") passes, and its empty item is stored.
        if (epcUris.all { it.isEmpty() }) {
            throw CaptureException.Denied("The given list of EPC URIs is empty or contains only empty items")
        }

        return withContext(dispatcher) {
            try {
                // The work name comes from location, event time and type, so the watcher is
                // looking at the work started for this same capture.
                val identifier = CaptureIdentifier(locationId, eventTime, type)
                val captureId = persistCapture(
                    locationId, startTime, eventTime, epcUris, replacedEpcUrisFor(replacedEpcUris, type), type, batchCode
                )
                Timber.i("Capture event persisted with id $captureId")
                // Scheduling happens only after the insert succeeds, so the upload never runs for
                // a capture that was not stored.
                scheduleCaptureUpload(identifier)
                workWatcher.getWorkState(workNameForIdentifier(identifier))
            } catch (e: Exception) {
                reportingLogger.w("Error uploading capture", e)
                throw CaptureException.Denied("Sending $type epcUri(s) event failed.", e)
            }
        }
    }

    /**
     * Always ends by throwing. The status and error message are written first, so the stored row
     * shows the outcome even though the caller sees an exception.
     */
    private fun handleUploadFailure(response: Response<*>, identifier: CaptureDataIdentifier) {
        val throwable = HttpException(response)

        val message = "Upload capture failed: ${response.errorDescription()}"

        // A 400 response will never succeed, so it is marked fatal instead of retried
        if (response.code() == 400) {
            captureDao.updateCaptureStatus(StatusDataType.FATAL, identifier, message)
            throw CaptureException.Denied(message, throwable)
        } else {
            // Any other non-success code, for example 500, leaves the capture as ERROR and tells
            // the caller to retry later.
            captureDao.updateCaptureStatus(StatusDataType.ERROR, identifier, message)
            throw CaptureException.WillSendLater(message, throwable)
        }
    }

    /**
     * The capture row is inserted first because its generated id is the key the EPC rows are
     * mapped under. The batch code is stored as extraPayload.
     */
    internal fun persistCapture(
        locationId: String,
        startTime: Date?,
        eventTime: Date,
        epcUris: List<String>,
        replacedEpcUris: List<String>?,
        type: CaptureType,
        batchCode: String?
    ): Long {

        val captureEntity =
            CaptureEntity(
                locationId = locationId,
                startTime = startTime,
                eventTime = eventTime,
                type = mapper.mapToDataType(type),
                status = StatusDataType.UNSENT,
                extraPayload = batchCode,
                replacedEpcUris = replacedEpcUris?.toMutableList()
            )

        val captureId = captureDao.insertCapture(captureEntity)
        captureDao.insertEpcUris(mapper.mapToEntities(captureId, epcUris))

        return captureId
    }

    /**
     * Wraps one EPC in a list. A null replaced URI becomes an empty list, which replacedEpcUrisFor
     * then stores as null.
     */
    @Throws(CaptureException::class)
    suspend fun captureItem(
        locationId: String,
        epcUri: String,
        type: CaptureType,
        replacedEpcUri: String? = null,
        batchCode: String? = null
    ) = handleCapture(
        locationId,
        startTime = null,
        Date(getCurrentTimeMillis()),
        listOf(epcUri),
        replacedEpcUris = if (replacedEpcUri == null) emptyList() else listOf(replacedEpcUri),
        type = type,
        batchCode = batchCode
    )

    /**
     * Only the event time comes from the clock. The start time is whatever the caller passes, and
     * by default it is null.
     */
    @Throws(CaptureException::class)
    suspend fun captureItems(
        locationId: String,
        epcUris: List<String>,
        type: CaptureType,
        replacedEpcUris: List<String> = emptyList(),
        startTime: Date? = null,
        batchCode: String? = null
    ) = handleCapture(
        locationId,
        startTime,
        Date(getCurrentTimeMillis()),
        epcUris,
        replacedEpcUris = replacedEpcUris,
        type = type,
        batchCode = batchCode
    )

    /**
     * Only SQLiteException is logged and swallowed; other exceptions still reach the caller. The
     * DAO call blocks, which is why this must run off the main thread.
     */
    @WorkerThread
    fun deleteAllCaptures() {
        try {
            captureDao.deleteAll()
        } catch (e: SQLiteException) {
            reportingLogger.w("Error deleting all captures", e)
        }
    }

    /**
     * The network call is outside the try, so its exceptions pass through unchanged. Inside the
     * try, only SQLiteException is caught. If a status write fails, even after a 400, the caller
     * gets WillSendLater. A CaptureException thrown by handleUploadFailure is not caught here and
     * passes straight through.
     */
    internal suspend fun uploadCapture(
        type: CaptureDataType,
        requestBody: CaptureRequest,
        identifier: CaptureDataIdentifier
    ) {

        val response = getResponseForCapture(type, requestBody)

        try {
            if (response.isSuccessful) {
                captureDao.updateCaptureStatus(StatusDataType.SENT, identifier)
            } else {
                handleUploadFailure(response, identifier)
            }
        } catch (e: SQLiteException) {
            throw CaptureException.WillSendLater("Failed to update status, attempting again later: ${e.message}")
        }
    }

    /**
     * The replacement list is kept only for REPROGRAM. MOVE with ["a"] gives null, REPROGRAM with
     * [] gives null, and REPROGRAM with ["a"] gives ["a"].
     */
    private fun replacedEpcUrisFor(replacedEpcUris: List<String>, type: CaptureType) =
        if (type != CaptureType.REPROGRAM || replacedEpcUris.isEmpty()) null else replacedEpcUris

    /**
     * The date is turned into epoch milliseconds, and each domain type is mapped to its data type
     * and spread into the vararg. The result is the number of rows returned, and by default every
     * capture type is counted.
     */
    suspend fun getCaptureCountSince(date: Date, type: Array<CaptureType> = CaptureType.values()) = withContext(dispatcher) {
        captureDao.getCapturesSince(date.time, *type.map { mapper.mapToDataType(it) }.toTypedArray()).size
    }
}
