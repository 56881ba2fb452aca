/*
 * Singleton factory for expected-stock objects: createRepository gets the repository from
 * ExpectedStockRepositoryModule using the application context, and createService wraps the result
 * of a fresh createRepository call in an ExpectedStockRefresher.
 */
package app.stock;

import android.content.Context;

import app.database.AppDatabases;
import app.expectedstock2.ExpectedStockChecker;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import client.ApiClient;

import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase;
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository;
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepositoryModule;

import expectedstock.mapping.ExpectedStockConverter;

import kotlin.jvm.internal.Intrinsics;

import site.selection.SiteSelectionPreferencesFactory;

public final class ExpectedStockProvider {
    public static final ExpectedStockProvider instance = new ExpectedStockProvider();

    private ExpectedStockProvider() {
    }

    public final ExpectedStockRepository createRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The module receives the application context rather than the caller's, so a short-lived
        // Activity context passed in is not what it keeps.
        Context appContext = context.getApplicationContext();
        // getApplicationContext can return null; this check throws at once instead of handing null
        // to the module.
        Intrinsics.checkNotNull(appContext);
        return ExpectedStockRepositoryModule.INSTANCE.getExpectedStockRepository(appContext);
    }

    public final ExpectedStockRefresher createService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ExpectedStockRefresher(createRepository(context));
    }
}
