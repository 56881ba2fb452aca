/*
 * Builds a SuggestionsViewModel, wires a discover repository, the site repository and a filter
 * builder into it, and ties the instance's lifetime to the given scope.
 */
package app.discover3

import android.app.Application
import app.discover.DiscoverModelFactory
import app.site4.SiteRepositoryProvider
import com.galneto.retail.architecture.util.di.DependencyHolder
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

object SuggestionsModule : DependencyHolder() {

    data class Config(
        val app: Application,
        val scope: Set<Any>,
    )


    suspend fun createViewModel(config: Config): SuggestionsViewModel {
        val discoverRepository =
            DiscoverModelFactory.INSTANCE.create()
        val siteRepository = SiteRepositoryProvider.getSiteRepository().createSiteRepository()
        val vm = SuggestionsViewModel(discoverRepository, siteRepository)
        /**
         * The gtin source wraps the view model itself, so the view model has to be built before
         * the filter builder.
         */
        val articleQuantityProvider = DiscoverGtinSource(vm)

        val filterBuilder = FilterBuilderModule.createFilterBuilder(
            FilterBuilderModule.FilterBuilderConfig(
                app = config.app,
                scope = config.scope,
                gtinSource = articleQuantityProvider
            )
        )
        /**
         * Both lateinit fields are set here before the view model is returned, because stop() and
         * filterSuggestions() read them and would throw if they were unset.
         */
        vm.filterBuilder = filterBuilder
        vm.soldeDorRepository = filterBuilder.repository

        limitInstanceLifetimeToScope(config.app, vm, config.scope)
        return vm
    }
}
