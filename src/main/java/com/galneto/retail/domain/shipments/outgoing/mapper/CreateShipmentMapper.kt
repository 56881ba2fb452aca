package com.galneto.retail.domain.shipments.outgoing.mapper

import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentRequest
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentResponse
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity
import com.galneto.retail.domain.shipments.outgoing.model.CreateShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel

/**
 * Both builders validate the finished request before returning it, so every request leaves here
 * already checked.
 */
internal class CreateShipmentMapper {

    /**
     * Converts the response from backend when creating a shipment to the domain model.
     */
    fun mapCreateShipmentResponseToModel(response: CreateShipmentResponse) : CreateShipmentModel {
        // Validation runs before id and externalRef are read, so an invalid response never becomes
        // a model.
        response.validate()
        return CreateShipmentModel(response.id, response.externalRef)
    }

    /**
     * Prepares a shipment for sending it to the backend
     * by merging a list of sgtins and the shipment definition entity.
     *
     * @param entity [ShipmentEntity] presenting a shipment.
     * @param sgtinEntityList a list of [SgtinEntity] being scanned for the shipment.
     * @return a create shipment request to be send to the server.
     */
    fun mapEntityToCreateShipmentRequest(
        entity: ShipmentEntity,
        sgtinEntityList: List<SgtinEntity>
    ): CreateShipmentRequest {
        // The !! on destination throws NullPointerException when the entity has none, so a
        // shipment needs a destination before it can be sent. The SGTIN list is always non-null
        // here, and empty when nothing was scanned.
        val request = CreateShipmentRequest(
            externalRef = entity.externalRef,
            shipmentId = entity.shipmentId,
            _source = entity.source,
            _destination = entity.destination!!,
            description = entity.description,
            lanvaRiaCode = entity.ptcName,
            shipmentType = entity.shipmentType,
            _sentSgtins = sgtinEntityList.map { it.sgtin },
            boxCode = entity.boxCode
        )
        // Validation runs after every field is set, so it checks the request exactly as it will be
        // sent.
        request.validate()
        return request
    }

    /**
     * Prepares a shipment for sending it to the backend
     * from a shipment model and its sgtins.
     *
     * @param model [ShipmentModel] presenting a shipment.
     * @return a create shipment request to be send to the server.
     */
    fun mapShipmentModelToCreateShipmentRequest(
        model: ShipmentModel
    ): CreateShipmentRequest {
        // Unlike the entity path, a model with null sgtins gives a request with null sgtins, not
        // an empty list.
        val request = CreateShipmentRequest(
            externalRef = model.externalRef,
            shipmentId = model.shipmentIdentifier.shipmentId,
            _source = model.source,
            _destination = model.destination!!,
            description = model.description,
            lanvaRiaCode = model.ptc,
            shipmentType = model.shipmentType,
            _sentSgtins = model.sgtins?.map { it.sgtin },
            boxCode = model.shipmentIdentifier.boxCode
        )
        request.validate()
        return request
    }
}
