/*
 * Persists shipment scan results as a local record with their SGTIN strings, schedules a
 * background upload for that record, and returns the result of observing the upload work under its
 * tag. Three entry points build the record differently: selected notice ids for received
 * shipments, a source/destination shipment-id lookup for unpacked containers, and collected refill
 * options for refill suggestions. sendAndUpdateStatus performs the upload, choosing an endpoint
 * from the request type and a setting, then maps the HTTP outcome to SENT, ERROR or FATAL on the
 * stored record. Failures surface as ShipmentException variants that tell the caller whether a
 * retry is expected.
 */
package app.shipment.incoming

import android.database.sqlite.SQLiteException
import androidx.lifecycle.MutableLiveData
import client.ApiErrorFormatter
import app.collect.model.EpcUri
import com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions
import com.galneto.retail.data.shipment.api.model.incoming.PriraLorRequest
import com.galneto.retail.data.shipment.api.model.incoming.UnpackContainerClosedRequest
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import io.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shipment3.GalteRiaDao
import app.shipment3.SelectedShipmentStore
import refill5.RefillStore
import retrofit2.HttpException
import retrofit2.Response
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import messaging.status.SendStatus
import refill3.RefillSuggestions
import app.tdt.TdtModule
import unpack.ShipmentRequest
import app.shipment.upload.ShipmentUploadFactory
import app.verdict.ScanVerdict
import app.verdict.WorkInfoMapper

/**
 * currentTimeMillis supplies the receivedTime of each new record and defaults to the system clock;
 * dispatcher is the context the three send methods switch to for their DAO work.
 */
