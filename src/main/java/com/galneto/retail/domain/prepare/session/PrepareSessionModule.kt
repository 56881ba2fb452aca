/*
 * Builds a PrepareSession tied to an activity-scoped lifetime. createPrepareSession pulls shared
 * services and repositories from other modules, then assembles a blacklist filter chain and a
 * SearchListIntersection from the same Config. It hands the finished session to register together
 * with the app and the allowed activity classes. Config carries every per-session input, so
 * callers build it once and pass it in.
 */
package com.galneto.retail.domain.prepare.session

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepositoryModule
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.searchlists.repository.SearchListRepository
import com.galneto.retail.domain.searchlists.repository.SearchListRepositoryModule
import com.galneto.retail.domain.searchlists.session.SearchListIntersection
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.tagscorer.TagScorerModule
import kotlinx.coroutines.Dispatchers
import java.util.Date
import kotlin.reflect.KClass

object PrepareSessionModule : ActivityScopedModule<PrepareSession>() {

    /**
     * Per-session inputs: scope lists the activity classes the session is registered for, and
     * searchListId selects the list that both the session and its intersection work on.
     */
    data class Config(
        val app: Application,
        val scope: Set<KClass<out Activity>>,
        val connectedReader: LiveData<RfidReaderV2>,
        val searchListId: String,
        val expectedStockMaxAge: Long
    )

    /**
     * Registration happens in also, only after the constructor returns, so a failure while
     * building any dependency leaves nothing registered.
     */
    suspend fun createPrepareSession(config: Config): PrepareSession {
        val context = config.app.applicationContext
        return config.run {
            PrepareSession(
                connectedReader = connectedReader,
                searchListId = searchListId,
                searchListRepository = provideSearchListRepository(context),
                tdt = TDTModule.instance.provideTDT(),
                tagScorer = TagScorerModule.provideTagScorer(),
                filter = buildCompositeFilter(this),
                // Provides the current time in epoch milliseconds.
                getCurrentTime = { Date().time },
                intersection = createSearchListIntersection(this),
                ioDispatcher = Dispatchers.IO
            ).also { prepareSession ->
                register(config.app, prepareSession, config.scope)
            }
        }
    }

    /**
     * The list order is the order in which the composite receives its filters; the encoded-GTIN
     * and unknown-article filters need the Application, the other two take no input.
     */
    private fun buildCompositeFilter(config: Config) = FilterModule.provideCompositeFilter(
        FilterModule.run {
            mutableListOf(
                provideEmptyTagBlacklistFilter(),
                provideEncodedGtinBlacklistFilter(config.app),
                provideUnknownArticlesBlacklistFilter(config.app),
                provideForeignStockBlacklistFilter()
            )
        }
    )

    /**
     * The intersection gets its search list repository and TDT through separate provider calls
     * from those made for the session, and it also reads expected stock and articles on the IO
     * dispatcher.
     */
    private fun createSearchListIntersection(config: Config): SearchListIntersection {
        val context = config.app.applicationContext
        return config.run {
            SearchListIntersection(
                searchListId = searchListId,
                searchListRepository = provideSearchListRepository(context),
                expectedStockRepository = provideExpectedStockRepository(config),
                articleRepository = ArticleRepositoryModule.getArticleRepository(context),
                tdt = TDTModule.instance.provideTDT(),
                io = Dispatchers.IO
            )
        }
    }

    // ///////// Providers for sub modules ///////////////////////////////////////////////////////////

    private fun provideExpectedStockRepository(config: Config): ExpectedStockRepository {
        return ExpectedStockRepositoryModule.getExpectedStockRepository(config.app)
    }

    private fun provideSearchListRepository(context: Context): SearchListRepository {
        return SearchListRepositoryModule.createSearchListRepository(context)
    }

}
