/*
 * Turns an API response into database rows. Each expected-stock item becomes a parent entity
 * stamped with the response's single grouping, plus one child row per GTIN that carries the
 * parent's id. The response is validated before any row is built.
 */
package com.galneto.retail.domain.expectedstock.mapper

import com.google.gson.JsonParseException
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockListEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity

class ExpectedStockListResponseMapper() {
    /**
     * gtins and quantities are parallel lists paired by index, so gtin i gets quantities[i]. toInt
     * truncates, so 2.7 becomes 2. If quantities is shorter, an IndexOutOfBoundsException is
     * thrown, and extra quantities are ignored.
     */
    private fun toGtinQuantityEntities(
        id: Long,
        gtins: List<String>,
        quantities: List<Number>
    ): List<GtinQuantityEntity> = gtins.mapIndexed { i, gtin ->
        GtinQuantityEntity(
            gtin = gtin,
            quantity = quantities[i].toInt(),
            parentId = id
        )
    }

    @Throws(JsonParseException::class)
    fun mapResponseToListEntities(response: ExpectedStockListResponse): List<ExpectedStockListEntity> {
        // Runs before any mapping, so an exception from validation means no rows are returned.
        response.validate()
        val groupingBy = response.groupingBy
        val expectedStock = response.expectedStock
        val dbEntities = expectedStock.map {
            val entity = ExpectedStockEntity(
                groupingBy = groupingBy,
                locationId = it.locationId,
                totalQuantity = it.totalQuantity,
                gtinCount = it.gtinCount,
                time = it.time
            )
            ExpectedStockListEntity(
                entity = entity,
                gtinQuantities = toGtinQuantityEntities(
                    entity.id,
                    it.gtins,
                    it.quantities
                )
            )
        }
        return dbEntities
    }
}
