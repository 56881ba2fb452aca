package com.galneto.retail.data.organization.db.entity

import androidx.room.Entity

/**
 * Room maps each property to a non-null column of the store table.
 */
@Entity(tableName = "store")
data class StoreEntity(val locationId: String, val name: String)
