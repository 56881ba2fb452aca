/*
 * Builds and looks up the ActiveFiltersViewModel for an ActiveFiltersFragment. getViewModel uses a
 * ViewModelProvider scoped to the fragment, so the factory runs only when no instance is stored
 * yet, and later calls return the stored one. The factory reads the expanded flag from whichever
 * host implements the fragment's Contract, preferring the parent fragment over the activity. It
 * combines that flag with a text provider and the shared filter builder instance.
 */
package com.galneto.retail.dravavex.widget.activefilters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import app.lifecycle.BaseViewModel
import app.resources5.FilterRepositoryProvider
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

object ActiveFiltersViewModels {

    private fun findContract(fragment: ActiveFiltersFragment): ActiveFiltersFragment.Contract {
        val parent = fragment.parentFragment
        return if (parent is ActiveFiltersFragment.Contract) {
            parent
        } else {
            when (val activity = fragment.activity) {
                is ActiveFiltersFragment.Contract -> {
                    activity
                }
                else -> {
                    throw IllegalStateException(
                        "No Activity nor ParentFragment does not implement contract ${ActiveFiltersFragment.Contract::class.java.canonicalName}"
                    )
                }
            }
        }
    }

    fun getViewModel(fragment: ActiveFiltersFragment): ActiveFiltersViewModel {
        return ViewModelProvider(
            fragment,
            ActiveFiltersViewModelFactory(fragment)
        )[ActiveFiltersViewModel::class.java]
    }

    private class ActiveFiltersViewModelFactory(
        private val fragment: ActiveFiltersFragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The flag is read once at creation, so an existing view model does not see later
            // changes on the host.
            val isFiltersExpanded = findContract(fragment).isFiltersExpanded()
            // Throws if the fragment is not attached to a context when the factory runs.
            val context = fragment.requireContext()
            val stringResource = TextProviderModule.provideTextProvider(context)
            val filterStore = FilterBuilderModule.getInstance()
            val model = ActiveFiltersViewModel(isFiltersExpanded, stringResource, filterStore)
            if (model is BaseViewModel) (model as BaseViewModel).release()
            return model as T
        }

    }
}
