/*
 * Stock expected at one location and time, with stored totals and per-GTIN quantities.
 */
package com.galneto.retail.domain.expectedstock.model

import java.util.Date

data class ExpectedStockModel(
    val locationId: String,
    val time: Date,
    val totalQuantity: Int,
    val gtinCount: Int,
    val quantities: List<GtinQuantity>
)
