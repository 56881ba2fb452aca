/*
 * Room migration that rebuilds the observation table from scratch. migrate drops any existing
 * table and creates it again with epc and type as a composite primary key, so rows present before
 * the migration are not carried over.
 */
package app.observation.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ObservationMigration extends Migration {

    public ObservationMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }


    /**
     * Kotlin default-argument form: mask bit 1 replaces startVersion with 1 and bit 2 replaces
     * endVersion with 2, so mask 3 gives a migration from 1 to 2.
     */
    public ObservationMigration(int startVersion, int endVersion, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? 1 : startVersion, (defaultsMask & 2) != 0 ? 2 : endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "database");

        String sql = "DROP TABLE IF EXISTS 'observation'";

        db.execSQL(sql);

        db.execSQL("CREATE TABLE IF NOT EXISTS `observation` (`epc` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `type` TEXT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`epc`, `type`))");
    }
}
