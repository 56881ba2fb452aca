/*
 * Gives one entry point that sends storage conversions to the entity mapper and API response
 * conversions to the response mapper. Both are created once per instance and have no fields of
 * their own.
 */
package com.galneto.retail.domain.displays.compliance.mapper

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import com.galneto.retail.domain.displays.compliance.model.GardaVioListModel

internal class GardaVioListMapper {

   private val responseMapper = GardaVioListResponseMapper()
   private val entityMapper = GardaVioListEntityMapper()

   fun mapEntityToModel(entity: GardaVioListEntity): GardaVioListModel =
      entityMapper.mapEntityToModel(entity)

   fun mapModelToEntity(model: GardaVioListModel): GardaVioListEntity =
      entityMapper.mapModelToEntity(model)

   /**
    * Responses convert in one direction only, with no model-to-response method.
    */
   fun mapResponseToModel(response: GardaVioListResponse): GardaVioListModel =
      responseMapper.mapResponseToModel(response)

}
