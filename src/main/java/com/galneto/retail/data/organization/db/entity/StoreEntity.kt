/*
 * Room row for the store table, one per locationId, holding a name.
 */
package com.galneto.retail.data.organization.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "store")
data class StoreEntity(@PrimaryKey val locationId: String, val name: String)
