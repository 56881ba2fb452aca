/*
 * Gives access to a CplDatabase through database(). Its companion's schema() and create(driver)
 * both hand the Kotlin class of this interface to the factory functions in DatabaseFactoryKt.
 * create also passes the driver on and returns the provider that the factory builds.
 */
package app.cpl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;
import app.schema.cpl.DatabaseFactoryKt;

public interface CplDatabaseProvider {
    Companion COMPANION = Companion.INSTANCE;

    CplDatabase database();

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final SqlSchema schema() {
            return DatabaseFactoryKt.getSchema(Reflection.getOrCreateKotlinClass(CplDatabaseProvider.class));
        }

        public final CplDatabaseProvider create(SqlDriver driver) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            return DatabaseFactoryKt.createDatabase(Reflection.getOrCreateKotlinClass(CplDatabaseProvider.class), driver);
        }
    }
}
