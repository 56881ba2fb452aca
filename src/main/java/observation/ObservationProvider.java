/*
 * Singleton factory that builds an ObservationRepository from the app database's observation DAO
 * and a new ObservationMapper.
 */
package observation;

import android.content.Context;

import app.database.AppDatabases;

import app.observation.ObservationDaoBase;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class ObservationProvider {
    public static final ObservationProvider INSTANCE = new ObservationProvider();

    private ObservationProvider() {
    }

    public final ObservationRepository create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the application context is handed to the database holder. checkNotNull throws if
        // getApplicationContext returned null.
        Context appContext = context.getApplicationContext();
        RecyclableLazy databases = AppDatabases.Companion;
        Intrinsics.checkNotNull(appContext);
        // AppDatabases.Companion is a RecyclableLazy whose get returns the database holder, cast
        // here to AppDatabases.
        ObservationDaoBase dao = ((AppDatabases) databases.get(appContext)).getObservationDatabase().getObservationDao();
        ObservationMapper mapper = new ObservationMapper();
        // The repository runs on the IO dispatcher, its default. Each call builds a new mapper and
        // repository.
        return new ObservationRepository(dao, mapper, Dispatchers.getIO());
    }
}
