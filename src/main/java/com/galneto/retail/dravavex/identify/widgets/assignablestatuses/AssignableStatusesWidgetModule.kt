/*
 * Builds this widget's view model and wires it to the parent fragment through
 * `Preconditions.assertContract`.
 */
package com.galneto.retail.dravavex.identify.widgets.assignablestatuses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule

object AssignableStatusesWidgetModule {

    /** The parent fragment must implement Listener: it feeds the EPC in and takes the selection. */
    fun connectToListener(fragment: AssignableStatusesWidgetFragment) {
        // Gives the parent fragment typed as `Listener`. `requireParentFragment` requires the
        // widget to be hosted inside another fragment.
        val listener = Preconditions.assertContract(
            fragment.requireParentFragment(),
            AssignableStatusesWidgetFragment.Listener::class.java)
        // Keyed on the fragment, so this returns the instance already bound to the adapter in
        // `onCreateView`.
        val model = provideViewModel(fragment)
        listener.observeEpcInput(model.input)
        listener.observeStatusSelection(model.selection)
    }

    /**
     * The factory runs only when no instance exists yet for this fragment. The repository is built
     * from the application context, which outlives the fragment.
     */
    fun provideViewModel(fragment: AssignableStatusesWidgetFragment): AssignableStatusesWidgetViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AssignableStatusesWidgetViewModel(
                    AssignStatusRepositoryModule.instance(fragment.requireContext().applicationContext).repository) as T
        }).get(AssignableStatusesWidgetViewModel::class.java)
}
