package app.schema.cpl;

import Ok.o_2;

import Vk.c_2;

import Z1.d_2;
import Z1.f_2;

import app.cpl.CplDatabaseProvider;

public abstract class DatabaseFactoryKt {
    /**
     * The receiver is only null-checked; every class gets the same CplSchema singleton.
     */
    public static final f_2 getSchema(c_2 databaseClass) {
        o_2.g(databaseClass, "<this>");
        return CplDatabaseImpl.CplSchema.INSTANCE;
    }

    public static final CplDatabaseProvider createDatabase(c_2 databaseClass, d_2 driver) {
        o_2.g(databaseClass, "<this>");
        o_2.g(driver, "driver");
        // Each call builds a new instance on the given driver.
        return new CplDatabaseImpl(driver);
    }
}
