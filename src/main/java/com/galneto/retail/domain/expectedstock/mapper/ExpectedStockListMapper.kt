/*
 * Joins the two mappers behind one type. Database rows go to the domain model through the entity
 * mapper, and API responses go to database rows through the response mapper. Each instance creates
 * its own helpers, and neither helper holds state.
 */
package com.galneto.retail.domain.expectedstock.mapper

import com.google.gson.JsonParseException
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockListEntity
import com.galneto.retail.domain.expectedstock.model.ExpectedStockListModel

class ExpectedStockListMapper {

    private val entityMapper = ExpectedStockListEntityMapper()
    private val responseMapper = ExpectedStockListResponseMapper()

    fun mapListEntityToModel(expectedStocks: List<ExpectedStockListEntity>): ExpectedStockListModel {
        return entityMapper.mapListEntityToModel(expectedStocks)
    }

    /**
     * A JsonParseException from the response mapper is not caught here and reaches the caller.
     */
    @Throws(JsonParseException::class)
    fun mapResponseToListEntities(response: ExpectedStockListResponse): List<ExpectedStockListEntity> {
        return responseMapper.mapResponseToListEntities(response)
    }
}
