/*
 * Adds is_last_sync_failed to expected_stock_sync_meta_data for the 1 to 2 upgrade; existing rows
 * get 0, since a NOT NULL column added to a table needs a default.
 */
package com.galneto.retail.data.expectedstock.db.dao.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ExpectedStockDatabaseMigrationVersion1to2(
    versionFrom: Int = 1,
    versionTo: Int = 2
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE 'expected_stock_sync_meta_data' " +
                " ADD 'is_last_sync_failed' INTEGER NOT NULL DEFAULT 0;"
        )
    }
}
