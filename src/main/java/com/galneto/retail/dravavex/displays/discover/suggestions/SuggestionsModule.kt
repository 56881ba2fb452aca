/*
 * Builds the suggestions screen's view model, its list adapter and the per-location quantities
 * adapter, and connects the hosting activity to the view model's navigation events.
 * currentViewModel goes through a ViewModelProvider keyed to the fragment, so connectToContract
 * and provideAdapter get the same SuggestionsViewModel for a given fragment. The factory runs only
 * when the fragment's store has no such view model yet. That is when the dependencies are
 * assembled and start() is called.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.displays.discover.session.DiscoverSessionModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.displays.discover.suggestions.mapper.DiscoverMapper
import com.galneto.retail.dravavex.displays.discover.suggestions.mapper.mapToArticle
import com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities
import com.galneto.retail.dravavex.util.image.ImageLoaderModule

internal object SuggestionsModule {

    /**
     * The hosting activity has to implement SuggestionsFragment.Listener, which assertContract
     * checks before any event is wired.
     */
    fun connectToContract(fragment: SuggestionsFragment) {
        val contract: SuggestionsFragment.Listener =
            Preconditions.assertContract(fragment.requireActivity(), SuggestionsFragment.Listener::class.java)

        // This is the same fragment-scoped instance that provideAdapter passes to the adapter, so
        // the activity hears events from the view model that drives the list.
        val viewModel: SuggestionsViewModel = currentViewModel(fragment)

        // The activity receives the LiveData streams themselves, not single values, so it sees
        // every later legend and identify event.
        contract.onLegendRequested(viewModel.onNavigateToLegendEvent)
        contract.onIdentifyRequested(viewModel.onNavigateToIdentifyEvent)
    }

    fun currentViewModel(fragment: SuggestionsFragment): SuggestionsViewModel {
        // create is called by ViewModelProvider only when no SuggestionsViewModel is stored for
        // this fragment, so repeated calls to currentViewModel do not rebuild the dependencies.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = fragment.requireContext()
                val discoverSession = DiscoverSessionModule.getInstance()
                val articleRepository = ArticleRepositoryModule.getArticleRepository(context)
                val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
                val textProvider = TextProviderModule.provideTextProvider(context)
                val discoverMapper = DiscoverMapper(articleRepository, siteRepository, textProvider)
                val imageLoader = ImageLoaderModule.getImageLoader()

                val viewModel =
                    SuggestionsViewModel(discoverSession, discoverMapper, imageLoader, ArticleRepositoryModule.getArticleRepository(fragment.requireContext()))
                // Loading begins as soon as the view model is created, before any observer
                // attaches, and the LiveData keeps the result for later observers.
                viewModel.start()
                // The unchecked cast holds because the only class requested from this factory is
                // SuggestionsViewModel.
                return viewModel as T
            }
        }

        return ViewModelProvider(fragment, viewModelFactory).get(SuggestionsViewModel::class.java)
    }


    fun provideAdapter(fragment: SuggestionsFragment): SuggestionsAdapter {
        return SuggestionsAdapter(currentViewModel(fragment))
    }

    /**
     * Each call makes a new adapter that holds no reference to the view model. mapToArticle turns
     * the location's quantities into the refill article rows to show.
     */
    fun provideQuantitiesAdapter(locationQuantities: LocationQuantities): SuggestionsQuantitiesAdapter {
        return SuggestionsQuantitiesAdapter(
            locationQuantities.mapToArticle()
        )
    }
}
