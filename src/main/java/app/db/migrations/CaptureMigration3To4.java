/*
 * Room migration from schema version 3 to 4 that adds a nullable TEXT column, extraPayload, to the
 * captures table; rows already present read NULL in it.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CaptureMigration3To4 extends Migration {
    // Default-arguments constructor: uses the default versions for the arguments flagged in defaultsMask.
    public CaptureMigration3To4(int startVersion, int endVersion, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 1 picks start version 3 and bit 2 picks end version 4, so a mask of 2 with
        // startVersion 1 gives 1 to 4.
        this((defaultsMask & 1) != 0 ? 3 : startVersion, (defaultsMask & 2) != 0 ? 4 : endVersion);
    }

    public CaptureMigration3To4() {
        this(3, 4);
    }

    public CaptureMigration3To4(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE 'captures' ADD COLUMN `extraPayload` TEXT");
    }
}
