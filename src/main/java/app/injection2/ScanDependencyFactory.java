/*
 * Builds an ExpectedStockRepository by pulling each collaborator from its process-wide provider:
 * the API service, the expected-stock database and its DAO, the settings and preference stores,
 * the sync state, remote configuration and a new mapper. The factory keeps no state, so each call
 * to create returns a new repository built over whatever those providers hand back.
 */
package app.injection2;

import config.RemoteConfigProvider;

import kotlin.jvm.internal.Intrinsics;

import sync.SyncController;

import android.content.Context;

import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase;

import storage.DatabaseProvider;

import app.printtask.SettingsModelFactory;

import converters.ExpectedStockMapper;

import client.ApiClient;

import preferences.PreferenceStoreFactory;

public final class ScanDependencyFactory {

    public static final ScanDependencyFactory INSTANCE;

    private ScanDependencyFactory() {
    }

    static {
        ScanDependencyFactory scanDependencyFactory = new ScanDependencyFactory();
        INSTANCE = scanDependencyFactory;
    }

    public static final ExpectedStockRepository create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The DAO and the database object given to the repository both come from this one
        // instance. In the trailing arguments, the mask 256 is 1 shifted left by 8, so only the
        // ninth argument takes its default.
        ExpectedStockDatabase database = ((DatabaseProvider) DatabaseProvider.Companion.getInstance(context)).getExpectedStockDatabase();
        // null, 256, null: Kotlin default-argument mask and marker for the omitted last parameter
        return new ExpectedStockRepository(ApiClient.Companion.getInstance().getService(), database.expectedStockDao(), database, SettingsModelFactory.create(context), PreferenceStoreFactory.INSTANCE.create(context), SyncController.Companion.getInstance().getState(), RemoteConfigProvider.INSTANCE.get(context), new ExpectedStockMapper(), null, 256, null);
    }
}
