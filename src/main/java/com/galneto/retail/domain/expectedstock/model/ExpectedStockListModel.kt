/*
 * Domain form of a list: one grouping shared by every entry.
 */
package com.galneto.retail.domain.expectedstock.model

data class ExpectedStockListModel(
    val groupingBy: StockGroupType,
    val expectedStock: List<ExpectedStockModel>
)
