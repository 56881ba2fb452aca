/*
 * Room record of search-list sync progress and failure status.
 */
package com.galneto.retail.data.searchlists.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(
    tableName = "SearchListSyncMetaDataEntity",
)
/**
 * id defaults to 1, so records built with the default share one key instead of adding rows.
 */
data class SearchListSyncMetaDataEntity(
    @PrimaryKey
    @ColumnInfo(name = ID)
    var id: Long = 1,
    var retrievedOn: Date?,
    @ColumnInfo(name = COUNT)
    var count: Int,
    var totalCount: Int,
    var isInitialSyncFinished: Boolean = false,
    var isLastSyncFailed: Boolean = false
) {
    /**
     * Constants give the renamed id column and the count column fixed names that queries can
     * reference.
     */
    companion object {
        @Keep
        const val ID = "_id"

        @Keep
        const val COUNT = "count"
    }
}
