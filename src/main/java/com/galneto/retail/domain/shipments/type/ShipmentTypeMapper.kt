/*
 * Turns shipment type responses into stored entities, validating each one first, and turns stored
 * entities into caller models, leaving allowedDestinationType out of the model.
 */
package com.galneto.retail.domain.shipments.type

import com.galneto.retail.data.shipment.api.model.outgoing.ShipmentTypeResponse
import com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity
import com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel

/**
 * Converts between the API response, the stored entity and the model used by callers. The ptc
 * field maps to the response's requiresLanvaRiaCode.
 */
class ShipmentTypeMapper {

    /**
     * Elements are converted in list order, so if validate() throws for one element the exception
     * leaves this method and no partial list is returned; an empty list gives an empty list.
     */
    fun mapResponseToShipmentTypeEntities(responseList: List<ShipmentTypeResponse>): List<ShipmentTypeEntity> =
        responseList.map(::toEntity)

    /**
     * The entity's requiresPtc becomes the model's requiresLanvaRiaCode, and
     * allowedDestinationType is not passed on.
     */
    fun mapShipmentTypeEntityToItemModel(entity: ShipmentTypeEntity): ShipmentTypeModel =
        entity.run {
            ShipmentTypeModel(
                name = name,
                requiresDescription = requiresDescription,
                requiresLanvaRiaCode = requiresPtc,
                requiresExternalRef = requiresExternalRef,
                sameRootDivisionOnly = sameRootDivisionOnly
            )
        }

    fun mapShipmentTypeEntityListToItemModelList(entities: List<ShipmentTypeEntity>): List<ShipmentTypeModel> =
        entities.map(::mapShipmentTypeEntityToItemModel)

    private fun toEntity(shipmentType: ShipmentTypeResponse): ShipmentTypeEntity =
        shipmentType.run {
            // Runs before the entity is built, so an exception from it stops the conversion before
            // any field is copied.
            validate()
            ShipmentTypeEntity(
                name = name,
                allowedDestinationType = allowedDestinationType,
                sameRootDivisionOnly = sameRootDivisionOnly,
                requiresDescription = requiresDescription,
                requiresPtc = requiresLanvaRiaCode,
                requiresExternalRef = requiresExternalRef
            )
        }
}
