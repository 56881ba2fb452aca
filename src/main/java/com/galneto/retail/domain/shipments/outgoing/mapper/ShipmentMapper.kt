package com.galneto.retail.domain.shipments.outgoing.mapper

import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSummaryModel
import java.util.Date

/**
 * Converts between different representations of a shipment.
 */
internal class ShipmentMapper{


    /**
     * A null SGTIN list becomes an empty list, so callers never receive null.
     */
    private fun toSgtinModelsFromEntities(sgtins: List<SgtinEntity>?) = sgtins?.map {
        toSgtinModel(it.sgtin)
    } ?: listOf()

    /**
     * The response is validated here too, so mapShipmentResponseToModel validates it twice. If
     * sentSgtins is null, the result is an empty list.
     */
    private fun toSgtinModelsFromResponse(details: ShipmentResponse): List<ShipmentSgtinModel> {
        details.validate()
        return details.sentSgtins?.map {
            toSgtinModel(it)
        } ?: listOf()
    }

    private fun toSgtinModel(sgtin: String) = ShipmentSgtinModel(sgtin)

    /**
     * Each data status maps to the domain status of the same name, and no two values are merged.
     */
    private fun toShipmentStatus(status: ShipmentStatusData): ShipmentStatus{
        return when(status){
            ShipmentStatusData.CREATED -> ShipmentStatus.CREATED
            ShipmentStatusData.READYTOSHIP -> ShipmentStatus.READYTOSHIP
            ShipmentStatusData.INTRANSIT -> ShipmentStatus.INTRANSIT
            ShipmentStatusData.RECEIVED -> ShipmentStatus.RECEIVED
            ShipmentStatusData.UNKNOWN -> ShipmentStatus.UNKNOWN
            /*
            NOTE: locking this down with `when` means that if the set of enum values
            changes, compilation will fail here, alerting us to update
            our domain model to reflect the changes.
            */
        }
    }

    /**
     * checkNotNull throws IllegalStateException with this message when source is null. Summaries
     * without a source therefore cannot be stored, although toSummaryModel accepts them.
     */
    private fun toSummaryEntity(summary: ShipmentSummaryResponse) = ShipmentSummaryEntity(
        shipmentId = summary.id,
        boxCode = summary.boxCode,
        externalRef = summary.externalRef,
        source = checkNotNull(summary.source) { "Outgoing shipment requires a source" },
        destination = summary.destination,
        status = summary.status,
        shipmentType = summary.shipmentType,
        createdTime = summary.createdTime,
        lastModifiedTime = summary.lastModifiedTime,
        readyToShipTime = summary.readyToShipTime
    )

    /**
     * Source is passed through as is, so a null source is allowed in the model but not in the
     * entity.
     */
    private fun toSummaryModel(summary: ShipmentSummaryResponse) = ShipmentSummaryModel(
        shipmentIdentifier = ShipmentIdentifier(
            shipmentId = summary.id,
            boxCode = summary.boxCode),
        source = summary.source,
        destination = summary.destination,
        shipmentType = summary.shipmentType,
        status = toShipmentStatus(summary.status),
        createdTime = summary.createdTime,
        lastModifiedTime = summary.lastModifiedTime,
        readyToShipTime = summary.readyToShipTime,
        externalRef = summary.externalRef
    )


    /**
     * Converts a shipment response from the Shipment API to the shipment definition entity
     * that can be stored in database
     *
     * @param response instance received from API
     * @return a new instance of [ShipmentEntity]
     */
    fun mapShipmentResponseToEntity(response: ShipmentResponse) = ShipmentEntity(
        shipmentId = response.id,
        boxCode = response.boxCode,
        externalRef = response.externalRef,
        source = checkNotNull(response.source) { "Outgoing shipment requires a source" },
        destination = response.destination,
        description = response.description,
        status = response.status,
        shipmentType = response.shipmentType,
        ptcName = response.ptc,
        finished = true,
        storedOnServer = true,
        createdTime = response.createdTime,
        recordTime = response.recordTime,
        expectedDeliveryTime = response.expectedDeliveryTime,
        receivedTime = response.receivedTime,
        lastModifiedTime = response.lastModifiedTime,
        readyToShipTime = response.readyToShipTime,
        inTransitTime = response.inTransitTime
    )

    /**
     * Converts a shipment response from the Shipment API to Shipment model
     * that can be used by the view layer.
     *
     * @param response instance received from API
     * @return a new instance of [ShipmentModel]
     */
    @Throws(JsonParseException::class)
    fun mapShipmentResponseToModel(response: ShipmentResponse): ShipmentModel {
        // Validation runs before any field is read. finished and storedOnServer are always true
        // for a model built from a response.
        response.validate()
        return ShipmentModel(
            response.id,
            response.boxCode,
            externalRef = response.externalRef,
            source = response.source,
            destination = response.destination,
            description = response.description,
            ptc = response.ptc,
            shipmentType = response.shipmentType,
            sgtins = toSgtinModelsFromResponse(response),
            status = toShipmentStatus(response.status),
            createdTime = response.createdTime,
            recordTime = response.recordTime,
            lastModifiedTime = response.lastModifiedTime,
            readyToShipTime = response.readyToShipTime,
            receivedTime = response.receivedTime,
            inTransitTime = response.inTransitTime,
            expectedDeliveryTime = response.expectedDeliveryTime,
            finished = true,
            storedOnServer = true
        )
    }

