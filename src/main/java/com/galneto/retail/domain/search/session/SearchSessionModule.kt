/*
 * Assembles a SearchSession for the activities in a Config. A LoadingCoordinator loads GTINs for
 * the search input from the article repository. Through its callback it replaces the white list
 * and rebuilds the composite filter, which joins a hard-tag filter and a GTIN white-list filter.
 * The session reads both values through lambdas, so it sees the most recently loaded ones rather
 * than values fixed at construction.
 */
package com.galneto.retail.domain.search.session

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData

import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.search.ObservationProcessor
import com.galneto.retail.domain.search.SearchType
import com.galneto.retail.domain.search.load.LoadingCoordinator
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2

import kotlinx.coroutines.Dispatchers

import kotlin.reflect.KClass

object SearchSessionModule : ActivityScopedModule<SearchSession>() {

    /**
     * Everything one session needs: the application, the activity classes it is registered for,
     * the observed reader, the search filter and the search input.
     */
    data class Config(
        val app: Application,
        val scope: Set<KClass<out Activity>>,
        val connectedReader: LiveData<RfidReaderV2?>,
        val searchFilter: RfidReaderCommon.SearchFilter,
        val input: SearchType,
        val feedbackRateLimitMs: Long = 100
    )

    private fun provideArticleRepository(
        context: Context
    ): ArticleRepository = ArticleRepositoryModule.getArticleRepository(context)

    /**
     * Pairs the hard-tag filter with a white-list filter built from the given GTINs and the
     * config's search filter.
     */
    private fun createCompositeFilter(
        config: Config,
        gtinWhiteList: Set<String>
    ): CompositeFilter = FilterModule.provideCompositeFilter(
        listOf(
            FilterModule.provideHardTagFilter(config.app),
            FilterModule.provideGtinWhiteListFilter(
                config.searchFilter,
                gtinWhiteList
            )
        )
    )

    suspend fun createSearchSession(
        config: Config
    ): SearchSession {
        /**
         * Both locals are captured by the closures below, so each load callback updates what the
         * session later reads.
         */
        var compositeFilter: CompositeFilter? = null
        /**
         * Until the first load the session sees an empty white list.
         */
        var gtinWhiteList: Set<String> = emptySet()

        // Each loaded set of GTINs replaces the white list and rebuilds the filter
        val starter = LoadingCoordinator(
            config.input,
            provideArticleRepository(config.app),
            {
                // The filter lambda asserts non-null, so the session may read the filter only
                // after this callback has run at least once.
                gtinWhiteList = it
                createCompositeFilter(
                    config,
                    it
                ).also {
                    compositeFilter = it
                }
            }
        )

        val processor = ObservationProcessor()

        val control = SearchSession(
            config.connectedReader,
            starter,
            processor,
            { compositeFilter!! },
            { gtinWhiteList },
            config.searchFilter,
            Dispatchers.Default
        )
        /**
         * Hands the session to the activity-scoped base together with the activity classes in
         * config.scope.
         */
        register(config.app, control, config.scope)

        return control
    }
}
