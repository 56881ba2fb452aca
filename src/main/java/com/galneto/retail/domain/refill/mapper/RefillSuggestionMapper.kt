/*
 * Top of the refill mapping chain: turns a suggestions response into a RefillSuggestionModel by
 * passing each option to RefillAvailabilityListMapper, which passes each article to
 * RefillArticleMapper.
 */
package com.galneto.retail.domain.refill.mapper

import com.google.gson.JsonParseException
import com.galneto.retail.data.refill.api.model.RefillSuggestionsResponse
import com.galneto.retail.domain.refill.model.RefillSuggestionModel

object RefillSuggestionMapper {
    @Throws(JsonParseException::class)
    fun mapResponseToModel(response: RefillSuggestionsResponse): RefillSuggestionModel {
        return RefillSuggestionModel(
            refillHash = response.refillHash,
            time = response.time,
            refillQuantity = response.refillQuantity,
            options = response.options.map { RefillAvailabilityListMapper.mapResponseToModel(it) }
        )

    }
}
