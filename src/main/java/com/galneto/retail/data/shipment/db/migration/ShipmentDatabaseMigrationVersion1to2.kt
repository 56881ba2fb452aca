/*
 * Rebuilds the incoming-shipment tables when Room upgrades the database from version 1 to 2. It
 * drops the four existing tables with their rows, then recreates them along with a
 * received-shipment sgtin table, using indexes named in Room's index_<table>_<column> form. Room
 * checks the resulting tables against its entity definitions after migrate returns, so each
 * column's name, type and nullability here must match them exactly.
 */
package com.galneto.retail.data.shipment.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShipmentDatabaseMigrationVersion1to2(
    versionFrom: Int = 1, versionTo: Int = 2,
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping first matters because CREATE TABLE IF NOT EXISTS below would otherwise keep an
        // old-shaped table unchanged.
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_notice'")
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_sgtin'")
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_gtin_quantity'")
        database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_received_shipments'")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_notice` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `sent_quantity` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, `selected` INTEGER NOT NULL, PRIMARY KEY(`shipment_id`))",
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)")
        // The shipment_id foreign key cascades deletes from incoming_shipment. SQLite checks the
        // reference only when rows change, so creating this table does not need the parent to
        // exist.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_sgtin` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT NOT NULL, `sgtin` TEXT NOT NULL, `gtin` TEXT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_shipment_id` ON `incoming_shipment_sgtin` (`shipment_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_gtin` ON `incoming_shipment_sgtin` (`gtin`)")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_gtin_quantity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_shipment_id` ON `incoming_shipment_gtin_quantity` (`shipment_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_gtin` ON `incoming_shipment_gtin_quantity` (`gtin`)")
        // Received-shipment ids use AUTOINCREMENT, which SQLite never reuses, so the sgtin table
        // below can point at them by id.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_received_shipments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipmentIds` TEXT NOT NULL, `locationId` TEXT NOT NULL, `receivedTime` INTEGER NOT NULL, `sgtinCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `log` TEXT)",
        )
        // This table is not dropped first, so an existing one is kept as is. With foreign-key
        // enforcement on, deleting a received-shipments row removes its sgtin rows through the
        // cascade.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `incoming_shipment_received_shipment_sgtin` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `galteRiaId` INTEGER NOT NULL, `sgtin` TEXT NOT NULL, " +
                "FOREIGN KEY(`galteRiaId`) REFERENCES `incoming_shipment_received_shipments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
    }
}