    /**
     * Converts a shipment response from the Shipment API to list of SGTIN entities
     * that can be stored in database
     *
     * @param response instance received from API
     * @return a list of [SgtinEntity]
     */
    fun mapShipmentResponseToSgtinEntities(response: ShipmentResponse): List<SgtinEntity> = response.sentSgtins?.map {
        // The recorded time is taken when this runs, not from the response, so the SGTINs of one
        // call can differ by milliseconds. No validation happens on this path, and a null
        // sentSgtins yields an empty list.
        SgtinEntity(
            sgtin = it,
            shipmentId = response.id,
            boxCode = response.boxCode,
            externalRef = response.externalRef,
            insertDate = Date())
    } ?: listOf()

    /**
     * Converts SGTIN models to SGTIN entities
     * @param sgtins a list of [ShipmentSgtinModel]
     * @param shipmentIdentifier details the identification of the shipment
     * @return a list of [SgtinEntity]
     */
    fun mapShipmentSgtinModelToSgtinEntities(sgtins: List<ShipmentSgtinModel>, shipmentIdentifier: ShipmentIdentifier): List<SgtinEntity> {
        return sgtins.map {
            // recorded is the current time, as in mapShipmentResponseToSgtinEntities. externalRef
            // comes from the identifier, not from the SGTIN models.
            SgtinEntity(
                sgtin = it.sgtin,
                shipmentId = shipmentIdentifier.shipmentId,
                boxCode = shipmentIdentifier.boxCode,
                externalRef = shipmentIdentifier.externalRef,
                insertDate = Date())
        }
    }

    /**
     * Converts a list of [ShipmentSummaryResponse] to a list of [ShipmentSummaryEntity]
     * @param response a list of [ShipmentSummaryResponse] as received from API
     * @return a list of [ShipmentSummaryEntity]
     */
    @Throws(JsonParseException::class)
    fun mapShipmentSummaryResponseToEntities(response: List<ShipmentSummaryResponse>) =
        response.map {
            // Items are validated and mapped in order. If one throws, the whole call fails and no
            // partial list is returned. A null source also throws here, in toSummaryEntity.
            it.validate()
            toSummaryEntity(it)
        }

    /**
     * Converts a list of [ShipmentSummaryResponse] to a list of [ShipmentSummaryModel]
     * @param response a list of [ShipmentSummaryResponse] as received from API
     * @return a list of [ShipmentSummaryModel]
     */
    @Throws(JsonParseException::class)
    fun mapShipmentSummaryResponseToModel(response: List<ShipmentSummaryResponse>) =
        response.map {
            // Validation is per item, as for entities, but a null source passes because the
            // summary model accepts it.
            it.validate()
            toSummaryModel(it)
        }

    /**
     * Converts a shipment summary entity into a shipment model.
     * This does not have all the details from a full shipment model,
     * nor does it have the list of sgtins.
     *
     * @param summary instance received from the database
     * @return a new instance of [ShipmentModel]
     */
    fun mapShipmentSummaryEntityToModel(summary: ShipmentSummaryEntity) = ShipmentModel(
        summary.shipmentId,
        summary.boxCode,
        externalRef = summary.externalRef,
        source = summary.source,
        destination = summary.destination,
        description = null,
        ptc = null,
        shipmentType = summary.shipmentType,
        finished = null,
        storedOnServer = true,
        status = toShipmentStatus(summary.status),
        sgtins = null,
        createdTime = summary.createdTime,
        recordTime = null,
        lastModifiedTime = summary.lastModifiedTime,
        readyToShipTime = summary.readyToShipTime,
        inTransitTime = null,
        receivedTime = null,
        expectedDeliveryTime = null
    )

    /**
     * Converts a shipment entity and a list of sgtin entity to a shipment model.
     *
     * @param entity instance received from the database
     * @param sgtins a list of sgtin entities belonging to the shipment
     * @return a new instance of [ShipmentModel]
     */
    fun mapShipmentWithSgtinsEntitiesToModel(entity: ShipmentEntity, sgtins: List<SgtinEntity>?) = ShipmentModel(
        entity.shipmentId,
        entity.boxCode,
        externalRef = entity.externalRef,
        source = entity.source,
        destination = entity.destination,
        description = entity.description,
        ptc = entity.ptcName,
        shipmentType = entity.shipmentType,
        finished = entity.finished,
        storedOnServer = entity.storedOnServer,
        status = toShipmentStatus(entity.status),
        sgtins = toSgtinModelsFromEntities(sgtins),
        createdTime = entity.createdTime,
        recordTime = entity.recordTime,
        lastModifiedTime = entity.lastModifiedTime,
        readyToShipTime = entity.readyToShipTime,
        inTransitTime = entity.inTransitTime,
        receivedTime = entity.receivedTime,
        expectedDeliveryTime = entity.expectedDeliveryTime
    )
}
