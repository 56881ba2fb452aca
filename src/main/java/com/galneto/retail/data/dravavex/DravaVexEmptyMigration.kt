/*
 * Declares a Room migration between two given versions whose migrate step runs nothing on the
 * database.
 */
package com.galneto.retail.data.dravavex

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class DravaVexEmptyMigration(
    versionFrom: Int,
    versionTo: Int
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
