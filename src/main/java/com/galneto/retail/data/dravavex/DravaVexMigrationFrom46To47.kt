/*
 * Drops every table named in tablesToDrop for the 46 to 47 upgrade; IF EXISTS lets names absent
 * from the database pass without error.
 */
package com.galneto.retail.data.dravavex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galneto.retail.data.db.tablesToDrop

class DravaVexMigrationFrom46To47(
    versionFrom: Int = 46,
    versionTo: Int = 47
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        tablesToDrop.forEach { table ->
            database.execSQL("DROP TABLE IF EXISTS $table")
        }
    }
}
