/*
 * Maps one availability-list response to its model, copying refillQuantity and converting each
 * article via RefillArticleMapper; RefillSuggestionMapper calls it per option.
 */
package com.galneto.retail.domain.refill.mapper

import com.google.gson.JsonParseException
import com.galneto.retail.data.refill.api.model.RefillAvailabilityListResponse
import com.galneto.retail.domain.refill.model.RefillAvailabilityListModel

object RefillAvailabilityListMapper {
    @Throws(JsonParseException::class)
    fun mapResponseToModel(response: RefillAvailabilityListResponse): RefillAvailabilityListModel {
        return RefillAvailabilityListModel(
            refillQuantity = response.refillQuantity,
            availability = response.availability.map { RefillArticleMapper.mapResponseToModel(it) }
        )
    }
}
