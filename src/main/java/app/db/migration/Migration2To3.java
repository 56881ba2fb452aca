/*
 * Room migration from schema version 2 to 3 for the send-shipment tables. It recreates
 * shipment_type and send_shipments_sync_meta_data, adds external_ref to send_shipment_sgtin,
 * copies shipment ids in by box code and then adds indexes.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Migration2To3 extends Migration {
   public Migration2To3(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   // Uses the default version for each parameter flagged in mask
   public Migration2To3(int startVersion, int endVersion, int mask, DefaultConstructorMarker marker) {
      // Defaults here are 2 and 3; mask 1 with endVersion 7 gives (2, 7).
      this((mask & 1) != 0 ? 2 : startVersion, (mask & 2) != 0 ? 3 : endVersion);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("DROP TABLE IF EXISTS 'shipment_type'");
      database.execSQL("DROP TABLE IF EXISTS 'send_shipments_sync_meta_data'");
      database.execSQL("CREATE TABLE IF NOT EXISTS `shipment_type` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `allowed_destination_type` TEXT NOT NULL, `same_root_division_only` INTEGER NOT NULL, `requires_description` INTEGER NOT NULL, `requires_ptc` INTEGER NOT NULL, `requires_external_ref` INTEGER NOT NULL)");
      database.execSQL("CREATE TABLE IF NOT EXISTS `send_shipments_sync_meta_data` (`_id` INTEGER NOT NULL, `types_updated` INTEGER, `destinations_updated` INTEGER, `parcel_templates_updated` INTEGER, PRIMARY KEY(`_id`))");
      // The column is added before the indexes that name it; existing rows get NULL.
      database.execSQL("ALTER TABLE 'send_shipment_sgtin' ADD COLUMN `external_ref` TEXT");
      // Each sgtin row whose box_code matches a send_shipment row takes that shipment's
      // shipment_id; the EXISTS filter leaves unmatched rows as they are, since the subquery alone
      // would set them to NULL.
      database.execSQL("UPDATE send_shipment_sgtin SET shipment_id = (SELECT s.shipment_id FROM send_shipment s WHERE send_shipment_sgtin.box_code = box_code) WHERE EXISTS (SELECT * FROM send_shipment WHERE send_shipment_sgtin.box_code = send_shipment.box_code)");
      // SQLite treats NULLs as distinct in a unique index, so existing rows, all with a NULL
      // external_ref, do not clash on sgtin.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_external_ref` ON `send_shipment_sgtin` (`sgtin`, `external_ref`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_external_ref` ON `send_shipment_sgtin` (`external_ref`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_summary_external_ref` ON `send_shipment_summary` (`external_ref`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_shipment_id` ON `send_shipment_sgtin` (`sgtin`, `shipment_id`)");
   }
}
