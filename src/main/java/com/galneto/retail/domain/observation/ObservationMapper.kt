/*
 * Converts observations between the storage entity and the domain model in both directions. It
 * copies epc, rssi, location id and timestamp unchanged and translates only the type enum. The
 * list functions pass each element through the single-item mapper, so the output keeps the input
 * order and size.
 */
package com.galneto.retail.domain.observation

import app.offsite.OffsiteActionType as ObservationDataType
import com.galneto.retail.data.observation.db.entity.ObservationEntity
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType

internal class ObservationMapper {
    // region Entity to domain model

    fun mapEntityToModel(entity: ObservationEntity) =
        Observation(
            epc = entity.epc,
            rssi = entity.rssi,
            type = mapDataTypeToType(entity.type),
            locationId = entity.locationId,
            timestamp = entity.timestamp
        )

    /**
     * This when has no else branch, so adding a constant to the imported enum stops compilation
     * until a mapping for it is added here.
     */
    private fun mapDataTypeToType(dataType: ObservationDataType) =
        when (dataType) {
            ObservationDataType.INCOMING_SHIPMENT -> ObservationType.INCOMING_SHIPMENT
            ObservationDataType.OFFSITE_COUNT -> ObservationType.OFFSITE_COUNT
            ObservationDataType.OFFSITE_RECEIVE -> ObservationType.OFFSITE_RECEIVE
            ObservationDataType.OFFSITE_SEND -> ObservationType.OFFSITE_SEND
        }

    fun mapEntityListToModelList(entities: List<ObservationEntity>) = entities.map(::mapEntityToModel)

    // endregion Entity to domain model

    // region Domain model to entity

    fun mapModelToEntity(model: Observation) =
        ObservationEntity(
            epc = model.epc,
            rssi = model.rssi,
            type = mapTypeToDataType(model.type),
            locationId = model.locationId,
            timestamp = model.timestamp
        )

    /**
     * Inverse of mapDataTypeToType; keep the two in step so a model maps to an entity and back to
     * the same type.
     */
    private fun mapTypeToDataType(dataType: ObservationType) =
        when (dataType) {
            ObservationType.INCOMING_SHIPMENT -> ObservationDataType.INCOMING_SHIPMENT
            ObservationType.OFFSITE_COUNT -> ObservationDataType.OFFSITE_COUNT
            ObservationType.OFFSITE_RECEIVE -> ObservationDataType.OFFSITE_RECEIVE
            ObservationType.OFFSITE_SEND -> ObservationDataType.OFFSITE_SEND
        }

    fun mapModelListToEntityList(models: List<Observation>) = models.map(::mapModelToEntity)

    // endregion Domain model to entity
}
