/*
 * Room migration from schema version 1 to 2 that rebuilds the incoming-shipment tables. migrate
 * drops four tables if present and then recreates them with their indexes, so any rows they held
 * are lost, not converted. It also creates incoming_shipment_received_shipment_sgtin, whose rows
 * point at received-shipment rows. The four-argument constructor fills in default versions when
 * its mask asks for them.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Migration1To2 extends Migration {
   public Migration1To2(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   // Uses the default version for each parameter flagged in mask
   public Migration1To2(int startVersion, int endVersion, int mask, DefaultConstructorMarker marker) {
      // Bit 1 of mask picks start version 1 and bit 2 picks end version 2; for example mask 3
      // gives (1, 2), and mask 2 with startVersion 5 gives (5, 2).
      this((mask & 1) != 0 ? 1 : startVersion, (mask & 2) != 0 ? 2 : endVersion);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // Dropping first lets the CREATE IF NOT EXISTS statements below apply the new column layout;
      // without the drop an older table of the same name would be kept unchanged.
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_notice'");
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_sgtin'");
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_gtin_quantity'");
      database.execSQL("DROP TABLE IF EXISTS 'incoming_shipment_received_shipments'");
      // shipment_id is the primary key, so a repeated id is rejected; source, destination, status
      // and selected must always be given.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_notice` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `sent_quantity` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, `selected` INTEGER NOT NULL, PRIMARY KEY(`shipment_id`))");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)");
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_sgtin` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT NOT NULL, `sgtin` TEXT NOT NULL, `gtin` TEXT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_shipment_id` ON `incoming_shipment_sgtin` (`shipment_id`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_sgtin_gtin` ON `incoming_shipment_sgtin` (`gtin`)");
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_gtin_quantity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_shipment_id` ON `incoming_shipment_gtin_quantity` (`shipment_id`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_gtin_quantity_gtin` ON `incoming_shipment_gtin_quantity` (`gtin`)");
      // shipmentIds is held in a single TEXT value, and log is the only nullable column.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_received_shipments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipmentIds` TEXT NOT NULL, `locationId` TEXT NOT NULL, `receivedTime` INTEGER NOT NULL, `sgtinCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `log` TEXT)");
      // Deleting a received-shipment row cascades to the rows here whose galteRiaId holds its id,
      // provided SQLite foreign keys are enabled.
      database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_received_shipment_sgtin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `galteRiaId` INTEGER NOT NULL, `sgtin` TEXT NOT NULL, FOREIGN KEY(`galteRiaId`) REFERENCES `incoming_shipment_received_shipments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
   }
}
