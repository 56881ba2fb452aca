/*
 * Room row for one search list, keyed by a caller-supplied string id, since autoGenerate is false.
 */
package com.galneto.retail.data.searchlists.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import java.util.Date

/**
 * location, name and description use NOCASE collation, so comparisons and sorts on them ignore
 * letter case; finishedAt is the only nullable date, null while unfinished.
 */
@Keep
@Entity(indices = [Index("id")])
data class SearchListEntity(

    @PrimaryKey(autoGenerate = false)
    var id: String,

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var location: String,

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var name: String,

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var description: String,

    var type: SearchListDataType,

    var createdAt: Date,

    var startDate: Date,

    var endDate: Date,

    var finishedAt: Date?,

    var itemType: SearchListItemDataType,

    var hash: String
)
