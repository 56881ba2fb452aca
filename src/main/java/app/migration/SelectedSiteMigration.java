/*
 * Room migration that copies the selected site id from the SelectedSite table into shared
 * preferences and leaves the table as it is.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;
import android.database.Cursor;

public final class SelectedSiteMigration extends Migration {
    private final Context context;

    public SelectedSiteMigration(
            Context context,
            int startVersion,
            int endVersion
    ) {
        super(startVersion, endVersion);
        this.context = context;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
        try (Cursor cursor = sqliteDatabase.query("SELECT * FROM SelectedSite")) {
            // Every row writes the same key, so when there are several rows the last one read
            // wins; when there are no rows nothing is written.
            while (cursor.moveToNext()) {
                // Index 1 is the second column in the table's own order, as SELECT * returns the
                // columns.
                final var selectedSiteId = cursor.getString(1);
                context
                        .getSharedPreferences("selected_site_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putString("selected_site_id", selectedSiteId)
                        .apply();
            }
        }
    }
}
