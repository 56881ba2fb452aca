/*
 * Defines one LanvaRia row, keyed by the name and location pair, so one name may recur at several
 * locations, with date and item type columns stored through converters.
 */
package com.galneto.retail.data.shipment.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import com.galneto.retail.data.shipment.shared.model.outgoing.LanvaRiaItemDataType
import java.util.Date

@Keep
@Entity(primaryKeys = ["name", "location"])
data class LanvaRiaEntity(
    var name: String,
    var location: String,
    var startDate: Date,
    var endDate: Date,
    var itemType: LanvaRiaItemDataType
)
