/*
 * Converts store API responses into database entities, and entities into StoreModel, copying only
 * locationId and name.
 */
package com.galneto.retail.domain.store.mapper

import com.galneto.retail.data.organization.api.model.StoreResponse
import com.galneto.retail.data.organization.db.entity.StoreEntity
import app.store.StoreModel

internal object StoreMapper {

    fun mapResponseToEntities(response: List<StoreResponse>): List<StoreEntity> {
        return response.map {
            StoreEntity(
                locationId = it.locationId,
                name = it.name
            )
        }
    }

    /**
     * Passes locationId and name by position, so their order must match StoreModel's constructor.
     */
    fun mapEntityToModel(entity: StoreEntity): StoreModel =
        StoreModel(entity.locationId, entity.name)
}
