/*
 * Room runs migrate when it opens a database stored at version 7 and the app expects version 8,
 * unless other versions are passed.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds `incoming_shipment_notice.refill_quantity` (JalbeVelEntity.refillQuantity, nullable).
 */
class IncomingShipmentMigration7To8(
    versionFrom: Int = 7,
    versionTo: Int = 8,
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // With no NOT NULL or DEFAULT, existing rows get NULL in the new column, so no row is
        // rewritten.
        database.execSQL("ALTER TABLE 'incoming_shipment_notice' ADD COLUMN `refill_quantity` INTEGER")
    }
}
