package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds `incoming_shipment_local_received_shipments.useCase` (LocalGalteRiaEntity.useCase, not null).
 * Rows stored before were all received shipments, so they get RECEIVED_SHIPMENTS.
 */
class IncomingShipmentMigration8To9(
    versionFrom: Int = 8,
    versionTo: Int = 9,
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'incoming_shipment_local_received_shipments' ADD COLUMN `useCase` TEXT NOT NULL DEFAULT 'RECEIVED_SHIPMENTS'")
    }
}
