/*
 * One record with its date range, its item type and the items built from its item strings.
 */
package com.galneto.retail.domain.shipments.lanvaria.model

import java.util.Date

data class LanvaRiaModel(
    val name: String,
    val location: String,
    val startDate: Date,
    val endDate: Date,
    val itemType: LanvaRiaItemType,
    val items: List<LanvaRiaItemModel>
)
