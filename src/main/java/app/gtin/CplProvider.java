/*
 * Wires up the CPL database for GTIN lookups: initDatabase hands the application context to the
 * installer, and createLookup opens the database named by CplDatabase through the factory and
 * wraps it in CplDatabaseProvider, CplLookupImpl and the GTIN-side CplLookup; both methods are
 * marked for worker threads.
 */
package app.gtin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.cpl.CplDatabaseProvider;
import app.cpl.CplLookupImpl;
import app.database4.CplDatabase;

import cpl.database.CplDatabaseFactory;
import cpl.database.CplDatabaseInstaller;

public final class CplProvider {
    private final Context context;

    public CplProvider(
            @NonNull Context context
    ) {
        this.context = context;
    }

    @WorkerThread
    public void initDatabase() {
        new CplDatabaseInstaller(context.getApplicationContext()).initialize();
    }

    @WorkerThread
    @NonNull
    public CplLookup createLookup() {
        final var database = new CplDatabaseFactory(context.getApplicationContext())
                .createDatabase(CplDatabase.INSTANCE.getCplDatabaseName());
        return new CplLookup(
                new CplLookupImpl(CplDatabaseProvider.COMPANION.create(database))
        );
    }
}
