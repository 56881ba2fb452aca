package app.db.migrations;

import Ok.g_2;

public final class CaptureMigration2To3 extends B1.b_2 {
    // Default-arguments constructor: uses the default versions for the arguments flagged in defaultsMask.
    public CaptureMigration2To3(int startVersion, int endVersion, int defaultsMask, g_2 marker) {
        this((defaultsMask & 1) != 0 ? 2 : startVersion, (defaultsMask & 2) != 0 ? 3 : endVersion);
    }

    public CaptureMigration2To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(E1.g_2 database) {
        // Existing rows get NULL in errorDescription, because the column is added with no default
        // value.
        database.v("ALTER TABLE 'captures' ADD COLUMN `errorDescription` TEXT");
    }
}
