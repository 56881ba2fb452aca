/*
 * Room migration that creates three site tables, by default moving the schema from version 1 to 2.
 * migrate runs three CREATE TABLE statements in order. The two child tables repeat the site column
 * set and add a required parent_id, but no foreign key links them to site.
 */
package app.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class CreateSiteTablesMigration extends Migration {
    public CreateSiteTablesMigration() {
        super(1, 2);
    }

    /**
     * Lets the same table creation be registered for a different version step.
     */
    public CreateSiteTablesMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // IF NOT EXISTS turns a rerun into a no-op when the table is already present, and an
        // existing table with other columns is left unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS `site` (`_id` TEXT NOT NULL, `type` TEXT NOT NULL, `subtype` TEXT NOT NULL, `name` TEXT NOT NULL, `store_code` TEXT, `address` TEXT, `zipCode` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`_id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `siteChildren` (`_id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `type` TEXT NOT NULL, `subtype` TEXT NOT NULL, `name` TEXT NOT NULL, `store_code` TEXT, `address` TEXT, `zipCode` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`_id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `siteForeignLocations` (`_id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `type` TEXT NOT NULL, `subtype` TEXT NOT NULL, `name` TEXT NOT NULL, `store_code` TEXT, `address` TEXT, `zipCode` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`_id`))");
    }
}
