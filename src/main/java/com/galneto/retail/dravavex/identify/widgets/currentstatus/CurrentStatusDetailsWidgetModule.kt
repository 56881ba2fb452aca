/*
 * Creates the status widget's view model with its repository and date formatter, and connects its
 * input to the parent fragment.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule

object CurrentStatusDetailsWidgetModule {

    /** The parent fragment must implement Listener; it feeds the EPC in. */
    fun connectToListener(fragment: CurrentStatusDetailsWidgetFragment) {
        // Gives the parent fragment typed as `Listener`. The widget must be hosted inside another
        // fragment.
        val listener = Preconditions.assertContract(
            fragment.requireParentFragment(),
            CurrentStatusDetailsWidgetFragment.Listener::class.java)
        // Keyed on the fragment, so this is the model the layout is bound to.
        listener.observeEpcInput(provideViewModel(fragment).input)
    }

    fun provideViewModel(fragment: CurrentStatusDetailsWidgetFragment): CurrentStatusDetailsWidgetViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context outlives the fragment that the view model may outlast.
                val context = fragment.requireContext().applicationContext
                val formatter = TimestampFormatter(context)
                // The lambda keeps one `TimestampFormatter` for all formatting done by this model.
                return CurrentStatusDetailsWidgetViewModel(
                    AssignStatusRepositoryModule.instance(context).repository,
                    { formatter.formatTimestamp(it) }) as T
            }
        }).get(CurrentStatusDetailsWidgetViewModel::class.java)
}
