/*
 * Room migration that drops the three site tables, by default moving from version 2 to 3, and so
 * removes what CreateSiteTablesMigration creates.
 */
package app.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DropSiteTablesMigration extends Migration {
    public DropSiteTablesMigration() {
        super(2, 3);
    }

    public DropSiteTablesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // IF EXISTS lets the migration run even when a table is already absent.
        database.execSQL("DROP TABLE IF EXISTS 'site'");
        database.execSQL("DROP TABLE IF EXISTS 'siteChildren'");
        database.execSQL("DROP TABLE IF EXISTS 'siteForeignLocations'");
    }
}
