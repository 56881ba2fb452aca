/*
 * Declares the Room database for search lists, their items and a sync-metadata record, plus one
 * read-only database view, and exposes a single DAO for access; Room generates the implementation.
 */
package com.galneto.retail.data.searchlists.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter as DateTypeConverter
import com.galneto.retail.data.searchlists.db.converter.SearchListDataTypeConverter
import com.galneto.retail.data.searchlists.db.converter.SearchListItemDataTypeConverter
import com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao

/**
 * Converters listed here apply to every entity, view and DAO in this database, so Date and the
 * list and item data-type fields can be stored as columns.
 */
@TypeConverters(
    DateTypeConverter::class,
    SearchListDataTypeConverter::class,
    SearchListItemDataTypeConverter::class
)
/**
 * Room runs the auto-migrations in sequence, so a version 7 database reaches 9 through 8;
 * exportSchema writes the schema files these migrations are computed from.
 */
@Database(
    entities = [
        SearchListEntity::class,
        SearchListItemEntity::class,
        SearchListSyncMetaDataEntity::class
    ],
    views = [PrepareItemCheckedObservationEntity::class],
    version = 9,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9)
    ]
)
abstract class SearchListDatabase : RoomDatabase() {

    abstract val searchListsDao: SearchListsDao

    /**
     * The empty companion object allows extension functions on SearchListDatabase.Companion.
     */
    companion object
}
