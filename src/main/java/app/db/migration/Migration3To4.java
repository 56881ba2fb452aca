/*
 * Room migration from schema version 3 to 4 that drops and recreates the incoming-shipment tables,
 * discarding their rows. Unlike the layout made in the 1-to-2 step, incoming_shipment_notice now
 * allows a null source. A full incoming_shipment table is added with a status index, keyed on the
 * shipment_id that the sgtin and quantity tables refer to. The received-shipment tables are left
 * untouched.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Migration3To4 extends Migration {
   public Migration3To4(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   // Uses the default version for each parameter flagged in mask
   public Migration3To4(int startVersion, int endVersion, int mask, DefaultConstructorMarker marker) {
      // Defaults here are 3 and 4; mask 2 with startVersion 1 gives (1, 4).
      this((mask & 1) != 0 ? 3 : startVersion, (mask & 2) != 0 ? 4 : endVersion);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // All four tables are dropped before any is created, so each CREATE IF NOT EXISTS below
      // builds the new layout rather than keeping an old one.
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_notice'");
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment'");
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_sgtin'");
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_gtin_quantity'");
      // source has lost its NOT NULL constraint compared with the version-2 layout.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_notice` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `sent_quantity` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, `selected` INTEGER NOT NULL, PRIMARY KEY(`shipment_id`))");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)");
      // The foreign key names incoming_shipment, which is created further down; SQLite checks the
      // referenced table only when rows are written.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_sgtin` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT NOT NULL, `sgtin` TEXT NOT NULL, `gtin` TEXT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_shipment_id` ON `incoming_shipment_sgtin` (`shipment_id`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_gtin` ON `incoming_shipment_sgtin` (`gtin`)");
      // Most timestamps and counts here are nullable; only shipment_id and status are required.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT, `destination` TEXT, `description` TEXT, `status` TEXT NOT NULL, `shipment_type` TEXT, `ptcName` TEXT, `created_time` INTEGER, `record_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `in_transit_time` INTEGER, `expected_delivery_time` INTEGER, `received_time` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, PRIMARY KEY(`shipment_id`))");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_status` ON `incoming_shipment` (`status`)");
      // As with the sgtin table, deleting a shipment cascades to its quantity rows when foreign
      // keys are enforced.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_gtin_quantity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_shipment_id` ON `incoming_shipment_gtin_quantity` (`shipment_id`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_gtin` ON `incoming_shipment_gtin_quantity` (`gtin`)");
   }
}
