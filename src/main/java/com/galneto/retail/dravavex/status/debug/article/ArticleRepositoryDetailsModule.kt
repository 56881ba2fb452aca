/*
 * Returns the fragment-scoped ArticleRepositoryDetailsViewModel, building it through an inline
 * factory that gets the article repository from the application context. ViewModelProvider calls
 * the factory only when the fragment's store has no instance yet, so later calls reuse the
 * existing view model.
 */
package com.galneto.retail.dravavex.status.debug.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepositoryModule

object ArticleRepositoryDetailsModule {

    fun currentViewModel(fragment: ArticleRepositoryDetailsFragment): ArticleRepositoryDetailsViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireContext throws if the fragment is not attached.
                val applicationContext = fragment.requireContext().applicationContext
                val articleRepository = ArticleRepositoryModule.getArticleRepository(applicationContext)

                return ArticleRepositoryDetailsViewModel(articleRepository).apply {
                    if (this is StartableViewModel) {
                        start()
                    }
                } as T
            }
        }).get(ArticleRepositoryDetailsViewModel::class.java)
    }
}
