/*
 * Moves the database from version 2 to 3. It rebuilds the shipment_type and sync metadata tables
 * empty, adds an external_ref column to send_shipment_sgtin, copies shipment ids onto sgtin rows
 * by box code, and indexes the new and existing keys.
 */
package com.galneto.retail.data.shipment.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShipmentDatabaseMigrationVersion2to3(
    versionFrom: Int = 2,
    versionTo: Int = 3,
) : Migration(versionFrom, versionTo) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS 'shipment_type'")
        database.execSQL("DROP TABLE IF EXISTS 'send_shipments_sync_meta_data'")

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `shipment_type` " +
                "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`allowed_destination_type` TEXT NOT NULL, " +
                "`same_root_division_only` INTEGER NOT NULL, " +
                "`requires_description` INTEGER NOT NULL, " +
                "`requires_ptc` INTEGER NOT NULL, " +
                "`requires_external_ref` INTEGER NOT NULL)",
        )
        // _id has no AUTOINCREMENT; SyncMetaDataDao's update queries address only the row with _id
        // 1.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `send_shipments_sync_meta_data` " +
                "(`_id` INTEGER NOT NULL, " +
                "`types_updated` INTEGER, " +
                "`destinations_updated` INTEGER, " +
                "`parcel_templates_updated` INTEGER, " +
                "PRIMARY KEY(`_id`))",
        )
        // Existing rows get NULL in the new column.
        database.execSQL("ALTER TABLE 'send_shipment_sgtin' ADD COLUMN `external_ref` TEXT")
        // Inside the subquery the bare box_code resolves to s.box_code, so each sgtin row takes
        // the shipment_id of a send_shipment with the same box code. Rows with no match keep their
        // value because of the EXISTS filter.
        database.execSQL(
            "UPDATE send_shipment_sgtin SET shipment_id = " +
                "(SELECT s.shipment_id FROM send_shipment s WHERE send_shipment_sgtin.box_code = box_code) " +
                "WHERE EXISTS (SELECT * FROM send_shipment WHERE send_shipment_sgtin.box_code = send_shipment.box_code)",
        )
        // SQLite treats NULLs as distinct in a unique index, so this succeeds even though every
        // external_ref is NULL right after the ALTER above.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_external_ref` ON `send_shipment_sgtin` (`sgtin`, `external_ref`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_external_ref` ON `send_shipment_sgtin` (`external_ref`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_summary_external_ref` ON `send_shipment_summary` (`external_ref`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_shipment_id` ON `send_shipment_sgtin` (`sgtin`, `shipment_id`)")
    }
}
