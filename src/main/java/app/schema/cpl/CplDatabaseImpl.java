/*
 * Wraps a SQLDelight driver as a CplDatabaseProvider. TransacterImpl handles transactions over the
 * driver, and database() returns the CplDatabase built on that same driver at construction.
 * CplSchema describes the version-1 schema: it creates the cpl prefix table and the prefix_comment
 * range table, and it has no migration steps.
 */
package app.schema.cpl;

import kotlin.jvm.internal.Intrinsics;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import kotlin.Unit;

import app.cpl.CplDatabaseProvider;

final class CplDatabaseImpl extends TransacterImpl implements CplDatabaseProvider {
    /**
     * Created once in the constructor and returned by every database() call.
     */
    private final app.cpl.CplDatabase database;

    public CplDatabaseImpl(SqlDriver driver) {
        // Java requires super to run first, so the driver reaches TransacterImpl before the null
        // check below.
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.database = new app.cpl.CplDatabase(driver);
    }

    public static final class CplSchema implements SqlSchema {
        public static final CplSchema INSTANCE = new CplSchema();

        private CplSchema() {
        }

        // Schema version.
        @Override
        public long getVersion() {
            return 1L;
        }

        // Creates all tables of the schema.
        @Override
        public QueryResult create(SqlDriver driver) {
            // createSchema returns Unit, which is wrapped as an immediate value result to fit the
            // SqlSchema contract.
            return QueryResults.valueResult(createSchema(driver));
        }

        // Migrates the schema between two versions.
        @Override
        public QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
            return QueryResults.valueResult(migrateSchema(driver, oldVersion, newVersion, callbacks));
        }

        public Object createSchema(SqlDriver driver) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            // IF NOT EXISTS lets create run again on a database that already has these tables; the
            // 0 means the statement has no bound parameters.
            driver.execute(null, "CREATE TABLE IF NOT EXISTS cpl (\n    prefix TEXT NOT NULL,\n    length INTEGER NOT NULL\n)", 0, null);
            driver.execute(null, "CREATE TABLE IF NOT EXISTS prefix_comment (\n    startRange INTEGER NOT NULL,\n    endRange INTEGER NOT NULL,\n    precedingZeroes INTEGER NOT NULL,\n    comment TEXT NOT NULL\n)", 0, null);
            return Unit.INSTANCE;
        }

        // No migration steps for this schema.
        public Object migrateSchema(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
            // Any version pair is accepted, nothing is executed, and the callbacks are never
            // invoked.
            Intrinsics.checkNotNullParameter(driver, "driver");
            Intrinsics.checkNotNullParameter(callbacks, "callbacks");
            return Unit.INSTANCE;
        }
    }

    @Override
    public app.cpl.CplDatabase database() {
        return this.database;
    }
}
