package com.galneto.retail.domain.filterbuilder

import android.app.Application
import androidx.annotation.Keep
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.architecture.util.di.DependencyHolder

/**
 * Holds logic for creating a [FilterBuilder] and limiting its lifetime to a scope.
 */
@Keep
object FilterBuilderModule : DependencyHolder<FilterBuilder>() {

    /**
     * Instantiate a new instance of Filter builder.
     */
    suspend fun createFilterBuilder(
        config: Config
    ): FilterBuilder {
        val soldeDorDatabase = DataModule.getInstance(config.app).provideSoldeDorDatabase()
        // The store is bound to the config scope before it is returned, so callers always get an
        // instance already tied to that scope's lifetime.
        return FilterBuilder(
            SoldeDorRepository(
                config.expectedGtinQuantityProvider,
                ArticleRepositoryModule.getArticleRepository(config.app),
                soldeDorDatabase,
                soldeDorDatabase.zennoDorDao()
            )
        ).also {
            useFilterBuilder(config, it)
        }
    }

    /**
     * Hook-in a created [FilterBuilder] in the application and bind it to a lifecycle.
     * This will recycle the current [FilterBuilder] when the specified scope ends
     */
    suspend fun useFilterBuilder(
        config: Config,
        filterBuilder: FilterBuilder
    ) {
        with(config) {
            // Both the application and the scope come from the same Config, so one Config defines
            // where the instance is registered and when it ends.
            app.limitInstanceLifetimeToScope(
                instance = filterBuilder,
                scope = scope,
            )
        }
    }

    /**
     * This recycles the current [FilterBuilder] instance.
     */
    fun forceRecycle() {
        recycle()
    }

    /**
     * Holds configuration objects, normal dependencies and
     * dependencies which are only available during runtime.
     */
    data class Config(
        val app: Application,
        val scope: Set<*>,
        val expectedGtinQuantityProvider: ExpectedGtinQuantityProvider,
    )

}
