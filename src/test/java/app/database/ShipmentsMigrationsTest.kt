/*
 * Builds a version 7 shipments database and checks that Room opens it through the migrations from
 * Migrations.INSTANCE. Room first creates the file with the current schema, then plain SQLite
 * rewrites the notice and received-shipment tables into their older shape, adds one row to each
 * and sets the version to 7. Reopening through Room runs the migrations, and the test checks the
 * version and that both rows survive, with the migration-filled useCase and the new
 * refill_quantity column left null.
 */
package app.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shipments database of an older install opens through the migrations AppDatabases gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShipmentsMigrationsTest {

    /** A version 9 file, turned back into version 7: the notice and received-shipment tables lose their newer columns. */
    private fun writeVersion7ShipmentsDb(context: Application) {
        // Room opens nothing when built; asking for writableDatabase creates the file and its
        // tables before it is closed.
        Room.databaseBuilder(context, ShipmentsDatabase::class.java, "shipments-db").build().apply {
            openHelper.writableDatabase
            close()
        }
        // Plain SQLiteDatabase, not Room, so no schema check or migration runs while the tables
        // are rewritten.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("shipments-db").path, null, SQLiteDatabase.OPEN_READWRITE)
        db.execSQL("DROP TABLE `incoming_shipment_notice`")
        // This older notice table has no refill_quantity column, which the migrations must add.
        db.execSQL("CREATE TABLE `incoming_shipment_notice` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `sent_quantity` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, `expected` INTEGER NOT NULL, `in_transit_time` INTEGER, `expected_delivery_time` INTEGER, PRIMARY KEY(`shipment_id`))")
        // Dropping the table also dropped its indices, so the status index of the older schema is
        // made again.
        db.execSQL("CREATE INDEX `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)")
        // The sgtin table refers to the received-shipments table by foreign key, so it is dropped
        // first and created again after it.
        db.execSQL("DROP TABLE `incoming_shipment_local_received_shipment_sgtin`")
        db.execSQL("DROP TABLE `incoming_shipment_local_received_shipments`")
        // The older received-shipments table has no useCase column; the migrations must add it and
        // fill it for existing rows.
        db.execSQL("CREATE TABLE `incoming_shipment_local_received_shipments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipmentIds` TEXT NOT NULL, `locationId` TEXT NOT NULL, `receivedTime` INTEGER NOT NULL, `sgtinCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `log` TEXT)")
        db.execSQL("CREATE TABLE `incoming_shipment_local_received_shipment_sgtin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `galteRiaId` INTEGER NOT NULL, `sgtin` TEXT NOT NULL, FOREIGN KEY(`galteRiaId`) REFERENCES `incoming_shipment_local_received_shipments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Only the NOT NULL columns are given, so every other column of the row starts as NULL.
        db.execSQL("INSERT INTO incoming_shipment_notice (shipment_id, destination, status, expected) VALUES (?, ?, ?, ?)", arrayOf<Any>("n-1", "store-1", "IN_TRANSIT", 1))
        db.execSQL("INSERT INTO incoming_shipment_local_received_shipments (shipmentIds, locationId, receivedTime, sgtinCount, status) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("[\"n-1\"]", "store-1", 1000L, 3, "PENDING"))
        // With the file at version 7, Room sees an older database on the next open and runs the 7
        // to 8 and 8 to 9 migrations in turn.
        db.version = 7
        db.close()
    }

    @Test
    fun version7ShipmentsDbIsMigratedTo9KeepingItsRows() {
        val context = RuntimeEnvironment.getApplication()
        writeVersion7ShipmentsDb(context)
        val migrations = Migrations.INSTANCE

        // Opening runs 7->8 and 8->9; Room then checks the result against the version 9 entities.
        val db = Room.databaseBuilder(context, ShipmentsDatabase::class.java, "shipments-db")
            .addMigrations(migrations.createShipmentMigration6To7(), migrations.createShipmentMigration7To8(), migrations.createShipmentMigration8To9())
            .build().openHelper.writableDatabase

        assertEquals(9, db.version)
        db.query("SELECT useCase, sgtinCount FROM incoming_shipment_local_received_shipments").use { c ->
            assertTrue(c.moveToFirst())
            // The row written with no useCase now reads RECEIVED_SHIPMENTS, and its sgtinCount of
            // 3 is kept.
            assertEquals("RECEIVED_SHIPMENTS", c.getString(0))
            assertEquals(3, c.getInt(1))
        }
        db.query("SELECT shipment_id, refill_quantity FROM incoming_shipment_notice").use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("n-1", c.getString(0))
            // The column added by the migrations holds NULL for the carried row.
            assertTrue(c.isNull(1))
        }
        db.close()
    }
}
