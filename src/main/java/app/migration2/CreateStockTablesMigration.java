/*
 * A Room migration, by default from version 2 to 3, that drops the three expected-stock tables and
 * recreates them empty with their current columns. Any data they held is discarded rather than
 * converted.
 */
package app.migration2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateStockTablesMigration extends Migration {
    // Bits 1 and 2 of the mask select the default start and end versions.
    public CreateStockTablesMigration(int startVersion, int endVersion, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 3 yields versions 2 and 3, while mask 0 keeps both arguments.
        this((mask & 1) != 0 ? 2 : startVersion, (mask & 2) != 0 ? 3 : endVersion);
    }

    public CreateStockTablesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // Dropping first makes the CREATE IF NOT EXISTS statements below build the new layout
        // instead of leaving an old table in place.
        database.execSQL("DROP TABLE IF EXISTS 'expected_stock_list' ");
        database.execSQL("DROP TABLE IF EXISTS 'expected_stock_gtin_quantity' ");
        database.execSQL("DROP TABLE IF EXISTS 'expected_stock_sync_meta_data' ");
        database.execSQL("CREATE TABLE IF NOT EXISTS `expected_stock_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupingBy` TEXT NOT NULL, `location_id` TEXT NOT NULL, `totalQuantity` INTEGER NOT NULL, `gtinCount` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `expected_stock_gtin_quantity` (`gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`gtin`))");
        // is_last_sync_failed is NOT NULL with no default here, so later inserts must supply it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `expected_stock_sync_meta_data` (`_id` INTEGER NOT NULL, `retrieved_on` INTEGER, `is_last_sync_failed` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
}
