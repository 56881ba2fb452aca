/*
 * Upgrades the expected stock database from 2 to 3 by dropping its three tables and creating them
 * again empty, so no stored rows survive. The drops come first so that CREATE TABLE IF NOT EXISTS
 * always builds the new column sets instead of keeping an older table.
 */
package com.galneto.retail.data.expectedstock.db.dao.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ExpectedStockDatabaseMigrationVersion2to3(
    versionFrom: Int = 2,
    versionTo: Int = 3
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS 'expected_stock_list' ")
        database.execSQL("DROP TABLE IF EXISTS 'expected_stock_gtin_quantity' ")
        database.execSQL("DROP TABLE IF EXISTS 'expected_stock_sync_meta_data' ")

        // AUTOINCREMENT stops SQLite from reusing the _id of a deleted row.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                "`expected_stock_list` (" +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`groupingBy` TEXT NOT NULL, " +
                "`location_id` TEXT NOT NULL, " +
                "`totalQuantity` INTEGER NOT NULL, " +
                "`gtinCount` INTEGER NOT NULL, " +
                "`time` INTEGER NOT NULL" +
                ")"
        )

        // gtin alone is the key, so each GTIN holds one quantity row, and _id here is a plain
        // required column.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                "`expected_stock_gtin_quantity` (" +
                "`gtin` TEXT NOT NULL, " +
                "`quantity` INTEGER NOT NULL, " +
                "`_id` INTEGER NOT NULL, " +
                "PRIMARY KEY(`gtin`)" +
                ")"
        )

        // retrieved_on is the only nullable column, and is_last_sync_failed has no default here,
        // so inserts must supply it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                "`expected_stock_sync_meta_data` (" +
                "`_id` INTEGER NOT NULL, " +
                "`retrieved_on` INTEGER, " +
                "`is_last_sync_failed` INTEGER NOT NULL, " +
                "PRIMARY KEY(`_id`)" +
                ")"
        )
    }
}
