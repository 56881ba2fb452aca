/*
 * Room migration from schema version 4 to 5 adding the expected flag to incoming_shipment_notice.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Migration4To5 extends Migration {
   public Migration4To5(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   // Uses the default version for each parameter flagged in mask
   public Migration4To5(int startVersion, int endVersion, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 4 : startVersion, (mask & 2) != 0 ? 5 : endVersion);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // SQLite needs a default to add a NOT NULL column, so every existing row gets expected = 1.
      database.execSQL("ALTER TABLE 'incoming_shipment_notice' ADD COLUMN `expected` INTEGER NOT NULL DEFAULT 1");
   }
}
