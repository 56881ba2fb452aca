/*
 * Wires the take-off screen. The view model comes from a ViewModelProvider with the custom
 * factory, so repeated calls for the same fragment return the same instance. The adapter takes
 * that view model's tap events. connectToContract gives the hosting activity the tap and finish
 * events, so the activity must implement DisplayTakeOffFragment.Contract. The repository helpers
 * are used by the factory when it builds a new view model.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.util.image.ImageLoaderModule

object DisplayTakeOffModule {
    fun provideAdapter(fragment: DisplayTakeOffFragment): DisplayTakeOffAdapter {
        val viewModel = currentViewModel(fragment)
        return DisplayTakeOffAdapter(
            viewModel.articleImageTappedEvent as SingleLiveEvent<String>,
            viewModel.putOnSuggestionTappedEvent as SingleLiveEvent<String>,
            provideImageLoader(),
        )
    }

    fun connectToContract(fragment: DisplayTakeOffFragment) {
        // Fails when the activity does not implement the contract, so it must be called once the
        // fragment is attached.
        val contract = Preconditions.assertContract(fragment.requireActivity(), DisplayTakeOffFragment.Contract::class.java)
        val model = currentViewModel(fragment)
        contract.connectArticleImageTappedEvent(model.articleImageTappedEvent)
        contract.connectFinishDisplayChangeEvent(model.finishDisplayChangeEvent)
        contract.connectPutOnSuggestionTappedEvent(model.putOnSuggestionTappedEvent)
    }

    fun currentViewModel(fragment: DisplayTakeOffFragment): DisplayTakeOffViewModel {
        val viewModelFactory = DisplayTakeOffViewModelFactory(fragment)
        // The factory is used only when the fragment's ViewModelStore holds no instance yet; later
        // calls reuse the stored one.
        return ViewModelProvider(fragment, viewModelFactory).get(DisplayTakeOffViewModel::class.java)
    }

    internal fun getArticleRepository(context: Context): ArticleRepository {
        return ArticleRepositoryModule.getArticleRepository(context)
    }

    private fun provideImageLoader(): ImageLoader {
        return ImageLoaderModule.getImageLoader()
    }

    fun provideRepository(context: Context): GardaVioRepository {
        // A site repository is created for each call and passed to the shared take-off repository
        // lookup.
        val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        return GardaVioRepositoryModule.instance.getGardaVioRepository(siteRepository, context)
    }
}
