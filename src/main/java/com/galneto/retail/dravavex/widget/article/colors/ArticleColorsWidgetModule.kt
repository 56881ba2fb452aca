package com.galneto.retail.dravavex.widget.article.colors

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.CachedArticleRepository

object ArticleColorsWidgetModule {
    /**
     * requireParentFragment throws if the fragment is not nested; the parent must implement
     * Contract.
     */
    fun connectToContract(fragment: ArticleColorsWidgetFragment) {
        // assert that the parent fragment implements the contract interface
        val contract = Preconditions.assertContract(fragment.requireParentFragment(), ArticleColorsWidgetFragment.Contract::class.java)

        // get the view model
        val articleColorsWidgetViewModel = currentViewModel(fragment)

        contract.connectIdentifyInput(articleColorsWidgetViewModel.input)
        contract.connectArticleColorTappedEvent(articleColorsWidgetViewModel.onArticleColorTappedEvent)
    }

    /**
     * Get the current view model for the article colors widget, for the given fragment.
     * The View Model will be automatically started.
     *
     * @param fragment
     * The fragment to get the view model for.
     * @return
     * The view model, never null.
     */
    fun currentViewModel(fragment: ArticleColorsWidgetFragment): ArticleColorsWidgetViewModel {
        // The factory runs only when the fragment's store has no ArticleColorsWidgetViewModel yet,
        // so start() runs once per view model, not on every call here.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context keeps the activity out of a view model that can outlive
                // it.
                val context = fragment.requireActivity().applicationContext
                val articleRepository = provideArticleRepository(context)
                val viewModel = ArticleColorsWidgetViewModel(articleRepository)
                viewModel.start()
                // The unchecked cast holds because this provider is only asked for
                // ArticleColorsWidgetViewModel.
                return viewModel as T
            }
        })[ArticleColorsWidgetViewModel::class.java]
    }

    fun provideAdapter(fragment: ArticleColorsWidgetFragment): ArticleColorsWidgetAdapter {
        // This resolves to the same view model that connectToContract wires up, since both use the
        // fragment's store.
        return ArticleColorsWidgetAdapter(viewModel = currentViewModel(fragment))
    }

    /**
     * Get an instance of the Article Repository
     *
     * @param context A context needed for resources and storage access.
     * @return an Instance of the repository
     */

    private fun provideArticleRepository(context: Context): CachedArticleRepository {
        return ArticleRepositoryModule.getArticleRepository(context)
    }
}
