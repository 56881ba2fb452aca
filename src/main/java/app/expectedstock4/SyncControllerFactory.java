package app.expectedstock4;

import app.database.AppDatabases;
import app.expectedstock8.ExpectedStockDao;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

import P1.A_2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SyncControllerFactory
{
    public static final SyncControllerFactory INSTANCE = new SyncControllerFactory();

    private SyncControllerFactory()
    {
    }

    /**
     * Builds a new monitor on every call; this singleton caches nothing.
     */
    public final ExpectedStockSyncMonitor create(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context feeds both the database lookup and A_2.g, so the caller's own
        // context is never passed on.
        Context applicationContext = context.getApplicationContext();
        RecyclableLazy databases = AppDatabases.Companion;
        ExpectedStockDao dao = ((AppDatabases)databases.get(applicationContext)).getExpectedStockDatabase2().getCaptureDatabase2();
        ExpectedStockSyncMonitor monitor = new ExpectedStockSyncMonitor(
                dao,
            A_2.g(applicationContext),
            null, 4, null);
           return monitor;
    }
}
