/*
 * Moves the database from version 3 to 4 by dropping the notice, shipment, sgtin and gtin-quantity
 * tables with all their rows and recreating them. The recreated set now includes
 * incoming_shipment, the parent that the sgtin and gtin-quantity foreign keys point at. The
 * received-shipment tables are left alone, so their rows survive. Room compares the recreated
 * tables with its entity definitions afterwards, so each column and index here must match them.
 */
package com.galneto.retail.data.shipment.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShipmentDatabaseMigrationVersion3to4(
    versionFrom: Int = 3,
    versionTo: Int = 4,
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Every drop comes before its create, since CREATE TABLE IF NOT EXISTS would otherwise
        // keep the old layout.
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_notice'")
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment'")
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_sgtin'")
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_gtin_quantity'")
        // source is nullable here while destination, status and selected stay NOT NULL, so inserts
        // must supply those three.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_notice` " +
                "(`shipment_id` TEXT NOT NULL, " +
                "`box_code` TEXT, " +
                "`external_ref` TEXT, " +
                "`source` TEXT, " +
                "`destination` TEXT NOT NULL, " +
                "`status` TEXT NOT NULL, " +
                "`shipment_type` TEXT, " +
                "`created_time` INTEGER, " +
                "`last_modified_time` INTEGER, " +
                "`ready_to_ship_time` INTEGER, " +
                "`sent_quantity` INTEGER, " +
                "`received_accuracy` REAL, " +
                "`received_quantity` INTEGER, " +
                "`selected` INTEGER NOT NULL, " +
                "PRIMARY KEY(`shipment_id`))",
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)")
        // This table is created before its parent incoming_shipment, which SQLite allows because a
        // foreign key is resolved only when rows change.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_sgtin` " +
                "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`shipment_id` TEXT NOT NULL, " +
                "`sgtin` TEXT NOT NULL, " +
                "`gtin` TEXT NOT NULL, " +
                "FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_shipment_id` ON `incoming_shipment_sgtin` (`shipment_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_gtin` ON `incoming_shipment_sgtin` (`gtin`)")
        // shipment_id is the text primary key that the child tables reference. With enforcement
        // on, deleting a shipment cascades to its sgtin and gtin-quantity rows.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment` (" +
                "`shipment_id` TEXT NOT NULL, " +
                "`box_code` TEXT, " +
                "`external_ref` TEXT, " +
                "`source` TEXT, " +
                "`destination` TEXT, " +
                "`description` TEXT, " +
                "`status` TEXT NOT NULL, " +
                "`shipment_type` TEXT, " +
                "`ptcName` TEXT, " +
                "`created_time` INTEGER, " +
                "`record_time` INTEGER, " +
                "`last_modified_time` INTEGER, " +
                "`ready_to_ship_time` INTEGER, " +
                "`in_transit_time` INTEGER, " +
                "`expected_delivery_time` INTEGER, " +
                "`received_time` INTEGER, " +
                "`received_accuracy` REAL, " +
                "`received_quantity` INTEGER, " +
                "PRIMARY KEY(`shipment_id`))",
        )
        // The index name follows Room's index_<table>_<column> form, which its schema check
        // expects.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_status` ON `incoming_shipment` (`status`)")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_gtin_quantity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`shipment_id` TEXT NOT NULL, " +
                "`gtin` TEXT NOT NULL, " +
                "`quantity` INTEGER NOT NULL, " +
                "FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        // Both indexes on this table, by shipment_id and by gtin, have to be recreated because
        // dropping a table also drops its indexes.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_shipment_id` ON `incoming_shipment_gtin_quantity` (`shipment_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_gtin` ON `incoming_shipment_gtin_quantity` (`gtin`)")
    }
}
