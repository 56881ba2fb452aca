/*
 * A lighter view of a record, holding only its name and date range.
 */
package com.galneto.retail.domain.shipments.lanvaria.model

import java.util.Date

data class LanvaRiaSummaryModel(
    val name: String,
    val startDate: Date,
    val endDate: Date
)
