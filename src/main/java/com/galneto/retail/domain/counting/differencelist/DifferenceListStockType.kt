package com.galneto.retail.domain.counting.differencelist

import com.galneto.retail.domain.expectedstock.model.StockGroupType

/**
 * The stock source a difference list compares against; a `when` expression over it must cover all
 * three cases.
 */
sealed class DifferenceListStockType {

    /** Stock for the given [locationId] */
    data class AnyStock(val locationId: String) : DifferenceListStockType()

    /** Expected stock with the given [grouping] per countable location. */
    data class ExpectedStock(
        val grouping: StockGroupType,
        val countableLocationStocks: List<CountableLocationStock>
    ) : DifferenceListStockType()

    /** There is no stock data */
    object NoStock : DifferenceListStockType()
}
