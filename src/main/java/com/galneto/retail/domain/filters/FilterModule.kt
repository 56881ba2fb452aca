/*
 * Builds each kind of Filter with its dependencies. Repositories come from their own modules, the
 * TDT from the TDTModule instance, and settings and article repositories from the given Context.
 * Every provider call constructs a new filter object, and its arguments are handed to the
 * constructor unchanged. provideEntireStoreStockBlacklistFilter starts that filter's stock load in
 * the background as soon as it returns, so callers that need a complete blacklist should check
 * loadingStatus.
 */
package com.galneto.retail.domain.filters

import android.content.Context
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.move.filters.MoveStockBlacklistFilter
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.synetor.SyneTorRepositoryModule
import com.galneto.retail.domain.search.GtinWhitelistFilter
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.domain.model.EPCIS
import kotlin.jvm.JvmStatic

object FilterModule {
    /**
     * JvmStatic lets Java code call this on FilterModule directly, without going through INSTANCE.
     * The same holds for the other annotated providers.
     */
    @JvmStatic
    fun provideCompositeFilterAdapter(filters: List<Filter>): CompositeFilterAdapter {
        // The adapter wraps a CompositeFilter built from the same list, in the same order.
        return CompositeFilterAdapter(provideCompositeFilter(filters))
    }

    @JvmStatic
    fun provideEncodedGtinBlacklistFilter(context: Context): EncodingGtinBlacklistFilter {
        // The settings repository is looked up from the Context, so each call may pass a different
        // Context.
        val repository: SettingsRepository = SettingsRepositoryModule.provideRepository(context)
        val tdt = TDTModule.getInstance().provideTDT()
        return EncodingGtinBlacklistFilter(repository, tdt)
    }

    fun provideArticlePropertyFilter(context: Context, filter: Map<String, List<String>>): ArticlePropertyFilter {
        val articleRepository = ArticleRepositoryModule.getArticleRepository(context)
        // The property map is passed through without being checked, so an empty map reaches the
        // filter as it is.
        return ArticlePropertyFilter(TDTModule.getInstance().provideTDT(), articleRepository, filter)
    }

    fun provideCompositeFilter(filters: List<Filter>): CompositeFilter {
        return CompositeFilter(filters)
    }

    /**
     * The disposition whitelist is passed on as given.
     */
    fun provideDispositionFilter(whitelistedDispositions: List<EPCIS.Disposition>): DispositionFilter {
        // The SyneTor repository, site repository and TDT are gathered in the same way as in the
        // other stock-based providers below.
        val syneTorRepository: SyneTorRepository = SyneTorRepositoryModule.createSyneTorRepository()
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        val tdt = TDTModule.getInstance().provideTDT()
        return DispositionFilter(whitelistedDispositions, syneTorRepository, siteRepository, tdt)
    }

    /**
     * The dispositions stay strings here. The filter reads them by definition during its own load;
     * a string that matches no definition becomes OTHER.
     */
    fun provideEntireStoreStockBlacklistFilter(stockDispositions: List<String>): EntireStoreStockBlacklistFilter {
        val syneTorRepository: SyneTorRepository = SyneTorRepositoryModule.createSyneTorRepository()
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        val tdt = TDTModule.getInstance().provideTDT()
        // The returned filter has already launched its stock fetch for the current site.
        return EntireStoreStockBlacklistFilter(stockDispositions, syneTorRepository, siteRepository, tdt)
    }

    /**
     * Unlike the entire-store provider, this takes no dispositions and passes only the
     * repositories and the TDT.
     */
    fun provideForeignStockBlacklistFilter(): ForeignStockBlacklistFilter {
        val syneTorRepository: SyneTorRepository = SyneTorRepositoryModule.createSyneTorRepository()
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        val tdt = TDTModule.getInstance().provideTDT()
        return ForeignStockBlacklistFilter(syneTorRepository, siteRepository, tdt)
    }

    /**
     * The search type and the GTIN set are given straight to GtinWhitelistFilter, which lives in
     * the search package.
     */
    fun provideGtinWhiteListFilter(
        searchType: RfidReaderCommon.SearchFilter,
        gtinWhiteList: Set<String>
    ): GtinWhitelistFilter {
        val tdt = TDTModule.getInstance().provideTDT()
        return GtinWhitelistFilter(searchType, gtinWhiteList, tdt)
    }

    @JvmStatic
    fun provideEmptyTagBlacklistFilter(): ValidGtinWhitelistFilter {
        return ValidGtinWhitelistFilter(TDTModule.getInstance().provideTDT())
    }

    /**
     * HardTagFilter gets only the settings repository and no TDT.
     */
    fun provideHardTagFilter(context: Context): HardTagFilter {
        val repository: SettingsRepository = SettingsRepositoryModule.provideRepository(context)
        return HardTagFilter(repository)
    }

    /**
     * The article repository comes first in the constructor and the settings repository second,
     * the reverse of the order they are fetched here.
     */
    fun provideKnownGtinWhitelistFilter(context: Context): KnownGtinWhitelistFilter {
        val settingsRepository = SettingsRepositoryModule.provideRepository(context)
        val articleRepository = ArticleRepositoryModule.getArticleRepository(context)
        val tdt = TDTModule.getInstance().provideTDT()
        return KnownGtinWhitelistFilter(articleRepository, settingsRepository, tdt)
    }

    /**
     * The target location id is passed straight to MoveStockBlacklistFilter, which lives in the
     * move package.
     */
    fun provideMoveStockBlacklistFilter(moveToLocationId: String): MoveStockBlacklistFilter {
        val syneTorRepository: SyneTorRepository = SyneTorRepositoryModule.createSyneTorRepository()
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        val tdt = TDTModule.getInstance().provideTDT()
        return MoveStockBlacklistFilter(syneTorRepository, siteRepository, tdt, moveToLocationId)
    }

    /**
     * This stock filter takes the settings repository and not a site repository.
     */
    fun provideNearbyStoresStockBlacklistFilter(context: Context): NearbyStoresStockBlacklistFilter {
        val syneTorRepository: SyneTorRepository = SyneTorRepositoryModule.createSyneTorRepository()
        val settingsRepository = SettingsRepositoryModule.provideRepository(context)
        val tdt = TDTModule.getInstance().provideTDT()
        return NearbyStoresStockBlacklistFilter(syneTorRepository, settingsRepository, tdt)
    }

    /**
     * The article repository and the TDT are the only dependencies.
     */
    fun provideUnknownArticlesBlacklistFilter(context: Context): UnknownArticlesBlacklistFilter {
        val articleRepository = ArticleRepositoryModule.getArticleRepository(context)
        val tdt = TDTModule.getInstance().provideTDT()
        return UnknownArticlesBlacklistFilter(articleRepository, tdt)
    }
}
