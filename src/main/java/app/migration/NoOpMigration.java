/*
 * Room migration that changes nothing in the schema, letting Room step between the given versions.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NoOpMigration extends Migration {
    public NoOpMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
        // no-op
    }
}
