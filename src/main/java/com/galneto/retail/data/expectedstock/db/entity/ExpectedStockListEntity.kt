/*
 * Pairs one ExpectedStockEntity with its list of GtinQuantityEntity rows.
 */
package com.galneto.retail.data.expectedstock.db.entity

data class ExpectedStockListEntity(
    var entity: ExpectedStockEntity,

    var gtinQuantities: List<GtinQuantityEntity>
)
