/*
 * Upgrades the shipment database schema from version 6 to 7 by adding two nullable integer time
 * columns to incoming_shipment_notice; existing rows get null.
 */
package com.galneto.retail.data.shipment.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShipmentDatabaseMigrationVersion6to7(
    versionFrom: Int = 6,
    versionTo: Int = 7,
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite adds only one column per ALTER TABLE, hence two statements.
        database.execSQL("ALTER TABLE 'incoming_shipment_notice' ADD COLUMN `in_transit_time` INTEGER")
        database.execSQL("ALTER TABLE 'incoming_shipment_notice' ADD COLUMN `expected_delivery_time` INTEGER")
    }
}
