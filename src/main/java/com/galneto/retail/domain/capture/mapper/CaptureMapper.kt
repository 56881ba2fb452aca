/*
 * Converts capture data between stored entities, the CaptureModel domain type and outgoing request
 * bodies, and converts between the two capture type enums and identifier forms. The main path is
 * mapToRequest: it builds a CaptureModel from an entity and its EPC URI rows, and toCaptureRequest
 * then picks the request shape by capture type. All timestamps in requests are formatted with the
 * shared isoDateFormat. The type mappings and the dispatch are exhaustive when expressions, so a
 * new capture type must be added to all three or compilation fails.
 */
package com.galneto.retail.domain.capture.mapper

import request.CountRequestBody as CaptureRequest
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity
import app.capture3.CaptureDataIdentifier
import app.capture3.EventType2 as CaptureDataType
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.galneto.retail.data.offsite.api.model.CaptureCountRequest
import com.galneto.retail.data.transaction.api.model.RecommissionRequest
import com.galneto.retail.data.transaction.api.model.TransactionRequest
import app.capture2.CaptureIdentifier
import app.capture2.CaptureModel
import app.capture2.CaptureType
import app.text.IsoDateFormat as ISODateFormat
import java.util.Date

class CaptureMapper(
        private val isoDateFormat: ISODateFormat = ISODateFormat()
) {
    private fun toCaptureCountRequest(captureModel: CaptureModel): CaptureCountRequest {
        val locationId: String = captureModel.locationId
        val formattedStartTime = isoDateFormat.format(captureModel.startTime)
        val formattedEventTime = isoDateFormat.format(captureModel.eventTime)
        // The constructor takes the event time before the start time, the reverse of the order
        // they are read above.
        return CaptureCountRequest(locationId, formattedEventTime, formattedStartTime, captureModel.epcUris).apply { validate() }
    }

    private fun toRecommissionRequest(captureModel: CaptureModel): RecommissionRequest {
        return RecommissionRequest(
                locationId = captureModel.locationId,
                timestamp = isoDateFormat.format(captureModel.eventTime),
                identifiers = captureModel.epcUris,
                replacedIdentifiers = captureModel.replacedEpcUris.orEmpty(),
                identifiersType = CaptureIdentifierDataType.EPC_URI,
                batchCode = captureModel.extraPayload
        ).apply { validate() }
    }

    private fun toCaptureRequest(captureModel: CaptureModel): CaptureRequest {
        // OFFSITE_COUNT becomes a count request, REPROGRAM becomes a recommission request, and the
        // six other types become a plain transaction request.
        return when (captureModel.type) {
            CaptureType.OFFSITE_COUNT -> toCaptureCountRequest(captureModel)
            CaptureType.MOVE,
            CaptureType.DESTROY,
            CaptureType.PROGRAM,
            CaptureType.PRINT,
            CaptureType.OFFSITE_SEND,
            CaptureType.OFFSITE_RECEIVE -> toTransactionRequest(captureModel)
            CaptureType.REPROGRAM -> toRecommissionRequest(captureModel)
        }
    }

    /**
     * Unlike the count and recommission builders, this builder does not call validate on the
     * request.
     */
    private fun toTransactionRequest(captureModel: CaptureModel) = TransactionRequest(
            locationId = captureModel.locationId,
            timestamp = isoDateFormat.format(captureModel.eventTime),
            identifiers = captureModel.epcUris,
            identifiersType = CaptureIdentifierDataType.EPC_URI
    )

    /**
     * Stores the timestamp as epoch milliseconds and the type as the name of the data-layer
     * constant. For example, a MOVE capture at Date(1000) gives timestamp 1000 and type "MOVE".
     */
    fun mapToDataIdentifier(identifier: CaptureIdentifier) = CaptureDataIdentifier(
            identifier.locationId,
            identifier.timestamp.time,
            mapToDataType(identifier.type).name
    )

    /**
     * Maps each constant to the data-layer constant with the same name; mapToType is the inverse.
     */
    fun mapToDataType(type: CaptureType) = when (type) {
        CaptureType.OFFSITE_COUNT -> CaptureDataType.OFFSITE_COUNT
        CaptureType.MOVE -> CaptureDataType.MOVE
        CaptureType.DESTROY -> CaptureDataType.DESTROY
        CaptureType.PROGRAM -> CaptureDataType.PROGRAM
        CaptureType.PRINT -> CaptureDataType.PRINT
        CaptureType.OFFSITE_SEND -> CaptureDataType.OFFSITE_SEND
        CaptureType.OFFSITE_RECEIVE -> CaptureDataType.OFFSITE_RECEIVE
        CaptureType.REPROGRAM -> CaptureDataType.REPROGRAM
    }

    /**
     * Creates one row per EPC URI, each tied to captureId. Duplicate URIs give duplicate rows, and
     * an empty list gives no rows.
     */
    fun mapToEntities(captureId: Long, epcUris: List<String>): List<CaptureEpcUriEntity> {
        return epcUris.map { CaptureEpcUriEntity(captureId = captureId, epcUri = it) }
    }

    /**
     * Reverses mapToDataIdentifier. CaptureType.valueOf throws IllegalArgumentException if the
     * stored type name matches no constant.
     */
    fun mapToIdentifier(identifier: CaptureDataIdentifier) = CaptureIdentifier(
            identifier.locationId,
            Date(identifier.timestamp),
            CaptureType.valueOf(identifier.type)
    )

    /**
     * The EPC URIs come from the separately passed rows, not from the entity, and keep their
     * order.
     */
    fun mapToModel(entity: CaptureEntity, epcUris: List<CaptureEpcUriEntity>) =
            CaptureModel(
                    entity.locationId,
                    entity.startTime,
                    entity.eventTime,
                    mapToType(entity.type),
                    epcUris.map { it.epcUri },
                    entity.replacedEpcUris,
                    entity.extraPayload
            )

    /**
     * Builds the domain model first, so the request builders only have to deal with CaptureModel.
     */
    fun mapToRequest(entity: CaptureEntity, epcUris: List<CaptureEpcUriEntity>): CaptureRequest =
            mapToModel(entity, epcUris).let { toCaptureRequest(it) }

    fun mapToType(type: CaptureDataType) = when (type) {
        CaptureDataType.OFFSITE_COUNT -> CaptureType.OFFSITE_COUNT
        CaptureDataType.MOVE -> CaptureType.MOVE
        CaptureDataType.DESTROY -> CaptureType.DESTROY
        CaptureDataType.PROGRAM -> CaptureType.PROGRAM
        CaptureDataType.PRINT -> CaptureType.PRINT
        CaptureDataType.OFFSITE_SEND -> CaptureType.OFFSITE_SEND
        CaptureDataType.OFFSITE_RECEIVE -> CaptureType.OFFSITE_RECEIVE
        CaptureDataType.REPROGRAM -> CaptureType.REPROGRAM
    }
}
