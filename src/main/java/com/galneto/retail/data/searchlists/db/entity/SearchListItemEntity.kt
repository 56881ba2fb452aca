/*
 * Room row for one item belonging to a search list.
 */
package com.galneto.retail.data.searchlists.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows each item once per list; NOCASE on item makes that key
 * case-insensitive.
 */
@Keep
@Entity(primaryKeys = ["searchListId", "item"])
data class SearchListItemEntity(

    var searchListId: String,

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var item: String,

    var quantity: Int?,

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var action: String?,

    var checked: Boolean = false
)
