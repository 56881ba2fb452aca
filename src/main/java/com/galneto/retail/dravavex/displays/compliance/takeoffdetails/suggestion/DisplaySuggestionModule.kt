/*
 * Builds a DisplaySuggestionViewModel tied to a fragment, using a compliance repository, a cached
 * article repository and the option code from the hosting activity's intent. The anonymous factory
 * runs only when the fragment's ViewModelStore has no instance yet, so these dependencies are
 * created once for each view-model lifetime. The image loader is handed out separately for the
 * view to use.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails.suggestion

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.CachedArticleRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsModule
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.util.image.ImageLoaderModule

/**
 * Handles compilation of dependencies required for the Put-on suggestion screen.
 */
object DisplaySuggestionModule {

    /**
     * Create a [DisplaySuggestionViewModel] for the provided [fragment]. With all dependencies
     * required injected.
     */
    fun currentViewModel(fragment: DisplaySuggestionFragment): DisplaySuggestionViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used so the repositories never hold the fragment or
                // activity context past its lifetime.
                val context = fragment.requireContext().applicationContext

                val repository = createComplianceRepository(context)
                val articleRepository = provideArticleRepository(context)
                // requireActivity throws IllegalStateException if the fragment is detached, and
                // this runs inside the get call at the end.
                val optionCode = readOptionCode(fragment.requireActivity().intent)

                val viewModel = DisplaySuggestionViewModel(
                    repository,
                    articleRepository,
                    optionCode
                )

                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }

                // Erasure makes this cast unchecked, but it matches because
                // DisplaySuggestionViewModel is the only class ever requested from this factory.
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }

        // Scoping to the fragment keeps the same instance, and the data it has loaded, across
        // configuration changes.
        return ViewModelProvider(fragment, factory).get(DisplaySuggestionViewModel::class.java)
    }

    /**
     * Create a [GardaVioRepository]
     */
    private fun createComplianceRepository(context: Context): GardaVioRepository {
        // The site repository is passed straight into the compliance repository factory together
        // with the application context.
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        return GardaVioRepositoryModule.instance
            .getGardaVioRepository(
                siteRepository,
                context
            )
    }

    /**
     * Get an [ImageLoader], used by the view for loading an image.
     */
    fun provideImageProvider(): ImageLoader {
        return ImageLoaderModule.getImageLoader()
    }

    /**
     * Get an [CachedArticleRepository], used for retrieving the article.
     */
    private fun provideArticleRepository(context: Context): CachedArticleRepository {
        return ArticleRepositoryModule.getArticleRepository(context)
    }

    /**
     * Read the option code from the provided [intent]
     */
    private fun readOptionCode(intent: Intent): String = DisplayTakeOffDetailsModule.provideOptionCode(intent)
}
