/*
 * Room migration that adds two nullable text columns, contextBarcodeValue and contextBarcodeType,
 * to PrintJob, so existing rows get NULL in both; the caller picks the version pair.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddPrintJobContextMigration extends Migration {
    public AddPrintJobContextMigration(
            int startVersion,
            int endVersion
    ) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
        // Each ALTER adds only one column because SQLite accepts one column per statement.
        sqliteDatabase.execSQL("ALTER TABLE `PrintJob` ADD COLUMN `contextBarcodeValue` TEXT DEFAULT NULL");
        sqliteDatabase.execSQL("ALTER TABLE `PrintJob` ADD COLUMN `contextBarcodeType` TEXT DEFAULT NULL");
    }
}
