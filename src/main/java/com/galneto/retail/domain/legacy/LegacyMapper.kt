/*
 * Converts availability API responses into domain models, checking each response before copying
 * its gtin, quantity, location and lastUpdated fields.
 */
package com.galneto.retail.domain.legacy

import com.galneto.retail.data.availability.api.model.AvailableGtinResponse
import com.galneto.retail.domain.availability.AvailableGtinModel

object LegacyMapper {

    /**
     * Map and validate list of [AvailableGtinResponse] to list of [AvailableGtinModel].
     */
    fun mapAvailableGtinToModelList(availableGtin: List<AvailableGtinResponse>): List<AvailableGtinModel> =
        availableGtin.map {
            // This runs on every element before its model is built; if it throws, the whole
            // mapping stops and no partial list is returned.
            it.validate()
            AvailableGtinModel(
                gtin = it.gtin,
                quantity = it.quantity,
                location = it.location,
                lastUpdated = it.lastUpdated
            )
        }
}
