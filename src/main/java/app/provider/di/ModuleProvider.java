/*
 * Builds a StoreRepository from the store DAO of the shared app databases, passing it the
 * coroutine IO dispatcher.
 */
package app.provider.di;

import kotlin.jvm.internal.Intrinsics;

import app.database.AppDatabases;
import app.storage3.StoreDao;

import android.content.Context;

import kotlinx.coroutines.Dispatchers;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

public final class ModuleProvider {

    public static final ModuleProvider INSTANCE = new ModuleProvider();

    private ModuleProvider() {
    }

    public final StoreRepository provideRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The database holder receives the application context, not the caller's context; the
        // checkNotNull below throws if that context is null.
        Context applicationContext = context.getApplicationContext();
        RecyclableLazy holder = AppDatabases.Companion;
        Intrinsics.checkNotNull(applicationContext);
        StoreDao storeDao = ((AppDatabases) holder.get(applicationContext)).getStoreDatabase().storeDao();
        return new StoreRepository(storeDao, Dispatchers.getIO());
    }
}
