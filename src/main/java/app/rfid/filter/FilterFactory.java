/*
 * Builds the tag filters for RFID scanning, each wired to dependencies fetched from provider
 * singletons at call time: the TDT module, the stock repository from SyneTorFactory, a site
 * repository, settings, databases or the alerts API. The factory keeps no field besides INSTANCE,
 * so every call asks the providers anew and nothing is cached between calls. Filters that query
 * stock are handed a coroutine dispatcher. Most get the IO pool, the foreign-stock check gets the
 * Default pool, and the nearby-stock one gets an IO view capped at ten parallel tasks.
 */
package app.rfid.filter;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import client.ApiClient;
import app.database.AppDatabases;
import app.gtin4.MoveGtinWhitelist;
import ignore.ArticleIgnoreFilter;
import app.stock.move.BlacklistStockFilter;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.shipment.ShipmentApi;
import app.site4.SiteViewModel;
import app.site4.SiteRepositoryProvider;
import app.rfid.stock.SyneTorFactory;
import app.tags.EpcTagFilter;
import app.tags.TagSettingsFactory;
import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import com.galneto.retail.data.filter.LantaTecDatabase;
import com.galneto.retail.domain.synetor.SyneTorRepository;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterFactory {

    public static final FilterFactory INSTANCE;

    /**
     * Returns an ArticleFilter rather than an ArticleFilter2. It is built over the article
     * database for this context, and the filter map is passed on as given.
     */
    public final ArticleFilter create(Context context, Map filter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filter, "filter");
        ArticleRepositoryImpl repo = ArticleStore.INSTANCE.getDatabase(context);
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new ArticleFilter(tdt, repo, filter);
    }

    /**
     * Wraps the list as given in a CompositeFilter; no element checks happen here.
     */
    public final CompositeFilter createListFilter(List filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        return new CompositeFilter(filters);
    }

    /**
     * The whitelistedDispositions list goes into DispositionBlacklistFilter together with stock,
     * site and TDT lookups, and its stock queries run on the IO dispatcher.
     */
    public final ArticleFilter2 createDispositionFilter(Context context, List whitelistedDispositions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(whitelistedDispositions, "whitelistedDispositions");
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        SyneTorRepository stock = SyneTorFactory.INSTANCE.create();
        SiteViewModel siteRepository = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        // Each filter gets the dispatcher its Kotlin constructor defaults to.
        return new DispositionBlacklistFilter(whitelistedDispositions, stock, siteRepository, tdt, kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Needs only the TDT module, so it takes no Context.
     */
    public final HexCodeFilter createHexCodeFilter() {
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new HexCodeFilter(tdt);
    }

    /**
     * Label filters read label settings through TagSettingsFactory with this context.
     * LabelAbsentFilter, LabelRejectFilter and LabelBlacklistFilter each get their own
     * EpcTagFilter.
     */
    public final LabelAbsentFilter createLabelAbsentFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        EpcTagFilter labelHelper = TagSettingsFactory.INSTANCE.create(context);
        return new LabelAbsentFilter(labelHelper);
    }

    public final StoreStockBlacklistFilter createStockFilter(List stockDispositions) {
        Intrinsics.checkNotNullParameter(stockDispositions, "stockDispositions");
        SyneTorRepository stock = SyneTorFactory.INSTANCE.create();
        SiteViewModel siteRepository = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new StoreStockBlacklistFilter(stockDispositions, stock, siteRepository, tdt, kotlinx.coroutines.Dispatchers.getIO());
    }

    public final ForeignStockFilter createSyneTorFilter() {
        SyneTorRepository stock = SyneTorFactory.INSTANCE.create();
        SiteViewModel siteRepository = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new ForeignStockFilter(stock, siteRepository, tdt, kotlinx.coroutines.Dispatchers.getDefault());
    }

    /**
     * The whitelist's GTINs are copied into a Set, so each lookup in GtinWhitelistFilter is a
     * membership test; duplicate GTINs collapse to one entry.
     */
    public final GtinWhitelistFilter createGtinWhitelistFilter(MoveGtinWhitelist gtinWhiteList) {
        Intrinsics.checkNotNullParameter(gtinWhiteList, "gtinWhiteList");
        Set set = CollectionsKt.toSet((Iterable) gtinWhiteList.getGtins());
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new GtinWhitelistFilter(set, tdt);
    }

    public final LabelRejectFilter createLabelRejectFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        EpcTagFilter labelHelper = TagSettingsFactory.INSTANCE.create(context);
        return new LabelRejectFilter(labelHelper);
    }

    public final ArticleIgnoreFilter createArticleIgnoreFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        // The ignore list comes from the LantaTecDatabase DAO, reached through the AppDatabases
        // singleton for this context.
        LantaTecDatabase database = ((AppDatabases) AppDatabases.Companion.getInstance(context)).getLantaTecDatabase();
        return new ArticleIgnoreFilter(tdt, database.getLantaTecDao());
    }

    /**
     * Returns a LabelBlacklistFilter built on a fresh EpcTagFilter from the context's tag
     * settings.
     */
    public final LabelBlacklistFilter createLabelLoadedFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        EpcTagFilter labelHelper = TagSettingsFactory.INSTANCE.create(context);
        return new LabelBlacklistFilter(labelHelper);
    }

    /**
     * moveToLocationId is the destination handed to BlacklistStockFilter along with stock and site
     * lookups; its work runs on the IO dispatcher.
     */
    public final BlacklistStockFilter createMoveFilter(String moveToLocationId) {
        Intrinsics.checkNotNullParameter(moveToLocationId, "moveToLocationId");
        SyneTorRepository stock = SyneTorFactory.INSTANCE.create();
        SiteViewModel siteRepository = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new BlacklistStockFilter(stock, siteRepository, tdt, moveToLocationId, kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * alertsEnabled is passed to NearbyStockBlacklist together with the alerts API. Its IO
     * dispatcher view is limited to ten, so at most ten of its tasks run in parallel.
     */
    public final NearbyStockBlacklist createRfidFilter(Context context, boolean alertsEnabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SyneTorRepository stock = SyneTorFactory.INSTANCE.create();
        SettingsRepository settings = SettingsModule.createSettingsRepository(context);
        SiteViewModel siteRepository = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        ShipmentApi alerts = ApiClient.Companion.getInstance().getAlertsApi();
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new NearbyStockBlacklist(stock, settings, siteRepository, alerts, alertsEnabled, tdt, kotlinx.coroutines.Dispatchers.getIO().limitedParallelism(10, null));
    }

    /**
     * Builds an ArticleChecker over the same article database that create uses.
     */
    public final ArticleChecker createSyncFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArticleRepositoryImpl repo = ArticleStore.INSTANCE.getDatabase(context);
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        return new ArticleChecker(repo, tdt);
    }

    private FilterFactory() {
    }

    static {
        // Eager creation in the static block means the single instance exists as soon as the class
        // is loaded.
        FilterFactory factory = new FilterFactory();
        INSTANCE = factory;
    }
}
