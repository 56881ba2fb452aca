/*
 * Wires the put-on screen. It builds the fragment-scoped view model with a site-based GardaVio
 * repository and a cached article repository. It hands that view model's events to the hosting
 * activity and builds the adapter on the same events. Every accessor goes through
 * currentViewModel, so the activity contract and the adapter share one view model instance.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.CachedArticleRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.util.image.ImageLoaderModule

object DisplayPutOnModule {

    /**
     * Gets the activity as DisplayPutOnFragment.Contract through Preconditions.assertContract,
     * then connects the view model's image-tap and print-label events to it.
     */
    fun connectToContract(fragment: DisplayPutOnFragment) {
        val contract = Preconditions.assertContract(fragment.requireActivity(), DisplayPutOnFragment.Contract::class.java)

        val viewModel = currentViewModel(fragment)
        contract.connectArticleImageTappedEvent(viewModel.articleImageTappedEvent)
        contract.connectPrintLabelsEvent(viewModel.printLabelsEvent)
    }

    /**
     * ViewModelProvider calls the factory only when no view model is stored for this fragment, so
     * start() runs once per created instance. The factory ignores modelClass and always builds
     * DisplayPutOnViewModel.
     */
    fun currentViewModel(fragment: DisplayPutOnFragment): DisplayPutOnViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Uses the application context so the repositories do not hold on to the fragment.
                val applicationContext = fragment.requireContext().applicationContext
                return DisplayPutOnViewModel(provideRepository(applicationContext), provideArticleRepository(applicationContext)).apply { start() } as T
            }
        }).get(DisplayPutOnViewModel::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun provideAdapter(fragment: DisplayPutOnFragment): DisplayPutOnAdapter =
        currentViewModel(fragment).run {
            // Image taps go to the view model's articleImageTappedEvent, and checkbox taps go to
            // its checkButtonTapped.
            DisplayPutOnAdapter(
                articleImageTappedEvent as SingleLiveEvent<String>,
                checkButtonTapped,
                provideImageLoader()
            )
        }

    /**
     * The GardaVio repository is built on a fresh site repository from SiteRepositoryModule.
     */
    fun provideRepository(context: Context): GardaVioRepository =
        SiteRepositoryModule.getInstance().createSiteRepository().let { siteRepository ->
            GardaVioRepositoryModule.instance.getGardaVioRepository(siteRepository, context)
        }

    internal fun provideArticleRepository(context: Context): CachedArticleRepository = ArticleRepositoryModule.getArticleRepository(context)

    private fun provideImageLoader(): ImageLoader = ImageLoaderModule.getImageLoader()
}