class IncomingShipmentSender @JvmOverloads constructor(
    private val shipmentApi: ShipmentApi,
    private val refillDao: RefillStore,
    private val watcher: WorkInfoMapper,
    private val noticeSelectionDao: SelectedShipmentStore,
    private val localGalteRiaDao: GalteRiaDao,
    private val settingsRepository: SettingsRepository,
    private val tdt: TdtModule,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val scheduleUpload: (shipmentId: Long, useCase: UseCase) -> Unit,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Stores the received shipment locally and schedules its upload.
     * */
    suspend fun sendGalteRia(
        shipmentId: String,
        receivedSGTINs: List<String>
    ) = withContext(dispatcher) {
        // Any exception in the block, including DAO and scheduling errors, is rethrown wrapped in
        // ShipmentException.Failure.
        try {
            // The currently selected ids become the record's shipmentIds; an empty selection still
            // produces a record.
            val destinationsWithNotices = noticeSelectionDao.getSelectedIds().toList()

            // The record starts UNSENT with the SGTIN list size as its count, and the shipmentId
            // argument is stored as locationId.
            val entity = LocalGalteRiaEntity(
                shipmentIds = destinationsWithNotices,
                locationId = shipmentId,
                receivedTime = Date(currentTimeMillis()),
                sgtinCount = receivedSGTINs.size,
                useCase = UseCase.RECEIVED_SHIPMENTS,
                status = SendStatus.UNSENT
            )

            // The returned id is the local key used for both the upload schedule and the work tag,
            // so the record must be inserted before scheduling.
            val id = localGalteRiaDao.insertShipmentWithSgtins(
                entity,
                receivedSGTINs
            )
            Logger.info("Received shipment persisted with id $id")
            scheduleUpload(id, UseCase.RECEIVED_SHIPMENTS)

            // The value of this call is the method's result.
            watcher.observeUniqueWork(ShipmentUploadFactory.INSTANCE.uploadTag(id))
        } catch (e: Exception) {
            throw ShipmentException.Failure("Sending GalteRia failed.", e)
        }
    }

    /**
     * Stores the unpacked shipment locally and schedules its upload.
     * */
    suspend fun sendUnpackedShipments(
        suggestionSource: String,
        suggestionDestination: String?,
        sgtins: Set<EpcUri>
    ) =
        withContext(dispatcher) {
            try {
                // A null destination throws IllegalArgumentException here, which the catch turns
                // into ShipmentException.Failure.
                val location =
                    requireNotNull(suggestionDestination) { "To location id is required." }

                // The pair supplies shipment ids in first and the stored sgtinCount in second, so
                // the count comes from this lookup, not from sgtins.size.
                val shipmentIds = refillDao.getShipmentIds(suggestionSource, location)

                val entity = LocalGalteRiaEntity(
                    shipmentIds = shipmentIds.first,
                    locationId = suggestionDestination,
                    receivedTime = Date(currentTimeMillis()),
                    sgtinCount = shipmentIds.second,
                    useCase = UseCase.UNPACK_CONTAINER_CLOSED,
                    status = SendStatus.UNSENT
                )
                // Each EpcUri is stored by its string value.
                val id = localGalteRiaDao.insertShipmentWithSgtins(
                    entity,
                    sgtins.map { it.value }
                )
                scheduleUpload(id, UseCase.UNPACK_CONTAINER_CLOSED)

                watcher.observeUniqueWork(ShipmentUploadFactory.INSTANCE.uploadTag(id))
            } catch (e: Exception) {
                throw ShipmentException.Failure("Sending unpack shipments failed.", e)
            }
        }

    /**
     * Stores the collected refill suggestions locally and schedules their upload.
     * */
    suspend fun sendRefillSuggestions(
        suggestionSource: String,
        suggestionDestination: String?,
        suggestions: List<RefillSuggestions>
    ) =
        withContext(dispatcher) {
            try {
                val location =
                    requireNotNull(suggestionDestination) { "To location id is required." }
                val shipmentIds = refillDao.getShipmentIds(suggestionSource, location)
                // Keys are shipment ids, null when a suggestion has no shipment identifier; when
                // two suggestions share a key, associate keeps the later one's SGTINs.
                val shipments = suggestions.associate {
                    it.identifier.shipmentIdentifier?.shipmentId to it.receivedSgtins
                }

                val optionsBySuggestion =
                    refillDao.getCollectableOptions(suggestionSource, location)

                // For each suggestion with options, its received SGTINs are looked up by the
                // suggestion's shipmentId, or empty when absent, and filtered to those of
                // collected items; the resulting list holds SGTIN strings.
                val gtins = optionsBySuggestion.first.flatMap {
                    filterByCollectedGtins(it, shipments[it.suggestion.shipmentId] as List<String>? ?: emptyList())
                }
                // Nothing collected and no collected gtins received: nothing to upload.
                if (shipmentIds.first.isEmpty() && gtins.isEmpty()) {
                    // Returns early without storing a record or scheduling work, so no upload tag
                    // exists for this call.
                    return@withContext MutableLiveData(ScanVerdict.Accepted)
                }

                // sgtinCount is the number of filtered SGTINs, which can be zero when shipment ids
                // exist but nothing matched.
                val entity = LocalGalteRiaEntity(
                    shipmentIds = shipmentIds.first,
                    locationId = suggestionDestination,
                    receivedTime = Date(currentTimeMillis()),
                    sgtinCount = gtins.size,
                    useCase = UseCase.UNPACK_CONTAINER_CLOSED,
                    status = SendStatus.UNSENT
                )
                val id = localGalteRiaDao.insertShipmentWithSgtins(
                    entity,
                    gtins
                )
                scheduleUpload(id, entity.useCase)

                watcher.observeUniqueWork(ShipmentUploadFactory.INSTANCE.uploadTag(id))
            } catch (e: Exception) {
                throw ShipmentException.Failure("Sending unpack shipments failed.", e)
            }
        }

    private fun filterByCollectedGtins(
        options: RefillSuggestionsWithOptions,
        receivedSgtins: List<String>,
    ): List<String> {
        // Only options marked collected contribute; their SKU GTINs are gathered into a set for
        // lookup.
        val collectedGtins = options.options
            .filter { it.option.collected }
            .flatMap { it.skus }
            .map { it.gtin }
            .toSet()
        // Example: collected options hold GTINs A and B, an uncollected one holds C; received
        // SGTINs x, y, z converting to A, C, B keep x and z.
        return receivedSgtins.filter { collectedGtins.contains<String>(tdt.epcUriToGtin(it)) }
    }

    // The trailing space separates this prefix from the formatted API error appended by callers.
    private fun uploadFailureMessage(useCase: UseCase): String = when (useCase) {
        UseCase.UNPACK_CONTAINER_CLOSED -> "Upload unpacked shipments failed "
        else -> "Upload received shipments failed "
    }

    // The UnpackContainerClosedRequest check must come first. Any other ShipmentRequest type is
    // cast to PriraLorRequest and would fail with ClassCastException, which
    // sendAndUpdateStatus does not convert.
    private suspend fun sendRequest(request: ShipmentRequest): Response<*> =
        when {
            request is UnpackContainerClosedRequest -> shipmentApi.unpackContainerClosed(request)
            // The setting is read on every send, so changing it affects the next upload of a
            // PriraLorRequest.
            settingsRepository.getSettingValue(Settings.IsRefillFromShipmentsEnabled) ->
                shipmentApi.receiveContainerClosed(request as PriraLorRequest)
            else -> shipmentApi.receiveMultiple(request as PriraLorRequest)
        }

    // Order matters: the use-case check runs first and throws for 400 and 404, so the later
    // branches only see other codes.
    private fun handleFailure(response: Response<*>, localId: Long, useCase: UseCase) {
        val statusCode = response.code()
        val message = uploadFailureMessage(useCase) + ApiErrorFormatter.format(response)

        handleError(response, localId, useCase)

        // 429 keeps the record retryable, stored as ERROR without a message.
        if (statusCode == 429) {
            localGalteRiaDao.updateStatus(SendStatus.ERROR, localId)

            throw ShipmentException.WillSendLater(message, HttpException(response))
        }

        // payment required or other client error: store fatal error
        if (HttpURLConnection.HTTP_PAYMENT_REQUIRED <= statusCode &&
            statusCode < HttpURLConnection.HTTP_INTERNAL_ERROR
        ) {
            // Covers 402 through 499 except 429, handled above; for example 409 is stored FATAL
            // with the message. 401 is neither 400/404 nor in this range, so it reaches the retry
            // branch.
            localGalteRiaDao.updateStatus(SendStatus.FATAL, localId, message)

            throw ShipmentException.Denied(message, HttpException(response))
        }

        // Other errors: retry later
        localGalteRiaDao.updateStatus(SendStatus.ERROR, localId)

        // Reached for 401, 5xx and any other unsuccessful code; for example 503 stores ERROR
        // without a message.
        throw ShipmentException.WillSendLater(message, HttpException(response))
    }

    private fun handleReceivedError(response: Response<*>, localId: Long) {
        val statusCode = response.code()
        val message = "Upload received shipments failed " + ApiErrorFormatter.format(response)

        // For received shipments, 400 and 404 store FATAL with the message and throw
        // AlreadyReceived; other codes return so handleFailure continues.
        if (statusCode == 400 || statusCode == 404) {
            localGalteRiaDao.updateStatus(SendStatus.FATAL, localId, message)

            throw ShipmentException.AlreadyReceived(message, HttpException(response))
        }
    }

    private fun handleUnpackedError(response: Response<*>, localId: Long) {
        val statusCode = response.code()
        val message = "Upload unpacked shipments failed " + ApiErrorFormatter.format(response)

        // Same codes as the received case, but reported as Denied.
        if (statusCode == 400 || statusCode == 404) {
            localGalteRiaDao.updateStatus(SendStatus.FATAL, localId, message)

            throw ShipmentException.Denied(message, HttpException(response))
        }
    }

    private fun handleError(response: Response<*>, localId: Long, useCase: UseCase) {
        when (useCase) {
            UseCase.UNPACK_CONTAINER_CLOSED -> handleUnpackedError(response, localId)
            else -> handleReceivedError(response, localId)
        }
    }

    // Runs in the caller's coroutine context rather than dispatcher. handleFailure always throws,
    // so SENT is written only for successful responses.
    suspend fun sendAndUpdateStatus(
        useCase: UseCase,
        request: ShipmentRequest,
        shipmentId: Long
    ) {
        try {
            val response = sendRequest(request)

            if (!response.isSuccessful) {
                handleFailure(response, shipmentId, useCase)
            } else {
                localGalteRiaDao.updateStatus(SendStatus.SENT, shipmentId)
            }
        } catch (e: IOException) {
            // Network failures become WillSendLater carrying only the message text, and the
            // record's status is not changed here.
            throw ShipmentException.WillSendLater(
                "Failed to send shipment, attempting again later:" + e.message
            )
        } catch (e: SQLiteException) {
            // Raised when a status write fails, including the SENT update after a successful
            // response, so the upload is reported as retryable even though the server accepted it.
            throw ShipmentException.WillSendLater(
                "Failed to update status, attempting again later: " + e.message
            )
        }
    }
}
