package app.schema.cpl;

import kotlin.jvm.internal.Intrinsics;

import Y1.d_2;

import Z1.f_2;

import app.cpl.CplDatabaseProvider;

/**
 * Exposes the CPL database through CplDatabaseProvider; the wrapped CplDatabase is built on the
 * same driver that is passed to the superclass.
 */
final class CplDatabaseImpl extends d_2 implements CplDatabaseProvider {
    private final app.cpl.CplDatabase database;

    public CplDatabaseImpl(Z1.d_2 driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
        // Built once per instance, so database() always returns the same object.
        this.database = new app.cpl.CplDatabase(driver);
    }

    public static final class CplSchema implements f_2 {
        public static final CplSchema INSTANCE = new CplSchema();

        private CplSchema() {
        }

        // Schema version.
        @Override
        public long a() {
            // migrateSchema runs no statements, so raising this number alone would leave existing
            // tables unchanged.
            return 1L;
        }

        // Creates all tables of the schema.
        @Override
        public Z1.b_2 b(Z1.d_2 driver) {
            return Z1.b_2.b_3.a(createSchema(driver));
        }

        // Migrates the schema between two versions.
        @Override
        public Z1.b_2 c(Z1.d_2 driver, long oldVersion, long newVersion, Z1.a_2[] callbacks) {
            return Z1.b_2.b_3.a(migrateSchema(driver, oldVersion, newVersion, callbacks));
        }

        public Object createSchema(Z1.d_2 driver) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            // IF NOT EXISTS lets creation run again on a database that already has these tables
            // without failing.
            Z1.d_2.a_2.a(driver, null, "CREATE TABLE IF NOT EXISTS cpl (\n    prefix TEXT NOT NULL,\n    length INTEGER NOT NULL\n)", 0, null, 8, null);
            Z1.d_2.a_2.a(driver, null, "CREATE TABLE IF NOT EXISTS prefix_comment (\n    startRange INTEGER NOT NULL,\n    endRange INTEGER NOT NULL,\n    precedingZeroes INTEGER NOT NULL,\n    comment TEXT NOT NULL\n)", 0, null, 8, null);
            return Z1.b_2.a.a();
        }

        // No migration steps for this schema.
        public Object migrateSchema(Z1.d_2 driver, long oldVersion, long newVersion, Z1.a_2... callbacks) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            Intrinsics.checkNotNullParameter(callbacks, "callbacks");
            return Z1.b_2.a.a();
        }
    }

    @Override
    public app.cpl.CplDatabase database() {
        return this.database;
    }
}
