/*
 * Room schema step from version 2 to 3 that drops the three site tables created by the 1-to-2
 * step, deleting all their rows.
 */
package com.galneto.retail.data.organization.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class OrganizationDatabaseMigration2to3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            execSQL("DROP TABLE IF EXISTS 'site'")
            execSQL("DROP TABLE IF EXISTS 'siteChildren'")
            execSQL("DROP TABLE IF EXISTS 'siteForeignLocations'")
        }
    }
}
