/*
 * Singleton factory that wires an ExpectedStockSyncMonitor from the expected-stock DAO, the
 * WorkManager instance and Kotlin's default coroutine dispatcher.
 */
package app.expectedstock4;

import app.database.AppDatabases;
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

import androidx.work.WorkManager;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SyncControllerFactory
{
    public static final SyncControllerFactory INSTANCE = new SyncControllerFactory();

    private SyncControllerFactory()
    {
    }

    /**
     * Each call constructs a new monitor object, so repeated calls do not return the same monitor.
     */
    public final ExpectedStockSyncMonitor create(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context feeds both the database lookup and WorkManager.getInstance, so the caller's own
        // context is never passed on.
        Context applicationContext = context.getApplicationContext();
        RecyclableLazy databases = AppDatabases.Companion;
        // AppDatabases.Companion is typed as RecyclableLazy, so its get result must be cast to
        // AppDatabases before the expected-stock database and its DAO can be reached.
        ExpectedStockDao dao = ((AppDatabases)databases.get(applicationContext)).getExpectedStockDatabase().expectedStockDao();
        ExpectedStockSyncMonitor monitor = new ExpectedStockSyncMonitor(
                dao,
            WorkManager.getInstance(applicationContext),
            kotlinx.coroutines.Dispatchers.getDefault());
           return monitor;
    }
}
