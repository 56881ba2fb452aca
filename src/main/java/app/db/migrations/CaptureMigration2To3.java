/*
 * Room migration from schema version 2 to 3 that adds a nullable TEXT column, errorDescription, to
 * the captures table; rows already present read NULL in it.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CaptureMigration2To3 extends Migration {
    // Default-arguments constructor: uses the default versions for the arguments flagged in defaultsMask.
    public CaptureMigration2To3(int startVersion, int endVersion, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 1 picks start version 2 and bit 2 picks end version 3, so a mask of 1 with
        // endVersion 7 gives 2 to 7.
        this((defaultsMask & 1) != 0 ? 2 : startVersion, (defaultsMask & 2) != 0 ? 3 : endVersion);
    }

    public CaptureMigration2To3() {
        this(2, 3);
    }

    public CaptureMigration2To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE 'captures' ADD COLUMN `errorDescription` TEXT");
    }
}
