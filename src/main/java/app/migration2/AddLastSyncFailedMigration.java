/*
 * A Room migration, by default from version 1 to 2, that adds an is_last_sync_failed flag column
 * to the expected_stock_sync_meta_data table.
 */
package app.migration2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddLastSyncFailedMigration extends Migration {
    // Bits 1 and 2 of the mask select the default start and end versions.
    public AddLastSyncFailedMigration(int startVersion, int endVersion, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 3 gives versions 1 and 2, while mask 1 with endVersion 5 gives 1 and
        // 5.
        this((mask & 1) != 0 ? 1 : startVersion, (mask & 2) != 0 ? 2 : endVersion);
    }

    public AddLastSyncFailedMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // The column is NOT NULL, so DEFAULT 0 is what gives rows already in the table a value.
        database.execSQL("ALTER TABLE 'expected_stock_sync_meta_data'  ADD 'is_last_sync_failed' INTEGER NOT NULL DEFAULT 0;");
    }
}
