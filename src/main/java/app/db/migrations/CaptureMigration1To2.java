/*
 * Room migration from schema version 1 to 2 that adds a nullable TEXT column, replacedEpcUris, to
 * the captures table; rows already present read NULL in it.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CaptureMigration1To2 extends Migration {
    // Default-arguments constructor: uses the default versions for the arguments flagged in defaultsMask.
    public CaptureMigration1To2(int startVersion, int endVersion, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 1 picks start version 1 and bit 2 picks end version 2, so a mask of 3 gives
        // versions 1 to 2.
        this((defaultsMask & 1) != 0 ? 1 : startVersion, (defaultsMask & 2) != 0 ? 2 : endVersion);
    }

    public CaptureMigration1To2() {
        this(1, 2);
    }

    public CaptureMigration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE 'captures' ADD COLUMN `replacedEpcUris` TEXT");
    }
}
