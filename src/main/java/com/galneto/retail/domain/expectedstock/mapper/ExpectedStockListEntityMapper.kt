/*
 * Converts stored expected-stock rows into the domain model and translates the grouping enum
 * between the data and domain layers in both directions. Each row is a parent entity plus its GTIN
 * quantity children. mapListEntityToModel is the entry point: it picks one grouping for the whole
 * list, then maps each row and its children in input order. The class holds no state.
 */
package com.galneto.retail.domain.expectedstock.mapper

import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockListEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import com.galneto.retail.domain.expectedstock.model.ExpectedStockListModel
import com.galneto.retail.domain.expectedstock.model.ExpectedStockModel
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType

class ExpectedStockListEntityMapper {

    private fun mapGtinQuantityEntities(items: List<GtinQuantityEntity>) = items.map {
        GtinQuantity(
            gtin = it.gtin,
            quantity = it.quantity
        )
    }

    private fun mapExpectedStockListEntities(expectedStocks: List<ExpectedStockListEntity>): List<ExpectedStockModel> {
        // Totals and GTIN counts are copied as stored, not recomputed from the children, so they
        // can disagree with the size or sum of quantities.
        return expectedStocks.map { listEntity ->
            ExpectedStockModel(
                locationId = listEntity.entity.locationId,
                quantities = mapGtinQuantityEntities(listEntity.gtinQuantities),
                totalQuantity = listEntity.entity.totalQuantity,
                gtinCount = listEntity.entity.gtinCount,
                time = listEntity.entity.time,
            )
        }
    }

    /**
     * Any data value other than CODE or GTIN, UNKNOWN included, becomes NONE.
     */
    fun mapGroupingByDataTypeToModel(dataType: ExpectedStockGroupingByDataType) = when (dataType) {
        ExpectedStockGroupingByDataType.CODE -> StockGroupType.CODE
        ExpectedStockGroupingByDataType.GTIN -> StockGroupType.GTIN
        else -> StockGroupType.NONE
    }

    /**
     * NONE becomes UNKNOWN, so CODE and GTIN round-trip unchanged through both directions.
     */
    fun mapGroupingByModelToDataType(modelType: StockGroupType) = when(modelType) {
        StockGroupType.CODE -> ExpectedStockGroupingByDataType.CODE
        StockGroupType.GTIN -> ExpectedStockGroupingByDataType.GTIN
        else -> ExpectedStockGroupingByDataType.UNKNOWN
    }

    /**
     * Takes the grouping from the first entity only, since all entities are expected to share it.
     * An empty list gives NONE.
     */
    fun mapListEntityToModel(listEntities: List<ExpectedStockListEntity>) = run {
        // assume the groupBy type of each is the same
        val type = listEntities.firstOrNull()?.let { mapGroupingByDataTypeToModel(it.entity.groupingBy) } ?: StockGroupType.NONE
        // After the first row's grouping is taken, the other rows' groupings are ignored.
        ExpectedStockListModel(
            groupingBy = type,
            expectedStock = mapExpectedStockListEntities(listEntities),
        )
    }
}
