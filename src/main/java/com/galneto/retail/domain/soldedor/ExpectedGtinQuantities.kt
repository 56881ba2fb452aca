package com.galneto.retail.domain.soldedor

import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.expectedstock.model.StockGroupType

/**
 * Expected GTIN quantities per location, with the grouping the expected articles are stored under.
 */
data class ExpectedGtinQuantities(
    val groupingType: StockGroupType,
    val stocks: List<CountableLocationStock>
)
