/*
 * Room row in ignore_articles; the GTIN primary key keeps each article listed once.
 */
package com.galneto.retail.data.filter

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ignore_articles")
@Keep
data class LantaTecEntity(
		@PrimaryKey @ColumnInfo(name = "gtin") val gtin: String
)
