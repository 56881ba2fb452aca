/*
 * Extension-style helpers on a KClass receiver that return the single CplSchema and a new
 * CplDatabaseImpl for a given driver. The receiver is only null-checked, so any class gives the
 * same result.
 */
package app.schema.cpl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import app.cpl.CplDatabaseProvider;

public abstract class DatabaseFactoryKt {
    public static final SqlSchema getSchema(KClass databaseClass) {
        Intrinsics.checkNotNullParameter(databaseClass, "<this>");
        return CplDatabaseImpl.CplSchema.INSTANCE;
    }

    public static final CplDatabaseProvider createDatabase(KClass databaseClass, SqlDriver driver) {
        Intrinsics.checkNotNullParameter(databaseClass, "<this>");
        Intrinsics.checkNotNullParameter(driver, "driver");
        return new CplDatabaseImpl(driver);
    }
}
