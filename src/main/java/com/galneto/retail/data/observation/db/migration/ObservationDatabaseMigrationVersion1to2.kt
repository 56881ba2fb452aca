/*
 * Moves the observation database from schema version 1 to 2 by dropping the observation table and
 * recreating it, so every existing observation row is lost.
 */
package com.galneto.retail.data.observation.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version pair is given by constructor parameters defaulting to 1 and 2, and the class is
 * open, so it can be built or subclassed for other pairs.
 */
open class ObservationDatabaseMigrationVersion1to2(
    versionFrom: Int = 1,
    versionTo: Int = 2
) : Migration(versionFrom, versionTo) {

    /**
     * The new table keys rows on (epc, type), so one epc can hold one row per observation type.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Drop previous Observation table
        database.execSQL("DROP TABLE IF EXISTS 'observation'")

        // Create new Observation table
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `observation` (`epc` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `type` TEXT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`epc`, `type`))"
            )
    }

}
