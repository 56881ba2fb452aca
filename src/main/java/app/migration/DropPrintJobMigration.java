/*
 * Room migration that removes the PrintJob table; IF EXISTS lets it run without error when the
 * table is already gone.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DropPrintJobMigration extends Migration {
    public DropPrintJobMigration(
            int startVersion,
            int endVersion
    ) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
        sqliteDatabase.execSQL("DROP TABLE IF EXISTS `PrintJob`");
    }
}
