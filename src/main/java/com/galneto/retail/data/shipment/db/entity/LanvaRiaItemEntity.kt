/*
 * Defines an item tied to a LanvaRia by copies of its name and location; the default id of 0 makes
 * Room generate the key on insert.
 */
package com.galneto.retail.data.shipment.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class LanvaRiaItemEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var lanvaRiaName: String,
    var lanvaRiaLocation: String,
    var item: String
)
