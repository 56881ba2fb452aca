/*
 * Domain grouping of a list. NONE covers an empty list and any unrecognized data grouping.
 */
package com.galneto.retail.domain.expectedstock.model

enum class StockGroupType {
    GTIN,
    CODE,
    NONE
}
