/*
 * Creates or fetches the widget's view model, scoped to its fragment, and wires that view model's
 * streams into the parent fragment's Contract. connectToContract first checks the parent fragment
 * against Contract. It then obtains the view model through currentViewModel and hands four of its
 * members to the contract: input, config, the image-tapped event and the more-information-tapped
 * event. The factory builds the view model from repositories and a text provider, and calls
 * start() on it once at creation.
 */
package com.galneto.retail.dravavex.widget.article.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule

object ArticleInfoWidgetModule {

    fun connectToContract(fragment: ArticleInfoWidgetFragment) {
        // requireParentFragment throws if this fragment is not nested in a parent fragment, so the
        // widget only works as a child fragment.
        val contract = Preconditions.assertContract(fragment.requireParentFragment(), ArticleInfoWidgetFragment.Contract::class.java)

        val viewModel = currentViewModel(fragment)
        contract.connectIdentifyInput(viewModel.input)
        contract.connectArticleInfoWidgetConfig(viewModel.config)
        contract.connectArticleInfoWidgetImageTappedEvent(viewModel.articleImageTappedEvent)
        contract.connectMoreInformationButtonTapped(viewModel.moreInformationButtonTappedEvent)
    }

    fun currentViewModel(fragment: ArticleInfoWidgetFragment): ArticleInfoWidgetViewModel {
        return ViewModelProvider(
                owner = fragment,
                factory = object : ViewModelProvider.Factory {
                    // ViewModelProvider calls create only when the fragment's store holds no
                    // instance yet, so start() runs once per view model and not on every call. The
                    // unchecked cast holds because the get call below only ever requests
                    // ArticleInfoWidgetViewModel.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The application context outlives the fragment, so the repositories and
                        // text provider built from it keep no reference to the fragment or its
                        // activity.
                        return fragment.requireContext().applicationContext.let {
                            ArticleInfoWidgetViewModel(
                                    articleRepository = ArticleRepositoryModule.getArticleRepository(it),
                                    defaultSettingsRepository = SettingsRepositoryModule.provideRepository(it),
                                    textProvider = TextProviderModule.provideTextProvider(it)
                            ).also { viewModel -> viewModel.start() }
                        } as T
                    }

                }
        ).get(ArticleInfoWidgetViewModel::class.java)
    }
}
