/*
 * Room schema step from version 1 to 2 that adds three site tables with raw SQL. Each table has a
 * text _id primary key, and the children and foreign-location tables also need a parent_id.
 */
package com.galneto.retail.data.organization.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class OrganizationDatabaseMigration1to2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets each statement run without failing when its table is already present.
        database.run {
            // Only _id, type, subtype and name are required; the address fields and the REAL
            // latitude and longitude may be null.
            execSQL(
                    "CREATE TABLE IF NOT EXISTS `site` (`_id` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                            "`subtype` TEXT NOT NULL, `name` TEXT NOT NULL, `store_code` TEXT, `address` TEXT, " +
                            "`zipCode` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, " +
                            "PRIMARY KEY(`_id`))"
            )
            // This table has the same columns as site plus parent_id, and no foreign key ties
            // parent_id to another table.
            execSQL(
                    "CREATE TABLE IF NOT EXISTS `siteChildren` (`_id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, " +
                            "`type` TEXT NOT NULL, `subtype` TEXT NOT NULL, `name` TEXT NOT NULL, `store_code` TEXT, " +
                            "`address` TEXT, `zipCode` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, " +
                            "`longitude` REAL, PRIMARY KEY(`_id`))"
            )
            execSQL(
                    "CREATE TABLE IF NOT EXISTS `siteForeignLocations` (`_id` TEXT NOT NULL, " +
                            "`parent_id` TEXT NOT NULL, `type` TEXT NOT NULL, `subtype` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, `store_code` TEXT, `address` TEXT, `zipCode` TEXT, " +
                            "`city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, " +
                            "PRIMARY KEY(`_id`))"
            )
        }
    }
}
