/*
 * Builds and wires the objects for a BrateTraWidgetFragment. currentViewModel scopes a
 * BrateTraWidgetViewModel to the fragment through ViewModelProvider. Because of that, the factory
 * runs only on the first request, and later calls from provideAdapter, connectToContract and the
 * fragment get the same instance. The factory gathers the cached article repository, the current
 * country code and the configuration locale, then starts the model before returning it.
 */
package com.galneto.retail.dravavex.widget.article.prices

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.CachedArticleRepository
import com.galneto.retail.dravavex.domain.LocationProviderModule

object BrateTraWidgetModule {

    fun connectToContract(fragment: BrateTraWidgetFragment) {
        // Treats the parent fragment, not this fragment, as the Contract holder, so this widget
        // must be nested inside a fragment that implements it.
        val contract = Preconditions.assertContract(
            fragment.requireParentFragment(),
            BrateTraWidgetFragment.Contract::class.java
        )
        contract.connectIdentifyInput(
            currentViewModel(
                fragment
            ).input
        )
    }

    fun currentViewModel(fragment: BrateTraWidgetFragment): BrateTraWidgetViewModel =
        ViewModelProvider(fragment, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = fragment.requireActivity().applicationContext
                val articleRepository = provideRepository(
                    applicationContext
                )
                val ccc = LocationProviderModule.getInstance().locationProvider.currentCountryCode
                val locale = applicationContext.resources.configuration.locale

                // The unchecked cast relies on the factory only being asked for
                // BrateTraWidgetViewModel, as the get call below requests.
                @Suppress("UNCHECKED_CAST")
                return BrateTraWidgetViewModel(articleRepository, ccc, locale).also {
                    // start is called only inside the factory, so it runs once per view model
                    // instance rather than on every currentViewModel call.
                    it.start()
                } as T
            }
        }).get(BrateTraWidgetViewModel::class.java)

    fun provideAdapter(fragment: BrateTraWidgetFragment): BrateTraWidgetAdapter {
        // Every call creates a new adapter, but all of them share the one fragment-scoped view
        // model.
        return BrateTraWidgetAdapter(
            currentViewModel(
                fragment
            )
        )
    }

    private fun provideRepository(context: Context): CachedArticleRepository {
        return ArticleRepositoryModule.getArticleRepository(context)
    }
}
