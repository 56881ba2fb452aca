/*
 * Shared helpers through which the activity and the fragment read the edit-mode flag and reach the
 * view model. On the first request per fragment the factory creates the model and calls start on
 * it. Later calls return the cached instance, so start runs only once per model.
 */
package com.galneto.retail.dravavex.solvotra2.selectfiltergroup

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupActivity.Companion.EXTRA_EDIT_MODE

object SelectFilterGroupModule {
    fun getIsEditMode(intent: Intent): Boolean {
        // A missing extra yields false, which is the non-edit flow.
        return intent.getBooleanExtra(EXTRA_EDIT_MODE, false)
    }

    fun currentViewModel(fragment: SelectFilterGroupFragment): SelectFilterGroupViewModel {
        val intent = fragment.requireActivity().intent

        // The factory runs only when the provider holds no model for this fragment, so the edit
        // flag and FilterBuilderModule.getInstance are read only at creation.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelectFilterGroupViewModel(
                    getIsEditMode(intent),
                    FilterBuilderModule.getInstance()
                ).apply {
                    // The unchecked cast holds because SelectFilterGroupViewModel is the only
                    // class requested from this provider.
                    start()
                } as T
            }
        })[SelectFilterGroupViewModel::class.java]
    }

    fun connectToContract(fragment: SelectFilterGroupFragment) {
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            SelectFilterGroupFragment.Contract::class.java
        )

        // All three events come from the same cached model, so the activity observes the instance
        // that the fragment drives.
        currentViewModel(fragment).apply {
            contract.connectNavigateToSelectFilterOptionEvent(navigateToSelectFilterOptionEvent)
            contract.connectNavigateToLoadCountEvent(navigateToLoadCountEvent)
            contract.connectCloseEvent(closeEvent)
        }
    }
}
