/*
 * Room migration that drops every table named by SyncTableNames, one statement per name; IF EXISTS
 * skips names with no table, and an empty list drops nothing.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.SyncTableNames;

public final class DropTablesMigration extends Migration {
    public DropTablesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
        // Retrieve all table names
        final String[] tableNames = SyncTableNames.getTableNames();

        // Drop each table
        for (String tableName : tableNames) {
            // Each name is appended to the SQL as given, without quoting.
            sqliteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
        }
    }
}
