/*
 * Turns an API list response into the domain model. It validates the response first, then
 * validates each put-on suggestion before copying its fields. Nested take-off suggestions are
 * copied by option code and priority. Every suggestion from a response starts unchecked, and a
 * null remark throws NullPointerException.
 */
package com.galneto.retail.domain.displays.compliance.mapper

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse
import com.galneto.retail.data.gardavio.api.model.PutOnSuggestionApiModel
import takeoff.TakeOffSuggestion as TakeOffSuggestionDataModel
import com.galneto.retail.domain.displays.compliance.model.GardaVioListModel
import com.galneto.retail.domain.displays.compliance.model.PutOnSuggestionModel
import com.galneto.retail.domain.displays.compliance.model.TakeOffSuggestionModel

internal class GardaVioListResponseMapper {

    private fun toPutOnSuggestionModels(response: List<PutOnSuggestionApiModel>) =
        response.map {
            // This runs for each element before its fields are read, so any exception it raises
            // ends the whole mapping and returns no partial model.
            it.validate()
            // checked is always false here, while the entity mapper keeps stored values.
            PutOnSuggestionModel(
                optionCode = it.optionCode,
                stars = it.stars,
                priority = it.priority,
                remarks = it.remarks!!,
                takeOffSuggestions = toTakeOffSuggestionModels(it.takeOffSuggestions),
                checked = false
            )
        }

    private fun toTakeOffSuggestionModels(response: List<TakeOffSuggestionDataModel>) =
        response.map {
            TakeOffSuggestionModel(
                optionCode = it.optionCode,
                priority = it.priority
            )
        }

    fun mapResponseToModel(response: GardaVioListResponse): GardaVioListModel {
        // The top-level check runs before any suggestion is validated or mapped.
        response.validate()
        return GardaVioListModel(
            time = response.time,
            recordTime = response.recordTime,
            locationId = response.locationId,
            putOnSuggestions = toPutOnSuggestionModels(response.putOnSuggestions)
        )
    }

}
