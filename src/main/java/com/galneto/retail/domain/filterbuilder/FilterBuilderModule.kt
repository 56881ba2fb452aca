package com.galneto.retail.domain.filterbuilder

import android.app.Application
import androidx.annotation.Keep
import app.expected.quantity.ExpectedGtinQuantityFactory
import app.expected.quantity.ExpectedGtinQuantityProvider
import app.facets.FacetStore
import com.galneto.retail.architecture.util.di.DependencyHolder

/**
 * Holds logic for creating a [FacetStore] and limiting its lifetime to a scope.
 */
@Keep
object FilterBuilderModule : DependencyHolder() {

    /**
     * Instantiate a new instance of Filter builder.
     */
    suspend fun createFilterBuilder(
        config: Config
    ): FacetStore {
        val loader = ExpectedGtinQuantityFactory.createLoader(
            app = config.app,
            provider = config.expectedGtinQuantityProvider
        )
        // The store is bound to the config scope before it is returned, so callers always get an
        // instance already tied to that scope's lifetime.
        return FacetStore(
            gtinQuantityLoader = loader,
        ).also {
            useFilterBuilder(config, it)
        }
    }

    /**
     * Hook-in a created [FacetStore] in the application and bind it to a lifecycle.
     * This will recycle the current [FacetStore] when the specified scope ends
     */
    suspend fun useFilterBuilder(
        config: Config,
        filterBuilder: FacetStore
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
     * This recycles the current [FacetStore] instance.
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
