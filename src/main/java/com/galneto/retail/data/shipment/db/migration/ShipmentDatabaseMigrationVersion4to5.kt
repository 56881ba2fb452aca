/*
 * Adds an expected flag column to incoming_shipment_notice without touching existing rows.
 */
package com.galneto.retail.data.shipment.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShipmentDatabaseMigrationVersion4to5(
    versionFrom: Int = 4,
    versionTo: Int = 5,
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite requires a non-null default when adding a NOT NULL column, so every existing row
        // gets 1.
        database.execSQL("ALTER TABLE 'incoming_shipment_notice' ADD COLUMN `expected` INTEGER NOT NULL DEFAULT 1")
    }
}
