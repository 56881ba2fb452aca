/*
 * Supplies the option widget's view model, scoped to the fragment through ViewModelProvider. The
 * factory runs only when no instance exists yet for that fragment. It takes the group name from
 * the hosting activity's contract and pairs it with the shared FilterBuilderModule instance.
 */
package com.galneto.retail.dravavex.widget.selectfilter.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

object SelectFilterOptionWidgetModule {

    fun currentViewModel(fragment: SelectFilterOptionWidgetFragment): SelectFilterOptionWidgetViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val contract = requireContract(fragment)

                val viewModel = SelectFilterOptionWidgetViewModel(contract.groupName, FilterBuilderModule.getInstance())
                (viewModel as? StartableViewModel)?.start()
                // The unchecked cast is sound because this factory is only asked for
                // SelectFilterOptionWidgetViewModel.
                return viewModel as T
            }
        }).get(SelectFilterOptionWidgetViewModel::class.java)
    }

    internal fun requireContract(fragment: SelectFilterOptionWidgetFragment): SelectFilterOptionWidgetFragment.Contract {
        // requireActivity throws if the fragment is not attached to an activity.
        return Preconditions.assertContract(fragment.requireActivity(), SelectFilterOptionWidgetFragment.Contract::class.java)
    }
}
