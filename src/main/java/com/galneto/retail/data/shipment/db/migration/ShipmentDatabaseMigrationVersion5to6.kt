package com.galneto.retail.data.shipment.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao

/**
 * Renames various tables.
 * Adds `incoming_shipment.expected_quantity` and a few other fields.
 */
class ShipmentDatabaseMigrationVersion5to6(
    versionFrom: Int = 5,
    versionTo: Int = 6,
    private val noticeSelectionDao: JalbeVelSelectionDao,
) : Migration(versionFrom, versionTo) {
    /**
     * Order matters: tables are renamed before new tables reference them, and selections are read
     * before the notice table is dropped.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `incoming_shipment_gtin_quantity` RENAME TO `incoming_shipment_expected_gtin_quantity`")
        database.execSQL("ALTER TABLE `incoming_shipment_sgtin` RENAME TO `incoming_shipment_expected_sgtin`")

        // -> copy all records into the renamed received shipment SGTIN table
        database.execSQL("ALTER TABLE `incoming_shipment_received_shipments` RENAME TO `incoming_shipment_local_received_shipments`")
        // The foreign key names the renamed parent table, so the rename above must run first.
        database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_local_received_shipment_sgtin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `galteRiaId` INTEGER NOT NULL, `sgtin` TEXT NOT NULL, FOREIGN KEY(`galteRiaId`) REFERENCES `incoming_shipment_local_received_shipments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // SELECT * copies by column position, so the old table must have exactly id,
        // galteRiaId and sgtin in that order.
        database.execSQL("INSERT INTO `incoming_shipment_local_received_shipment_sgtin` SELECT * FROM `incoming_shipment_received_shipment_sgtin`;")
        database.execSQL("DROP TABLE `incoming_shipment_received_shipment_sgtin`;")
        // <-

        database.execSQL("ALTER TABLE `incoming_shipment` ADD COLUMN `expected_quantity` INTEGER DEFAULT null")

        // Separate items that are received per SGTIN
        // -> [incoming_shipment_received_sgtin]: shipment_id, sgtin, gtin
        database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_received_sgtin` (`shipment_id` TEXT NOT NULL, `sgtin` TEXT NOT NULL, `gtin` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index names follow Room's index_<table>_<column> pattern, which Room compares against
        // the entity when validating the migrated schema.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_sgtin_shipment_id` ON `incoming_shipment_received_sgtin` (`shipment_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_sgtin_gtin` ON `incoming_shipment_received_sgtin` (`gtin`)")

        // Quantity of received GTINs
        // -> [incoming_shipment_received_gtin_quantity]: shipment_id, gtin, quantity
        database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_received_gtin_quantity` (`shipment_id` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_gtin_quantity_shipment_id` ON `incoming_shipment_received_gtin_quantity` (`shipment_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_gtin_quantity_gtin` ON `incoming_shipment_received_gtin_quantity` (`gtin`)")

        // Previously the selection state was stored with a boolean within the JalbeVel, its now stored separately
        database.query("SELECT `shipment_id` FROM `incoming_shipment_notice` WHERE `selected` = 1").use { c ->
            while (c.moveToNext()) {
                val selectedShipmentId = c.getString(0)
                // Selections are written through the DAO rather than `database`, and this loop
                // must finish before the old notice table is dropped below.
                noticeSelectionDao.setSelected(selectedShipmentId, true)
            }
        }

        // Recreate the notice table with its new columns and an index
        database.execSQL("DROP TABLE `incoming_shipment_notice`")
        // The recreated table starts empty: earlier notice rows are not copied, and the old
        // `selected` column is gone.
        database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_notice` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `sent_quantity` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, `expected` INTEGER NOT NULL, PRIMARY KEY(`shipment_id`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)")
    }
}
