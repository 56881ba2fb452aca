/*
 * Builds a DiscoverSession and its filter builder and ties the session to the given activity
 * scope. The session and filter builder depend on each other through a
 * DiscoverGtinQuantityProvider. So the session is created first, and its lateinit fields are set
 * only after the filter builder exists.
 */
package com.galneto.retail.domain.displays.discover.session

import android.app.Activity
import android.app.Application
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.displays.discover.DiscoverRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import kotlin.reflect.KClass

object DiscoverSessionModule : ActivityScopedModule<DiscoverSession>() {

    data class Config(
            val app: Application,
            val scope: Set<KClass<out Activity>>
    )

    suspend fun createSession(config: Config): DiscoverSession {
        val discoverRepository = DiscoverRepositoryModule.provideDiscoverRepository()
        val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        val discoverSession = DiscoverSession(
                discoverRepository = discoverRepository,
                siteRepository = siteRepository
        )
        /**
         * The filter builder receives this provider, so it reads the session's suggestions, which
         * throw until loadSuggestions has run.
         */
        val gtinQuantityProvider = DiscoverGtinQuantityProvider(discoverSession)
        val filterBuilderConfig = FilterBuilderModule.Config(config.app, config.scope, gtinQuantityProvider)

        val filterBuilder = FilterBuilderModule.createFilterBuilder(filterBuilderConfig)
        discoverSession.filterBuilder = filterBuilder
        /**
         * Filtering then uses the filter builder's own repository.
         */
        discoverSession.soldeDorRepository = filterBuilder.repository

        /**
         * Registers the session with the base module for the activity classes in config.scope.
         */
        this.register(
                config.app,
                discoverSession,
                config.scope
        )

        return discoverSession
    }

}
