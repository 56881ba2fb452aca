/*
 * Converts stored list entities to domain models and back, field by field. Each public method
 * copies time, recordTime and location, then passes the put-on suggestion list to a private
 * helper, which also maps each nested take-off suggestion list. The two directions mirror each
 * other, so a round trip keeps option codes, stars, priorities, checked flags and remarks. Remarks
 * go through a non-null assertion in both directions, so a null remark throws
 * NullPointerException.
 */
package com.galneto.retail.domain.displays.compliance.mapper

import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel
import takeoff.TakeOffSuggestion as TakeOffSuggestionDataModel
import com.galneto.retail.domain.displays.compliance.model.GardaVioListModel
import com.galneto.retail.domain.displays.compliance.model.PutOnSuggestionModel
import com.galneto.retail.domain.displays.compliance.model.TakeOffSuggestionModel

internal class GardaVioListEntityMapper {

    //GardaVioListEntity --> GardaVioListModel
    private fun toPutOnSuggestionModels(entity: List<PutOnSuggestionDbModel>) =
        entity.map {
            // The checked flag comes from storage here, while the response mapper always starts
            // suggestions unchecked.
            PutOnSuggestionModel(
                optionCode = it.optionCode,
                stars = it.stars,
                priority = it.priority,
                checked = it.checked,
                remarks = it.remarks!!,
                takeOffSuggestions = toTakeOffSuggestionModels(it.takeOffSuggestions)
            )
        }

    //GardaVioListModel --> GardaVioListEntity
    private fun toPutOnSuggestionDbModels(model: List<PutOnSuggestionModel>) =
        model.map {
            PutOnSuggestionDbModel(
                optionCode = it.optionCode,
                stars = it.stars,
                priority = it.priority,
                checked = it.checked,
                remarks = it.remarks!!,
                takeOffSuggestions = toTakeOffSuggestionDataModels(it.takeOffSuggestions)
            )
        }

    //TakeOffSuggestionDataModel --> TakeOffSuggestionModel
    private fun toTakeOffSuggestionModels(model: List<TakeOffSuggestionDataModel>) =
        model.map {
            TakeOffSuggestionModel(
                optionCode = it.optionCode,
                priority = it.priority
            )
        }

    //TakeOffSuggestionModel --> TakeOffSuggestionDataModel
    private fun toTakeOffSuggestionDataModels(model: List<TakeOffSuggestionModel>) =
        model.map {
            // The arguments are positional, optionCode then priority, and are read back by name in
            // toTakeOffSuggestionModels.
            TakeOffSuggestionDataModel(
                it.optionCode,
                it.priority
            )
        }

    /**
     * The entity's location field becomes locationId on the model, and mapModelToEntity maps it
     * back.
     */
    fun mapEntityToModel(entity: GardaVioListEntity): GardaVioListModel =
        GardaVioListModel(
            time = entity.time,
            recordTime = entity.recordTime,
            locationId = entity.location,
            putOnSuggestions = toPutOnSuggestionModels(entity.putOnSuggestions)
        )

    /**
     * The model's checked field is a var and is copied here, so any change made to it is written
     * into the stored suggestions.
     */
    fun mapModelToEntity(model: GardaVioListModel): GardaVioListEntity =
        GardaVioListEntity(
            time = model.time,
            recordTime = model.recordTime,
            location = model.locationId,
            putOnSuggestions = this.toPutOnSuggestionDbModels(model.putOnSuggestions)
        )

}
