/*
 * Singleton that builds the expected-stock chain. createProvider wraps a repository from
 * ExpectedStockProvider in an ExpectedStockLoader, and createStore feeds such a provider, together
 * with the article and SoldeDor databases, into a SoldeDorLoader.
 */
package app.expected.quantity;

import android.app.Application;

import app.article6.ArticleStore;
import app.database.AppDatabases;
import app.stock.ExpectedStockProvider;

import com.galneto.retail.data.soldedor.db.SoldeDorDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ExpectedGtinQuantityFactory {
    public static final ExpectedGtinQuantityFactory INSTANCE = new ExpectedGtinQuantityFactory();

    private ExpectedGtinQuantityFactory() {
    }

    public final ExpectedGtinQuantityProvider createProvider(Application app) {
        Intrinsics.g(app, "app");

        return new ExpectedStockLoader(ExpectedStockProvider.instance.createRepository(app));
    }

    public final SoldeDorLoader createStore(Application app, ExpectedGtinQuantityProvider expectedGtinQuantityProvider) {
        Intrinsics.g(app, "app");
        Intrinsics.g(expectedGtinQuantityProvider, "expectedGtinQuantityProvider");

        SoldeDorDatabase database = AppDatabases.Companion.b(app).getSoldeDorDatabase();

        // The trailing 16 and null follow Kotlin's default-argument calling form, in which bit 16
        // of the mask asks for the fifth parameter's default instead of the 0 passed there.
        return new SoldeDorLoader(expectedGtinQuantityProvider, ArticleStore.instance.getDatabase(app), database, database.zennoDorDao(), 0, 16, null);
    }
}
