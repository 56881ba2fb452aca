/*
 * Central lookup for the list widget's dependencies: the view model, the parent contract and the
 * article repository, all resolved from a JustCountedListWidgetFragment.
 */
package com.galneto.retail.dravavex.widget.justcountedlist

import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleRepositoryModule

object JustCountedListWidgetModule {
    /** Returns the current [JustCountedListWidgetViewModel] for [JustCountedListWidgetFragment]. */
    fun currentViewModel(fragment: JustCountedListWidgetFragment): JustCountedListWidgetViewModel {
        // Scoped to the fragment, so repeated calls return one cached instance and the factory
        // runs only for the first call.
        return ViewModelProvider(fragment, CurrentViewModelFactory(fragment))
            .get(JustCountedListWidgetViewModel::class.java)
    }

    fun connectToContract(fragment: JustCountedListWidgetFragment) {
        val contract = requireContract(fragment)
        val viewModel = currentViewModel(fragment)
        // Passing the view model's own LiveData lets the parent write input and read events
        // without holding the view model.
        contract.connectJustCountedListInput(viewModel.justCountedInfoModel)
        contract.connectJustCountedListItemLongPressedEvent(viewModel.itemLongPressedEvent)
    }

    /** Requires the parent fragment to implement [JustCountedListWidgetFragment.Contract]. */
    internal fun requireContract(fragment: JustCountedListWidgetFragment): JustCountedListWidgetFragment.Contract =
        Preconditions.assertContract(fragment.requireParentFragment(), JustCountedListWidgetFragment.Contract::class.java)

    /**
     * Resolved with requireContext, so this throws if the fragment is not attached.
     */
    fun getArticleRepository(fragment: JustCountedListWidgetFragment): ArticleRepository =
        ArticleRepositoryModule.getArticleRepository(fragment.requireContext())
}
